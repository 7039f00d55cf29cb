package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action to be taken when the Alert Center is to be brought up.
 */
public class AlertCenterAction 
	implements ActionListener
{
    /**
     * Switches the single registry instance to its Alert Center; the event itself is not used.
     */
    public void actionPerformed( ActionEvent e )
    {
		NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.ALERT_CENTER);
    }
}
