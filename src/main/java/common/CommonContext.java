package common;

import java.io.Serializable;
import java.util.Vector;

/**
 * The outcome of an operation: its error and its messages.
 */
public class CommonContext implements Serializable
{
   protected Vector errors = new Vector();
   protected Vector messages = new Vector();

   public boolean hasError()
   {
      return !errors.isEmpty();
   }

   public void setError(String msg)
   {
      errors.addElement(msg);
      addMessage(msg);
   }

   /** the error messages, first one first */
   public Vector getErrorMsg()
   {
      return errors;
   }

   public void addMessage(String msg)
   {
      messages.addElement(msg);
   }

   public boolean hasAnyMessage()
   {
      return !messages.isEmpty();
   }

   public Vector getMessageText()
   {
      return messages;
   }
}
