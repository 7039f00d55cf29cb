package common;

/**
 * Receives, on the event thread, the outcome of a CommandThread's command.
 */
public interface CommandThreadListener
{
   public void commandThreadSuccess(Object context);

   public void commandThreadWarning(Object context);

   public void commandThreadFailure(Object context);
}
