package common;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Runs a command on a thread of its own while a progress message shows, then
 * hands the outcome to the listener on the event thread: success, warning (a
 * context with messages) or failure (a context with an error, or an
 * exception of the command).
 */
public abstract class CommandThread extends Thread
{
   private static final int SUCCESS = 0;
   private static final int WARNING = 1;
   private static final int FAILURE = 2;

   private final CommandThreadListener listener;
   private final Component parent;
   private String progressMsg;
   private String progressTitle;
   private JDialog progress;
   private int outcome = SUCCESS;
   private Object result;

   /** @param parent a component of the window the progress message belongs to */
   public CommandThread(CommandThreadListener listener, Component parent)
   {
      super("CommandThread");
      this.listener = listener;
      this.parent = parent;
   }

   public void setProgressMsg(String msg, String title)
   {
      progressMsg = msg;
      progressTitle = title;
   }

   /** the command; it reports through handleReturn or the command... methods */
   protected abstract void command();

   protected void commandSuccessful(Object context)
   {
      outcome = SUCCESS;
      result = context;
   }

   protected void commandWarning(Object context)
   {
      outcome = WARNING;
      result = context;
   }

   protected void commandFailed(Object context)
   {
      outcome = FAILURE;
      result = context;
   }

   /** reports the context as a failure if it has an error, a warning if it has messages */
   protected void handleReturn(Object context)
   {
      if (context instanceof CommonContext && ((CommonContext) context).hasError())
         commandFailed(context);
      else if (context instanceof CommonContext && ((CommonContext) context).hasAnyMessage())
         commandWarning(context);
      else
         commandSuccessful(context);
   }

   public void run()
   {
      if (progressMsg != null)
         SwingUtilities.invokeLater(this::showProgress);
      try
      {
         command();
      }
      catch (ContextException e)
      {
         commandFailed(e.getContext());
      }
      catch (RuntimeException e)
      {
         CommonContext context = new CommonContext();
         context.setError(e.toString());
         commandFailed(context);
      }
      SwingUtilities.invokeLater(() ->
      {
         if (progress != null)
            progress.dispose();
         if (outcome == FAILURE)
            listener.commandThreadFailure(result);
         else if (outcome == WARNING)
            listener.commandThreadWarning(result);
         else
            listener.commandThreadSuccess(result);
      });
   }

   private void showProgress()
   {
      Window owner = parent instanceof Window ? (Window) parent : parent == null ? null : SwingUtilities.getWindowAncestor(parent);
      progress = new JDialog(owner, progressTitle);
      JProgressBar bar = new JProgressBar();
      bar.setIndeterminate(true);
      JLabel message = new JLabel(progressMsg);
      message.setBorder(new EmptyBorder(0, 0, 8, 0));
      JPanel content = CMDef.addBorderPanes(message, null, bar, null, null);
      content.setBorder(new EmptyBorder(12, 12, 12, 12));
      progress.setContentPane(content);
      progress.pack();
      progress.setLocationRelativeTo(owner);
      progress.setVisible(true);
   }
}
