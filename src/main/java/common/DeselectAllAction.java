/*
 * Clears the selection of the container's table when run; the container is fixed when the action
 * is made.
 */
package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Edit > Deselect All: clears the selection of the container.
 */
public class DeselectAllAction extends AbstractAction
{
   private final CommonContainer container;

   public DeselectAllAction(JFrame frame, CommonContainer container)
   {
      this.container = container;
   }

   public void actionPerformed(ActionEvent e)
   {
      // Only the selection changes; the rows stay as they are.
      container.getTable().clearSelection();
   }
}
