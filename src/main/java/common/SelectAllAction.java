package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Edit > Select All: selects every row of the container.
 */
public class SelectAllAction extends AbstractAction
{
   private final CommonContainer container;

   public SelectAllAction(JFrame frame, CommonContainer container)
   {
      this.container = container;
   }

   public void actionPerformed(ActionEvent e)
   {
      container.getTable().selectAll();
   }
}
