/*
 * Handles any action event by asking the navigator registry singleton to switch to the warehouse
 * center.
 */
package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class WarehouseCenterAction implements ActionListener
{
  	JFrame parentFrame;

	public	void	actionPerformed(ActionEvent e)
	{
    	NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.WAREHOUSE_CENTER);
	}
}
