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
		super(NavStringPool.get(1200));
		this.setMnemonic(NavStringPool.getMnemonicCode(1200));
		DB2AMenuItem item;
		
		item = new DB2AMenuItem(MenuStringPool.get(29),
			new FindAction(nf, nf.getContainer()),
			MenuStringPool.getAcceleratorCode(29), 
			MenuStringPool.getAcceleratorModifierCode(29),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(29));
		this.add(item);
		
		item = new DB2AMenuItem(MenuStringPool.get(30),
			new FindNextAction(nf, nf.getContainer()),
			MenuStringPool.getAcceleratorCode(30), 
			MenuStringPool.getAcceleratorModifierCode(30),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(30));
		this.add(item);
    
		this.addSeparator();

		item = new DB2AMenuItem(MenuStringPool.get(95),
			new SelectAllAction(nf, nf.getContainer()),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(95));
		this.add(item);

		item = new DB2AMenuItem(MenuStringPool.get(96),
			new DeselectAllAction(nf, nf.getContainer()),
			1);
		item.setMnemonic(MenuStringPool.getMnemonicCode(96));
		this.add(item);
   }
}
