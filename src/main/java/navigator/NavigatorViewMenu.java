package navigator;

import com.ibm.db2.tools.common.CommonMenu;

import common.DB2AMenuItem;
import common.FilterAction;
import common.SortAction;

/**
  Class that implements "View" menu from Navigator Menu bar.
  */
public class NavigatorViewMenu extends CommonMenu {
/**
  Constructor.
  */
public NavigatorViewMenu(NavigatorRegistry registry, NavigatorFrame parent) {

	super(MenuStringPool.get(39));
	setMnemonic(MenuStringPool.getMnemonicCode(39));

	DB2AMenuItem menuItem;

	menuItem = new DB2AMenuItem(NavStringPool.get(258) + "...", new FilterAction(parent, parent.getContainer()), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(258));
	add(menuItem);

	menuItem = new DB2AMenuItem(NavStringPool.get(257) + "...", new SortAction(parent, parent.getContainer()), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(257));
	add(menuItem);

	menuItem = new DB2AMenuItem(NavStringPool.get(273) + "...", new CustomizeAction(parent, parent.getContainer()), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(273));
	add(menuItem);

	addSeparator();

	// add legend action.
	menuItem = new DB2AMenuItem(NavStringPool.get(367), new LegendAction(parent), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(367));
	add(menuItem);

	addSeparator();
	RefreshRootAction action = new RefreshRootAction(parent.getNavigator());
	menuItem = new DB2AMenuItem(MenuStringPool.get(31), action, 1);
	menuItem.setMnemonic(MenuStringPool.getMnemonicCode(31));
	add(menuItem);
	action = null;

}
}
