/*
 * Builds the Edit menu with find, find next, select all and deselect all items. Each action
 * receives the frame and the frame's container, so it works on the contents of the detail
 * container. Labels, mnemonics and the find items' accelerator keys and modifiers all come from
 * MenuStringPool.
 */
package navigator;

import com.ibm.db2.tools.common.CommonMenu;

import common.DB2AMenuItem;
import common.DeselectAllAction;
import common.FindAction;
import common.FindNextAction;
import common.SelectAllAction;

public class NavigatorEditMenu
    extends CommonMenu {

	public NavigatorEditMenu(NavigatorFrame nf) {
		super(NavStringPool.get(NavStringPoolValues.NAV_EDIT));
		this.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_EDIT));
		DB2AMenuItem item;
		
		// Both the key code and its modifier are read from the pool, so the shortcut can be
		// changed there alone.
		item = new DB2AMenuItem(MenuStringPool.get(MenuStringPoolValues.FIND_MORE),
			new FindAction(nf, nf.getContainer()),
			MenuStringPool.getAcceleratorCode(MenuStringPoolValues.FIND_MORE), 
			MenuStringPool.getAcceleratorModifierCode(MenuStringPoolValues.FIND_MORE),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.FIND_MORE));
		this.add(item);
		
		item = new DB2AMenuItem(MenuStringPool.get(MenuStringPoolValues.FIND_NEXT),
			new FindNextAction(nf, nf.getContainer()),
			MenuStringPool.getAcceleratorCode(MenuStringPoolValues.FIND_NEXT), 
			MenuStringPool.getAcceleratorModifierCode(MenuStringPoolValues.FIND_NEXT),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.FIND_NEXT));
		this.add(item);
    
		// Separates the search items from the selection items.
		this.addSeparator();

		// Select all and deselect all get no accelerator, only mnemonics.
		item = new DB2AMenuItem(MenuStringPool.get(MenuStringPoolValues.SELECT_ALL),
			new SelectAllAction(nf, nf.getContainer()),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.SELECT_ALL));
		this.add(item);

		item = new DB2AMenuItem(MenuStringPool.get(MenuStringPoolValues.DESELECT_ALL),
			new DeselectAllAction(nf, nf.getContainer()),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.DESELECT_ALL));
		this.add(item);
   }
}
