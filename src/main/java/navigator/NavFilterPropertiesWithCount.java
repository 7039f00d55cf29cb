/*
 * Menu action that opens the filter properties dialog on the object's current prefilter criteria.
 * Unlike NavFilterProperties, it always turns the count option on and passes no navigator or path.
 */
package navigator;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

/**
* Represents Filter Properties action
*
*/
public class NavFilterPropertiesWithCount extends NavAction implements NvStringPoolValues
{
   public NavFilterPropertiesWithCount(String name)
   {
      super(name);
   }

   /**
   * Method for handling executing actions
   */
   public void actionPerformed(ActionEvent event, NavObject object, NavObject[] objects, JFrame parent)
   {
      NavFilterCriteria prefilterCriteria = object.getPrefilterCriteria();
      FilterPropertiesDialog filterDialog = new FilterPropertiesDialog(parent, (FilterInterface) object, prefilterCriteria, true);
      filterDialog.setVisible(true);

      filterDialog.setInitialFocus();
   }
}
