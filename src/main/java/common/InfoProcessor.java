package common;

/**
 * Shows short information texts sent by a source, and clears them.
 */
public interface InfoProcessor
{
   public void processInfo(Object source, String message);

   public void clearInfo();
}
