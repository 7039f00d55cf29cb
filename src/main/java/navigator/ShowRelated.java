/*
 * Opens the Show Related dialog for a navigator object through two entry points. The context
 * variant updates the dialog it was invoked from when the target supports Show Related. Otherwise
 * both variants create a ShowRelatedDialog with its SQL button shown. The dialog is given the
 * "db2_udb" package token when the object's class name starts with that prefix, then shown and
 * given its initial focus.
 */
package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.uamanager.UAManager;

import common.ObjectActionContext;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ShowRelated extends NavAction
{

   public ShowRelated( String label)
   {
       super( label);
   }

    /**
     * Opens a ShowRelatedDialog for the target object, or updates the
     * ShowRelatedDialog this action was invoked from.
     */
    public void actionPerformedInContext( ObjectActionContext context ){
      CommonTrace trace = new NavTrace( this, "actionPerformedInContext" );
      NavObject obj = (NavObject)context.getTarget();
      ShowRelatedDialog dialog = null;
      Component par = context.getComponent();
    	// reuse the dialog the action was invoked from
    	if (par instanceof ShowRelatedDialog && obj instanceof ShowRelatedInterface ) {
    		((ShowRelatedDialog)par).updateDialog((ShowRelatedInterface)obj);
    	}	
      else {
      	// An invoking JDialog is cast to CommonDialog so its parent frame can be used. Any other
      	// component is cast straight to JFrame.
      	if ( par instanceof JDialog)
          dialog = new ShowRelatedDialog( ( (CommonDialog) par).getParentFrame(), (ShowRelatedInterface)obj, true);
      	else
           dialog = new ShowRelatedDialog((JFrame)par, (ShowRelatedInterface)obj, true);
      	if ( obj.getClass().getName().startsWith("db2_udb") )
        	UAManager.setPackageToken("db2_udb", dialog);
			
      	// Focus is requested only after the dialog has been made visible.
      	dialog.setVisible( true);
      	dialog.setInitialFocus();
      }
      trace.x();
  }



  /******
    * This method creates a ShowRelatedDialog and its internal panels.
  */
  public void actionPerformed( ActionEvent event, NavObject object,
                                    NavObject[] context, JFrame frame)
  {
		CommonTrace trace = new NavTrace( this, "actionPerformed" );
    // The object must implement ShowRelatedInterface, or this cast throws ClassCastException.
    ShowRelatedInterface obj = (ShowRelatedInterface)object;
    ShowRelatedDialog dialog = new ShowRelatedDialog(frame, obj, true);
    if ( obj.getClass().getName().startsWith("db2_udb") )
      UAManager.setPackageToken("db2_udb", dialog);
		  
    dialog.setVisible( true);
    dialog.setInitialFocus();
		trace.x();
  }
}
