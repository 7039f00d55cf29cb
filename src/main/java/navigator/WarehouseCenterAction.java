package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class WarehouseCenterAction implements ActionListener
{
  	JFrame parentFrame;

	// 13: switch to the warehouse center
	public	void	actionPerformed(ActionEvent e)
	{
    	NavigatorRegistry.getSingleInstance().switchTo(13);
	}
}
