/*
 * Menu action that opens the filter properties dialog for the selected object's existing prefilter
 * criteria. It passes the dialog this action's navigator and tree path.
 */
package navigator;

import com.ibm.db2.tools.common.uamanager.UAManager;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/**
* Represents Filter Properties action
*
*/
public class NavFilterProperties extends NavAction implements NvStringPoolValues
{
   private Navigator navigator;
   private TreePath path;


   public NavFilterProperties(String label, Navigator navigator, TreePath path)
   {
      super(label);
      this.navigator = navigator;
      this.path = path;
   }

   /**
   * Method for handling executing actions
   */
   public void actionPerformed(ActionEvent event, NavObject object, NavObject[] objects, JFrame parent)
   {
      boolean bCount = object instanceof FilterCountInterface;

      NavFilterCriteria prefilterCriteria = object.getPrefilterCriteria();
      FilterPropertiesDialog filterDialog;
      // For a collection, the choice is made from the class name of its prototype, not of the
      // collection itself. Only an exact match with the dataset class gets the constructor with
      // the two extra flags.
      if ((object instanceof ObjectCollection) &&
           (( ObjectCollection)object).getPrototype().getClass().getName().equals("db2_390.Dataset")){
        filterDialog = new FilterPropertiesDialog(parent, (FilterInterface) object, prefilterCriteria, bCount, true, false);
      }
      else {
        filterDialog = new FilterPropertiesDialog(parent, (FilterInterface) object, prefilterCriteria, bCount);
      }

      // Must run before setVisible so that the dialog holds the navigator and path when it is
      // shown.
      filterDialog.setInfoForRefresh(navigator, path);

      // In case this is a UDB object which needs package token
      if (object.getClass().getName().startsWith("db2_udb"))
         UAManager.setPackageToken(
            "db2_udb", filterDialog);

      filterDialog.setVisible(true);

      // Focus is set only after the dialog has been made visible.
      filterDialog.setInitialFocus();
   }
}
