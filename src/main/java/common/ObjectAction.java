package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action on objects, offered in their popup menus.
 */
public class ObjectAction extends AbstractAction
{
   public ObjectAction()
   {
   }

   public ObjectAction(String name, int severity)
   {
      super(name);
   }

   public void actionPerformedInContext(ObjectActionContext context)
   {
      actionPerformed(context.getEvent());
   }

   public void actionPerformed(ActionEvent e)
   {
   }
}
