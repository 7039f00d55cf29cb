/*
 * Builds the Control Center top-level menu, whose items depend on isCustomTree. For a custom tree
 * it offers open, save, save as, a separator and close, each forwarding to a handler on the
 * CreateCustomDialog. The save item is also handed to the dialog through setSaveMenuItem, so the
 * dialog can reach it later. Otherwise the menu holds set default user ID, shutdown tools and
 * exit, each backed by an action object built from the frame.
 */
package navigator;

import com.ibm.db2.tools.common.CommonMenu;

import common.DB2AMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class NavigatorCCMenu
    extends CommonMenu {
  public NavigatorCCMenu(NavigatorFrame frame) {
    this(frame, false);
  }

	public NavigatorCCMenu(NavigatorFrame frame,
		boolean isCustomTree) {
		super(NavStringPool.get(NavStringPoolValues.NAV_CONTROL_CENTER));
		this.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_CONTROL_CENTER));
    JMenuItem shutdownItem, exitItem;

    if (isCustomTree) {
			// With isCustomTree true the frame must be a CreateCustomDialog, or this cast fails.
			final CreateCustomDialog navFrame = (CreateCustomDialog)frame;

			// The same variable is reused for each item; each item is added to the menu before the
			// variable is reassigned.
			shutdownItem = new JMenuItem(NvStringPool.get(NvStringPoolValues.NV_CC_OPEN_CUSTOM_CC_MENU_ITEM));
			shutdownItem.setMnemonic(NvStringPool.getMnemonicCode(NvStringPoolValues.NV_CC_OPEN_CUSTOM_CC_MENU_ITEM));
			shutdownItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.openActionHandler();
				}
			});
			this.add(shutdownItem);

			shutdownItem = new JMenuItem(NvStringPool.get(NvStringPoolValues.NV_CC_SAVE));
			shutdownItem.setMnemonic(NvStringPool.getMnemonicCode(NvStringPoolValues.NV_CC_SAVE));
			shutdownItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.saveActionHandler();
				}
			});
			this.add(shutdownItem);
			// The dialog keeps a reference to the save item.
			navFrame.setSaveMenuItem(shutdownItem);

			shutdownItem = new JMenuItem(NvStringPool.get(NvStringPoolValues.NV_CC_SAVE_AS));
			shutdownItem.setMnemonic(NvStringPool.getMnemonicCode(NvStringPoolValues.NV_CC_SAVE_AS));
			shutdownItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.saveAsActionHandler();
				}
			});
			this.add(shutdownItem);

			this.add(new JSeparator());

			exitItem = new JMenuItem(NvStringPool.get(NvStringPoolValues.NV_CC_CLOSE));
			exitItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.closeActionHandler();
				}
			});
			this.add(exitItem);
		} else {
      // Each action receives the frame; the last argument is passed through to DB2AMenuItem as
      // given.
      this.add(new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_SET_DEFAULT_USERID_TITLE), new SetUseridPasswordAction(frame), 0));
      shutdownItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_SHUTDOWN_TOOLS),
        new ShutdownToolsAction(frame), 1);
      shutdownItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_SHUTDOWN_TOOLS));
			this.add(shutdownItem);


      exitItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_EXIT),
        new NavigatorExitAction(frame), 1);
	  	exitItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_EXIT));
			this.add(exitItem);
		}  //end else
  }
}
