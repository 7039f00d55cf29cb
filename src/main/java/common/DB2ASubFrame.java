package common;

/**
 * A secondary window of the tools (such as Tools Settings) with its help.
 */
public class DB2ASubFrame extends HotKeyFrame
{
   public DB2ASubFrame(String helpId, String helpFile)
   {
      super(" ");
      setHelp(helpId, helpFile);
   }
}
