package unnamed;

/**
 * The start-up progress report to the native launcher of the tools (its
 * splash window), which it reaches through JNI. This program is started
 * without that launcher, so the report goes nowhere and nothing is seen.
 */
public class ProgressCommJNI
{
   /** reports that the start is this many percent done */
   public void sendProgressInformation(int percent)
   {
   }

   /** reports that the start is over */
   public void sendTerminateProgress()
   {
   }
}
