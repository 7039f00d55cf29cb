package sg;

/**
 * Stands in for the set-up of the SmartGuides (the step-by-step wizards of
 * the tools), which the Control Center runs as it starts. The stand-in has no
 * SmartGuides, so there is nothing to set up.
 */
public class DB2SmartGuideSetup
{
   public static void setup()
   {
   }
}
