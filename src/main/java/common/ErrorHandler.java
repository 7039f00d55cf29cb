package common;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows the errors, warnings and messages of operations, and asks questions,
 * through MessageDialog.
 */
public class ErrorHandler
{
   /** shows the error and the messages of the context in the window of the component */
   public static void handleError(Component component, CommonContext context)
   {
      show(component, context, MessageDialog.ERROR);
   }

   /** shows the messages of the context as a warning */
   public static void handleWarning(Component component, CommonContext context)
   {
      show(component, context, MessageDialog.WARNING);
   }

   public static void handleMsgs(JDialog dialog, String message)
   {
      new MessageDialog(dialog, message, 0, null, true);
   }

   /**
    * Asks a question: type 16 Yes/No, 128 Yes/No/Cancel.
    * @param message a String, or a Vector of the lines of the question
    * @return "OK_RETRY" for Yes, "NO" or "CANCEL"
    */
   public String doQuestion(JFrame frame, Window window, int type, Object message)
   {
      String text = message instanceof Vector ? String.join("\n", (Vector) message) : String.valueOf(message);
      return new MessageDialog(window != null ? window : frame, text, type, null, true).result;
   }

   /** the text of a context: its messages (its errors are among them) */
   static String text(CommonContext context)
   {
      return String.join("\n", context.getMessageText());
   }

   private static void show(Component component, CommonContext context, int type)
   {
      if (context == null || (!context.hasError() && !context.hasAnyMessage()))
         return;
      Window owner = component instanceof Window || component == null ? (Window) component : SwingUtilities.getWindowAncestor(component);
      new MessageDialog(owner, text(context), type, null, true);
   }
}
