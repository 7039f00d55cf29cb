/*
 * Passes each action event on to the navigator frame given at construction. That frame's
 * handleSetUseridPasswordAction does the work, and the calls are traced.
 */
package navigator;

import com.ibm.db2.tools.common.CommonTrace;

public class SetUseridPasswordAction
implements java.awt.event.ActionListener
{
  /**
   * Set once in the constructor and used on every event, so it must not be null.
   */
  private NavigatorFrame navigator;
  public SetUseridPasswordAction(NavigatorFrame n)
	{
	  CommonTrace trace = new NavTrace( "SetUseridPasswordAction", 
				      "SetUseridPasswordAction" );
    navigator = n;

	  trace.x();
	}
	public void actionPerformed( java.awt.event.ActionEvent actionEvent )
	{
	  CommonTrace trace = new NavTrace( this, "setDefaultUserinfoInteractive( navigator )" );
    navigator.handleSetUseridPasswordAction();
		trace.x();
	}
}
