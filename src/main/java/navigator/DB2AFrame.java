/*
 * Hot-key frame that keeps its bounds through the shared WindowSettings. When it becomes visible
 * it applies valid saved bounds, and when it is hidden or disposed it registers itself with the
 * settings. Info messages are shown in its status area.
 */
package navigator;

import common.HotKeyFrame;
import common.InfoProcessor;

import java.applet.Applet;

/**
 *  Class DB2AFrame
 */
public class DB2AFrame extends HotKeyFrame implements InfoProcessor {
	protected Applet applet;

	private String lastMessage = "";

	public DB2AFrame() {
		super(" ");
	}

	/**
	 * This initializer runs after the superclass constructor and passes this frame to the registry
	 * lookup.
	 */
	protected NavigatorRegistry registry = NavigatorRegistry.getSingleInstance(this);

	public NavigatorRegistry getRegistry() {
		return registry;
	}

	public Applet getApplet() {
		return applet;
	}

	public void setVisible(boolean b) {
		if (b && (!isVisible())) {
			//
			//  I am being made visible. See if there are settings.
			//
			WindowSettings wss = WindowSettings.getSingleInstance();
			WindowSettingData wsd = wss == null ? null : wss.getData(this);
			if ((wsd != null) && wsd.isValid() && (!wsd.equals(new WindowSettingData(this)))) {
				setLocation(wsd.getLocation());
				setSize(wsd.getSize());
			}
		} else if ((!b) && isVisible()) {
			//
			//  Tell Window Settings about me:
			//
			WindowSettings wss = WindowSettings.getSingleInstance();
			if (wss != null) {
				wss.add(this);
			}
		}
		super.setVisible(b);
	}

	public void dispose() {
		setVisible(false);  // records the place, as hiding does
		super.dispose();
	}

	public void processInfo(Object source, String message) {
		showStatusInfo(" " + message);
	}
	
	public void clearInfo() {
		clearStatusInfo();
	}

}
