/*
 * Opens the dialog that gathers prefilter criteria for a navigator object into the given
 * NavFilterCriteria, which calls it from obtainFilter. The dialog type is chosen from the object's
 * runtime class name.
 */
package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import javax.swing.JFrame;

/**
* Class for firing the filter dialog.
*
*/

public class NavFilterHandler {

  JFrame  frame;


  /**
  * Constructor
  *
  * @param parent frame
  */
  public NavFilterHandler(JFrame parent) {
    frame = parent;
  }


  public NavFilterHandler() {
    frame = null;
  }


  public boolean getFilterCriteria(NavFilterCriteria filterCriteria, NavObject object) {

    CommonTrace trace = new NavTrace(this,"getFilterCriteria");

    // The dialog shows a count option only when the object implements FilterCountInterface.
    boolean bCount = object instanceof FilterCountInterface;

    // This matches the exact class name only, so a subclass of that class takes the
    // PrefilterDialog branch.
    if (object.getClass().getName().equals("db2_390.Dataset")){
      FilterPropertiesDialog filterDialog = new FilterPropertiesDialog(frame, (FilterInterface) object, filterCriteria, bCount, true, false );
      filterDialog.setVisible(true);

     filterDialog.setInitialFocus();
    }
    else {

      PrefilterDialog filterDialog = new PrefilterDialog(frame, (FilterInterface) object, filterCriteria, bCount);
      filterDialog.setVisible(true);

      filterDialog.setInitialFocus();
    }
    trace.x();
    // Returns true whichever dialog was shown.
    return true;
  }
}
