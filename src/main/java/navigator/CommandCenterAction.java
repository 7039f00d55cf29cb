package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Action to be taken when the Command Center is to be brought up.
 */
public class CommandCenterAction 
	implements ActionListener
{

	JFrame parentFrame;

    /**
     * The event is ignored; the registry decides which frame comes forward.
     */
    public void actionPerformed( ActionEvent e )
    {
		// Get the navigator registry and switch to its existing Command Center instance
		NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.COMMAND_CENTER);
    }
}
