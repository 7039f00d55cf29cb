/*
 * One tab of the Show Related dialog: it loads the objects related to one object for one
 * relationship key and type, then lists them in a sortable table. The dialog first calls
 * buildClientArea, which records the key, type and tab index and creates the table once. It then
 * calls getChildren, which runs the query on a background CommandThread. The success callback sets
 * the table model and marks the tab exposed in the dialog, so later selections do not reload it.
 * The retry object is also used as the thread's component and cast to ShowRelatedDialog, so it
 * must be both.
 */
package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.CommandThread;
import common.CommandThreadListener;
import common.CommonContext;
import common.ContainerColumn;
import common.Context;
import common.DoubleClickHandlerInterface;
import common.ErrorHandler;
import common.ObjectDataContainer;
import common.ObjectDataContainerDoubleClickAdapter;
import common.ObjectDataContainerPopupAdapter;
import common.ObjectDataInterface;
import common.ObjectDataSortableContainerModel;
import common.Retryable;

import db2_390.Database;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ShowRelatedPanel extends JPanel
                       implements CommandThreadListener, 
		   		  NvStringPoolValues

{ //begin class
  
  static final String strProgressTitle = NvStringPool.get(NV_SR_PROGRESS_TITLE); //nls
  static final String strProgressMsg = NvStringPool.get(NV_SR_PROGRESS_MSG); //nls
  /* 
   * The object that this panel is showing related objects for...
   */
  protected ShowRelatedInterface showRelated;
  /**
   * Passed to getRelatedObjects and used as the thread's Component. On success it is cast to
   * ShowRelatedDialog.
   */
  protected Retryable            retry;
  protected JDialog              dialog;
  protected String               thisKey;
  protected String               thisType;
  /**
   * The tab index reported back through setPanelExposed.
   */
  protected int                  index;
  /*
   * The ContainerTable that presents the related objects to the user...
   */
  protected ObjectDataContainer  table;
  /**
   * Written by the background query and read by commandThreadSuccess.
   */
  protected ObjectCollection     objs;
  /**
   * Taken from the result context. It stays null until a load has run, so getSQL returns null
   * before that.
   */
  protected String                sqlStmt;
  /**
   * Constructor
   *
   */
  public ShowRelatedPanel( JDialog dialog, ShowRelatedInterface shr, Retryable retry) { 
    //begin Constructor
    CommonTrace trace = new NavTrace( this, "constructor" );
      this.dialog        = dialog; 
      this.showRelated   = shr; 
      this.retry         = retry;

    setLayout( new BorderLayout() );
    trace.x();
  } //end Constructor
  public void buildClientArea( String thisKey
                             ,String thisType
			     ,int index) {
    CommonTrace trace = new NavTrace( this, "buildClientArea" );
    this.thisKey = thisKey;
    this.thisType = thisType;
    this.index = index;
    String className    = showRelated.getClass().getName();
    // The table and its listeners are created only on the first call. Later calls only replace the
    // key, type and index.
    if (table == null)
    {
      table = new ObjectDataContainer ();
      table.setRequired( false );
      // The profile key joins the class name and the relationship key, for example "showRel.a.B"
      // plus "Views" gives "showRel.a.BViews".
      table.setProfileKey ("showRel." + className + thisKey );
      JScrollPane scroll = new JScrollPane( table );
      int w = scroll.getPreferredSize().width;
      
      // The scroll pane keeps its preferred width and gets a fixed height of 360 pixels.
      scroll.setPreferredSize( new Dimension ( w, 360 ) );
      add( CMDef.giveTableWhiteBackground( scroll, table ), "Center");
      // The double-click adapter casts the dialog to DoubleClickHandlerInterface, so the dialog
      // must implement it.
      table.addMouseListener( new ObjectDataContainerPopupAdapter( dialog ) );
      table.addMouseListener ( new ObjectDataContainerDoubleClickAdapter ( dialog,
                                        (DoubleClickHandlerInterface)dialog));
    }

    trace.x();
  }
  /**
   * Loads the related objects for this panel in a background command thread.
   */
  public void getChildren(){
    CommonTrace t = new NavTrace( this, "getChildren" );
        CommandThread getChildThread;

	   // The context's hasError flag decides whether commandSuccessful or commandFailed is called.
	   getChildThread = new common.CommandThread(this, (Component)retry) {
			protected void command() {
				Context context;
				objs = showRelated.getRelatedObjects(thisKey, thisType, retry);
				context = (Context)objs.getContext();
				sqlStmt = context.getSQL();
				if (!context.hasError()) {
					commandSuccessful( context );
				} else {
					commandFailed( context );
				}
			}
		};
        getChildThread.setProgressMsg ( strProgressMsg, strProgressTitle );
        getChildThread.start();
        t.x();
  }
public void commandThreadSuccess(Object context){
	if (table == null)
		return; // disposed while its query ran (another object or history entry was shown)
	CommonTrace trace = new NavTrace( this, "commandThreadSuccess" );
	ObjectDataSortableContainerModel edm;
	// An empty result takes its columns from the interface for this type. The first message text,
	// if there is one, is shown through ErrorHandler.
	if (objs.getObjects().size() == 0) {
		ContainerColumn[] cols = showRelated.getRelatedObjectColumns(showRelated, thisType);
		edm = new ObjectDataSortableContainerModel(objs.getObjects(), cols);
		Vector v = ((Context)context).getMessageText();
		if ( v.size()>0 ) {
		  String msgtext = (String)v.elementAt(0);
		  ErrorHandler.handleMsgs( dialog, msgtext);
		}
	}
	else {
		// the first object defines the columns for the whole result set
		ObjectDataInterface ods = (ObjectDataInterface)objs.getObjects().elementAt(0);
		
		// The check is an exact class-name match, so subclasses of db2_390.Database take the
		// getColumns branch.
		if ( ods.getClass().getName().equals ( "db2_390.Database") ) {
		// db2_390.Database objects supply their own container columns
		edm = new ObjectDataSortableContainerModel(objs.getObjects(), ((Database)ods).getContainerColumns(null) );
		}
		else {
		edm = new ObjectDataSortableContainerModel(objs.getObjects(), ods.getColumns(null));
	    }

  	}   
	// Once the model is set, the panel is marked exposed so selectPage will not load it again.
	table.setModel(edm);
	
	this.invalidate();
	((ShowRelatedDialog)retry).setPanelExposed(index, true);
	trace.x();
}
/**
 * The warning is shown, and the result is then handled as a success.
 */
public void commandThreadWarning(Object result){
	if ( result != null && result instanceof CommonContext) {
		CommonContext context = (CommonContext)result;
		ErrorHandler.handleWarning( dialog, context);
	}
	commandThreadSuccess(result);
}

/**
 * Only the error is reported. The panel stays unexposed, so selecting the tab again reruns the
 * query.
 */
public void commandThreadFailure(Object context){
	if ( context != null && context instanceof CommonContext) {
		CommonContext errCon = (CommonContext)context;
		ErrorHandler.handleError( dialog, errCon);
	}
}
  
  public String getSQL(){
    return sqlStmt;
  }
  
  /**
   * Emptying the table before dropping it makes a later commandThreadSuccess return early.
   */
  public void dispose(){
	if ( table != null) {
	  table.replaceData ( new Vector() );
	  table = null;
	}
    objs = null;
  }

} //end class
