package common;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Hands the object of a row of an ObjectDataContainer double-clicked with
 * the left button to the double-click handler.
 */
public class ObjectDataContainerDoubleClickAdapter extends MouseAdapter
{
   private final DoubleClickHandlerInterface handler;

   /** @param owner the window of the container (the handler knows what to do in it) */
   public ObjectDataContainerDoubleClickAdapter(Window owner, DoubleClickHandlerInterface handler)
   {
      this.handler = handler;
   }

   public void mouseClicked(MouseEvent e)
   {
      if (e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e) || !(e.getComponent() instanceof ObjectDataContainer))
         return;
      ObjectDataContainer table = (ObjectDataContainer) e.getComponent();
      int row = table.rowAtPoint(e.getPoint());
      if (row >= 0)
         handler.handleDoubleClickOnCommonContainer((ObjectDataInterface) ((ObjectDataSortableContainerModel) table.getModel()).getObjectAt(row));
   }
}
