package common;

import com.ibm.db2.tools.common.CommonPopupMenu;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * On the popup trigger over a row of an ObjectDataContainer, selects the row
 * if it is not selected and shows a popup of the actions of the object under
 * the mouse, each done on all the selected objects; over white space, shows
 * the popup of the white space generator. In intersect mode, an action is
 * offered only when every selected object offers it.
 */
public class ObjectDataContainerPopupAdapter extends MouseAdapter
{
   private final Window owner;
   private WhiteSpacePopupGeneratorInterface whiteSpacePopupGenerator;
   private boolean checkIntersect;

   /** @param owner the window of the container, the component of the actions' context */
   public ObjectDataContainerPopupAdapter(Window owner)
   {
      this.owner = owner;
   }

   public void setWhiteSpacePopupGenerator(WhiteSpacePopupGeneratorInterface generator)
   {
      whiteSpacePopupGenerator = generator;
   }

   public void setCheckIntersectMode(boolean checkIntersect)
   {
      this.checkIntersect = checkIntersect;
   }

   public void mousePressed(MouseEvent e)
   {
      showPopup(e);
   }

   public void mouseReleased(MouseEvent e)
   {
      showPopup(e);
   }

   private void showPopup(MouseEvent e)
   {
      if (!e.isPopupTrigger() || !(e.getComponent() instanceof ObjectDataContainer))
         return;
      ObjectDataContainer table = (ObjectDataContainer) e.getComponent();
      int row = table.rowAtPoint(e.getPoint());
      JPopupMenu popup = null;
      if (row >= 0)
      {
         if (!table.isRowSelected(row))
            table.setRowSelectionInterval(row, row);
         popup = getPopup(table, (ObjectDataInterface) ((ObjectDataSortableContainerModel) table.getModel()).getObjectAt(row));
      }
      else if (whiteSpacePopupGenerator != null)
         popup = whiteSpacePopupGenerator.getPopup(e);
      if (popup != null && popup.getComponentCount() > 0)
         popup.show(table, e.getX(), e.getY());
   }

   /** a new popup of the target's actions, each done on the selected objects of the table */
   public JPopupMenu getPopup(ObjectDataContainer table, ObjectDataInterface target)
   {
      ObjectDataInterface[] selected = table.getSelectedObjects();
      JPopupMenu popup = new CommonPopupMenu();
      ObjectAction[] actions = target.getActions();
      for (int i = 0; actions != null && i < actions.length; i++)
      {
         ObjectAction action = actions[i];
         if (checkIntersect && !offeredByAll(action, selected))
            continue;
         JMenuItem item = new JMenuItem((String) action.getValue(Action.NAME), (Icon) action.getValue(Action.SMALL_ICON));
         item.setEnabled(action.isEnabled());
         item.addActionListener(e -> action.actionPerformedInContext(new ObjectActionContext(e, owner, target, selected)));
         popup.add(item);
      }
      return popup;
   }

   private static boolean offeredByAll(ObjectAction action, ObjectDataInterface[] selected)
   {
      String name = String.valueOf(action.getValue(Action.NAME));
      for (int i = 0; i < selected.length; i++)
      {
         boolean found = false;
         ObjectAction[] offered = selected[i].getActions();
         for (int j = 0; offered != null && j < offered.length && !found; j++)
            found = offered[j].getClass() == action.getClass() && name.equals(String.valueOf(offered[j].getValue(Action.NAME)));
         if (!found)
            return false;
      }
      return true;
   }
}
