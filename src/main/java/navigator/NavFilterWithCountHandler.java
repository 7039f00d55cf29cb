/*
 * Handler variant that always opens PrefilterDialog with the count option on. Unlike the parent,
 * it has no branch on the class name and needs the object to be a LocateInterface, not a
 * FilterInterface.
 */
package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import javax.swing.JFrame;

/**
* Class for firing the filter, with row count,  dialog.
*
*/

public class NavFilterWithCountHandler extends NavFilterHandler {


 /**
  * Constructor
  *
  * @param parent frame
  */

  public NavFilterWithCountHandler(JFrame parent) {
    super(parent);
  }

  public NavFilterWithCountHandler() {
    super();
  }


  public boolean getFilterCriteria(NavFilterCriteria filterCriteria, NavObject object) {

    CommonTrace trace = new NavTrace(this,"getFilterCriteria");

    PrefilterDialog filterDialog = new PrefilterDialog(frame, (LocateInterface) object, filterCriteria, true);
    filterDialog.setVisible(true);

    filterDialog.setInitialFocus();

    trace.x();
    return true;
  }
}
