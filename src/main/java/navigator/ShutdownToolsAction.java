/*
 * Action listener that, when a navigator registry exists, asks it whether the tools may shut down
 * for the given window, and forces the shutdown only when the answer is CLOSE_WINDOW.
 */
package navigator;

import common.HotKeyWindowInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShutdownToolsAction implements ActionListener
{
	HotKeyWindowInterface context;
	public ShutdownToolsAction(HotKeyWindowInterface context)
	{
		super();
		this.context = context;
	}
	public void actionPerformed(ActionEvent ae) 
	{
		if (NavigatorRegistry.getSingleInstance() != null)
		{
			if (NavigatorRegistry.getSingleInstance().continueShutdownDB2Tools(context) == NavigatorRegistry.CLOSE_WINDOW)
			{
				NavigatorRegistry.getSingleInstance().shutdownDB2ToolsForce();
			}
		}
	}
}
