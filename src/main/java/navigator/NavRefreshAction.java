package navigator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

/**
* Defines action used to represent a navigator refresh operation.
*
*/
public class NavRefreshAction extends NavAction {
  private Navigator navigator;
  private TreePath path;

  /**
   * Drops both references, then runs the superclass finalizer. Any Throwable it throws is
   * discarded.
   */
  protected void finalize()
  {
    navigator = null;
    path = null;
    try
    {
       super.finalize();
    }
    catch (Throwable t) {}
  }


  /**
  * Constructor which describes the navigator and the tree path that
  * is refreshed by the action.
  *
  * @param nav navigator that is making uses of the action
  * @param treePath path of the node to be refreshed
  */
  public NavRefreshAction(Navigator nav, TreePath treePath)
  {
    // The label, tooltip and mnemonic all come from the same NAV_REFRESH pool entry.
    super(NavStringPool.get(NavStringPoolValues.NAV_REFRESH));
    this.putValue(AbstractAction.SHORT_DESCRIPTION, NavStringPool.get(NavStringPoolValues.NAV_REFRESH));
    this.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_REFRESH));
    navigator = nav;
    path = treePath;
  }

  /**
  * Continue the initiated action
  *
  * @param event action event which has initiated invoked this method
  */
  public void actionPerformed(ActionEvent event) {

    // The navigator must be non-null here; unlike NavFilterRemove, there is no check.
    navigator.refresh( path );
  }
} // NavRefreshAction
