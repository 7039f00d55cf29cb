package navigator;

import db2_udb.DB2SystemFolder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Action to be taken when the Control Center is to be brought up.
 */
public class ControlCenterAction 
	implements ActionListener
{
	DB2SystemFolder theSysFolder;
	JFrame parent;

	/**
	 * The parent stays null here, so actionPerformed always switches through the registry.
	 */
	public ControlCenterAction()
	{
		theSysFolder = DB2SystemFolder.getSingleInstance();
	}
	
	public ControlCenterAction( JFrame parent )
	{
		theSysFolder = DB2SystemFolder.getSingleInstance();
		this.parent = parent;
	}
	
    public void actionPerformed( ActionEvent e )
    {
	  // From a navigator frame, a new frame opens on the shared system folder. From any other
	  // parent, the existing Control Center is reused.
	  if( parent instanceof NavigatorFrame )
	  {
		 // Open a new navigator frame on the system folder
		 new NavigatorFrame( theSysFolder );   
	  }
	  else
	  {
	     // Get the navigator registry and switch to its existing Control Center instance
	     NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.CONTROL_CENTER);
	  }
    }
}
