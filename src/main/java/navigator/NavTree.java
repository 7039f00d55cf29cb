/*
 * A JTree of navigator nodes, drawn with a NavTreeCellRenderer, that opens a popup of the clicked
 * node's actions. Both presses and releases go to showPopup, because in Swing the popup trigger
 * arrives on press on some platforms and on release on others. showPopup selects the clicked row,
 * builds a fresh menu through getSelectedMenu, and keeps that row in popupRow until the menu
 * hides; isPopupShowing and isPopupRow read that state.
 */
package navigator;

import com.ibm.db2.tools.common.CommonPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.TreePath;

/**
 * The navigator's object tree: draws its nodes with a NavTreeCellRenderer
 * and offers the selected node's actions in a popup on a right click.
 */
public class NavTree extends JTree implements NvStringPoolValues
{
   private final Navigator navigator;
   /**
    * -1 means no popup is open; any other value is the row whose popup is showing.
    */
   private int popupRow = -1;

   public NavTree(NavigatorTreeModel model, Navigator navigator)
   {
      super(model);
      this.navigator = navigator;
      model.setTree(this);
      setCellRenderer(new NavTreeCellRenderer());
      addMouseListener(new MouseAdapter()
      {
         public void mousePressed(MouseEvent e)
         {
            showPopup(e);
         }

         public void mouseReleased(MouseEvent e)
         {
            showPopup(e);
         }
      });
   }

   private void showPopup(MouseEvent e)
   {
      int row = getRowForLocation(e.getX(), e.getY());
      // A row below zero means the click hit no row, so no menu opens.
      if (!e.isPopupTrigger() || row < 0)
         return;
      // Selecting first makes getSelectedMenu build the clicked node's actions rather than those
      // of the earlier selection.
      setSelectionRow(row);
      CommonPopupMenu popup = getSelectedMenu();
      popupRow = row;
      popup.addPopupMenuListener(new PopupMenuListener()
      {
         public void popupMenuWillBecomeVisible(PopupMenuEvent ev) {}

         // Clears the row when the menu hides and repaints, so the tree is drawn again without it.
         public void popupMenuWillBecomeInvisible(PopupMenuEvent ev)
         {
            popupRow = -1;
            repaint();
         }

         public void popupMenuCanceled(PopupMenuEvent ev) {}
      });
      popup.show(this, e.getX(), e.getY());
   }

   /**
    * @return a new popup of the selected node's actions, with the frame and
    *         the object set, then Filter and Remove Filter on a folder that
    *         can be filtered, and Refresh
    */
   public CommonPopupMenu getSelectedMenu()
   {
      CommonPopupMenu popup = new CommonPopupMenu();
      TreePath path = getSelectionPath();
      if (path == null)
         return popup;
      NavigatorTreeNode node = (NavigatorTreeNode) path.getLastPathComponent();
      NavObject object = (NavObject) node.getModel();
      Vector actions = node.getPopupActions();
      // A null list becomes empty, so the filter actions and Refresh still appear.
      if (actions == null)
         actions = new Vector();
      if (((NavTreeObject) object).isPrefilterCandidate())
      {
         actions.addElement(new NavFilterProperties(NvStringPool.get(NV_FILTER_ACTION), navigator, path));
         actions.addElement(new NavFilterRemove(NvStringPool.get(NV_REMOVE_FILTER_ACTION), navigator, path));
      }
      actions.addElement(new NavRefreshAction(navigator, path));
      for (int i = 0; i < actions.size(); i++)
      {
         NavAction action = (NavAction) actions.elementAt(i);
         // Every action gets the frame and the node's object before it becomes a menu item.
         action.setFrame(navigator.getFrame());
         action.setSelectedObject(object);
         JMenuItem item = popup.add(action);
         item.setMnemonic(action.getMnemonic());
      }
      return popup;
   }

   public boolean isPopupShowing()
   {
      return popupRow >= 0;
   }

   public boolean isPopupRow(int row)
   {
      return row == popupRow;
   }
}
