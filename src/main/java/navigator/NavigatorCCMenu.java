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
		super(NavStringPool.get(250));
		this.setMnemonic(NavStringPool.getMnemonicCode(250));
    JMenuItem shutdownItem, exitItem;

    if (isCustomTree) {
			final CreateCustomDialog navFrame = (CreateCustomDialog)frame;

			shutdownItem = new JMenuItem(NvStringPool.get(54));
			shutdownItem.setMnemonic(NvStringPool.getMnemonicCode(54));
			shutdownItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.openActionHandler();
				}
			});
			this.add(shutdownItem);

			shutdownItem = new JMenuItem(NvStringPool.get(45));
			shutdownItem.setMnemonic(NvStringPool.getMnemonicCode(45));
			shutdownItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.saveActionHandler();
				}
			});
			this.add(shutdownItem);
			navFrame.setSaveMenuItem(shutdownItem);

			shutdownItem = new JMenuItem(NvStringPool.get(46));
			shutdownItem.setMnemonic(NvStringPool.getMnemonicCode(
				46));
			shutdownItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.saveAsActionHandler();
				}
			});
			this.add(shutdownItem);

			this.add(new JSeparator());

			exitItem = new JMenuItem(NvStringPool.get(48));
			exitItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					navFrame.closeActionHandler();
				}
			});
			this.add(exitItem);
		} else {
      this.add(new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_SET_DEFAULT_USERID_TITLE), new SetUseridPasswordAction(frame), 0));
      shutdownItem = new DB2AMenuItem(NavStringPool.get(46),
        new ShutdownToolsAction(frame), 1);
      shutdownItem.setMnemonic(NavStringPool.getMnemonicCode(46));
			this.add(shutdownItem);


      exitItem = new DB2AMenuItem(NavStringPool.get(265),
        new NavigatorExitAction(frame), 1);
	  	exitItem.setMnemonic(NavStringPool.getMnemonicCode(265));
			this.add(exitItem);
		}  //end else
  }
}
