/*
 * Builds the control center menu bar, adding a control center menu, an action menu for the current
 * selection, and edit, view, tools and help menus, in that order. The action menu starts empty.
 * Each time it opens, buildSelectedMenu moves the items from the navigator's selected-object menu
 * into it, and closing or cancelling the menu empties it again.
 */
package navigator;

import com.ibm.db2.tools.common.CommonMenu;
import com.ibm.db2.tools.common.GradientMenuBar;
import com.ibm.db2.tools.common.ResultProcessor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class TreeNavMenu extends GradientMenuBar
{
 /**
  * Drops the navigator reference before the superclass finalizer runs, and ignores any Throwable
  * that finalizer raises.
  */
 protected void finalize()
  {
    navigator = null;
    try
    {
      super.finalize();
    }
    catch(Throwable ex) {}
  }
  //------------------- Instance methods and variables --------------------
  Navigator         navigator;

  public TreeNavMenu(ResultProcessor driver, Navigator nav)
  {
    this(driver, nav, false);
  }
  
  public TreeNavMenu(ResultProcessor driver, Navigator nav, boolean reverseTools)
  {
    navigator = nav;
    // The driver must be a NavigatorFrame, because it is cast here for the menus and the help
    // listener; any other type throws ClassCastException.
    add( new NavigatorCCMenu((NavigatorFrame)driver,reverseTools));
    CommonMenu am = new CommonMenu(NavStringPool.get(NavStringPoolValues.NAV_SELECTED));
    am.setMnemonic( NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_SELECTED));
    add( am);

    NavigatorRegistry nr= NavigatorRegistry.getSingleInstance();
    add(new NavigatorEditMenu((NavigatorFrame)driver));
    add(new NavigatorViewMenu(nr,(NavigatorFrame)driver));
    add(new NavigatorToolsMenu(NavigatorToolsMenu.CONTROL_CENTER));

    HelpMenu help = new HelpMenu((NavigatorFrame)driver,"ctlctr01");
    add(help);
    help.addActionListener((NavigatorFrame)driver);

	  // the action menu is filled from the current selection each time it opens
	  am.addMenuListener(new MenuListener()
	  {
	    public void menuCanceled (MenuEvent e)
	    {
	      ((JMenu)e.getSource()).removeAll();
	    }
	    public void menuDeselected (MenuEvent e)
	    {
	      ((JMenu)e.getSource()).removeAll();
	    }
	    public void menuSelected (MenuEvent e)
	    {
	      buildSelectedMenu(e);
	    }
	  });
  }
  private void buildSelectedMenu(MenuEvent e)
  {
	  JMenu am = (JMenu) e.getSource();
 	  // A null selected menu leaves the action menu empty.
 	  Container menuOfTheMoment = navigator.getSelectedMenu();
    if ( menuOfTheMoment != null)
    {
      // Move the menu items from the selected object's menu.
      Component children[] = menuOfTheMoment.getComponents();
      for ( int i=0; i< children.length; i++)
        am.add(children[i]);
    }
  }

  public boolean isFocusTraversable(){ return false;}
}
