package common;

import javax.swing.JFrame;

/**
 * Asks, after an operation failed, whether to try it again.
 */
public class RetryHandler
{
   /** @return true when the user chose to retry */
   public static boolean handleRetry(JFrame frame, CommonContext context)
   {
      String error = context == null ? "" : ErrorHandler.text(context) + "\n\n";
      MessageDialog dialog = new MessageDialog(frame, error + MessageDialog.text("RETRY", null), MessageDialog.RETRY, null, true);
      return "OK_RETRY".equals(dialog.result);
   }
}
