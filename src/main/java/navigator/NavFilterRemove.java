/*
 * Menu action that drops an object's prefilter by giving it a new, empty NavFilterCriteria, then
 * refreshes the node's tree path.
 */
package navigator;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/**
* Represents Filter Remove action
*
*/
public class NavFilterRemove extends NavAction implements NvStringPoolValues
{
   private Navigator navigator;
   private TreePath path;

   public NavFilterRemove(String name, Navigator navigator, TreePath path)
   {
      super(name);
      this.navigator = navigator;
      this.path = path;
   }

   /**
   * Method for handling executing actions
   */
   public void actionPerformed(ActionEvent event, NavObject object, NavObject[] objects, JFrame parent)
   {
      // An empty instance has no criteria and a null WHERE clause, so its getSQLPart returns null.
      NavFilterCriteria prefilterCriteria = new NavFilterCriteria();
      object.setPrefilterCriteria(prefilterCriteria);
      // With no navigator, the criteria are still replaced but the tree is not redrawn.
      if (navigator != null)
        navigator.refresh(path);
   }
}
