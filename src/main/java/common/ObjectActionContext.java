package common;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * An action started on objects: the event, the component it came from, the
 * object it targets and all the selected objects.
 */
public class ObjectActionContext
{
   private final ActionEvent event;
   private final Component component;
   private final Object target;
   private final ObjectDataInterface[] selected;

   public ObjectActionContext(ActionEvent event, Component component, Object target, ObjectDataInterface[] selected)
   {
      this.event = event;
      this.component = component;
      this.target = target;
      this.selected = selected;
   }

   public ActionEvent getEvent()
   {
      return event;
   }

   public Component getComponent()
   {
      return component;
   }

   public Object getTarget()
   {
      return target;
   }

   public ObjectDataInterface[] getSelectedObjects()
   {
      return selected;
   }
}
