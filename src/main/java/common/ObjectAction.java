package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action on objects, offered in their popup menus.
 */
public class ObjectAction extends AbstractAction
{
   private int severity;

   public ObjectAction()
   {
   }

   public ObjectAction(String name, int severity)
   {
      super(name);
      this.severity = severity;
   }

   public int getSeverity()
   {
      return severity;
   }

   public void actionPerformedInContext(ObjectActionContext context)
   {
      actionPerformed(context.getEvent());
   }

   public void actionPerformed(ActionEvent e)
   {
   }
}
