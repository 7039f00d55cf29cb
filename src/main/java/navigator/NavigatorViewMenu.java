/*
 * Builds the View menu for a NavigatorFrame. Filter, sort and column-customizing items act on the
 * frame's container, followed by a legend item and a refresh item, with separators between the
 * groups.
 */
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

	// The menu title and its mnemonic come from MenuStringPool, while the filter, sort, columns
	// and legend items take theirs from NavStringPool.
	super(MenuStringPool.get(MenuStringPoolValues.VIEW));
	setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.VIEW));

	DB2AMenuItem menuItem;

	menuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_FILTER) + "...", new FilterAction(parent, parent.getContainer()), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_FILTER));
	add(menuItem);

	menuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_SORT) + "...", new SortAction(parent, parent.getContainer()), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_SORT));
	add(menuItem);

	menuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_CUSTOMIZE_COLUMNS) + "...", new CustomizeAction(parent, parent.getContainer()), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_CUSTOMIZE_COLUMNS));
	add(menuItem);

	addSeparator();

	// add legend action.
	menuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_LEGEND), new LegendAction(parent), 1);
	menuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_LEGEND));
	add(menuItem);

	addSeparator();
	// Unlike the first three items, refresh is bound to the frame's navigator rather than its
	// container.
	RefreshRootAction action = new RefreshRootAction(parent.getNavigator());
	menuItem = new DB2AMenuItem(MenuStringPool.get(MenuStringPoolValues.REFRESH), action, 1);
	menuItem.setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.REFRESH));
	add(menuItem);
	// Nulling the local variable does not affect the action already passed to the menu item.
	action = null;

}
}
