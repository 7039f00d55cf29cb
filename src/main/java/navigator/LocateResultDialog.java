package navigator;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.ContainerColumn;
import common.DoubleClickHandlerInterface;
import common.ObjectDataContainer;
import common.ObjectDataContainerDoubleClickAdapter;
import common.ObjectDataContainerPopupAdapter;
import common.ObjectDataInterface;
import common.ObjectDataSortableContainerModel;
import common.ObjectNameInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *  This dialog is used to show results of the Locate operation the user
 *  requests.
 */
public class LocateResultDialog extends CommonDialog 
implements DoubleClickHandlerInterface, ActionListener, NvStringPoolValues {


/**
 * DEFAULT_HELP_ID is used by the constructors that take no help ID.
 */
static public final int DEFAULT_HELP_ID= 0;
public static final int DWC_HELP_ID = 1;


/**
 * This is the vector of objects that are found by the
 * locate operation.
 */
protected Vector objs;

protected ObjectDataSortableContainerModel model;

/**
* Invokes the buildDialog method
* @param parent the parent dialog of this dialog
* @param title the title of this dialog
* @param source the user object passed from the LocateObjectState Panel
* @param scope the scope object from which this dialog was called
*/
public LocateResultDialog(CommonDialog parent, String title, Object source, Object scope){
	this(parent, title, source, scope, DEFAULT_HELP_ID, false);
}

/**
* Invokes the buildDialog method
* @param parent the parent dialog of this dialog
* @param title the title of this dialog
* @param source the user object passed from the LocateObjectState Panel
* @param scope the scope object from which this dialog was called
* @param helpID the help id associated with this dialog
*/
public LocateResultDialog(CommonDialog parent, String title, Object source, Object scope, int helpID){
	this(parent, title, source, scope, helpID, false);
}

/**
* Invokes the buildDialog method
* @param parent the parent frame of this dialog
* @param title the title of this dialog
* @param source the user object passed from the LocateObjectState Panel
* @param scope the scope object from which this dialog was called
* @param helpID the help id associated with this dialog
*/
public LocateResultDialog(JFrame parent, String title, Object source, Object scope, int helpID) {
    // Non-modal. This constructor always hides Refresh.
    super( parent, title, false, 88L);

    // set the help panel ID associated with this dialog
    setHelpPanelID(helpID);

    buildDialog(source,scope, false);
}
/**
* Invokes the buildDialog method
* @param parent the parent dialog of this dialog
* @param title the title of this dialog
* @param source the user object passed from the LocateObjectState Panel
* @param scope the scope object from which this dialog was called
*/
public LocateResultDialog(CommonDialog parent, String title,
Object source, Object scope, boolean bEnableRefreshButton) {
    this( parent, title, source, scope, DEFAULT_HELP_ID, bEnableRefreshButton);
}

/**
* Invokes the buildDialog method
* @param parent the parent dialog of this dialog
* @param title the title of this dialog
* @param source the user object passed from the LocateObjectState Panel
* @param scope the scope object from which this dialog was called
* @param helpID the help id associated with this dialog
*/
public LocateResultDialog(CommonDialog parent, String title,
Object source, Object scope, int helpID, 
boolean bEnableRefreshButton) {
    super( parent, title, false, 88L);

	// set the help panel ID associated with this dialog
    setHelpPanelID(helpID);
    
    buildDialog(source,scope, bEnableRefreshButton);
}

/* 
* perform GUI management
* @param source the user object passed from the LocateObjectState Panel
* @param scope the scope object from which this dialog was called
*/
private void buildDialog(Object source, Object scope, 
boolean bEnableRefreshButton) 
{
	CommonTrace t = new NavTrace(this, "buildDialog");

	// An empty prefix means no profile key is set. This happens only for an empty Vector source.
	String prefixString = "";

	// the Refresh button is shown only when requested
	getButton("Refresh").setVisible( bEnableRefreshButton );

	JPanel clientPanel = new JPanel();
	clientPanel.setLayout(new BorderLayout() );

	ObjectDataContainer container = new ObjectDataContainer();
	container.setRequired(false);
	AppearanceManager.setFont(container);
	JScrollPane sp = new JScrollPane(container);
	int w = sp.getPreferredSize().width;
	// Height is fixed at 400, and width follows the table's preferred width.
	int h = 400;
	sp.setPreferredSize(new Dimension(w,h));			
	JPanel table =  CMDef.giveTableWhiteBackground(sp, container);
	clientPanel.add(table, BorderLayout.CENTER);

	container.addMouseListener( new ObjectDataContainerPopupAdapter(this));
	container.addMouseListener(new ObjectDataContainerDoubleClickAdapter(this, this));

	// source must be an ObjectCollection or a Vector; any other type throws ClassCastException
	// here.
	if(source instanceof ObjectCollection)
	{
	  prefixString = ((ObjectCollection)source).getPrototype().getClass().getName();
	  objs = ((ObjectCollection)source).getObjects();
	  // With no results, columns come from the prototype with a null scope, and the model gets no
	  // scope.
	  if(objs.size() == 0)
	  {
	  	ContainerColumn[] columns = ((ObjectDataInterface)((ObjectCollection)source).getPrototype()).getColumns(null);
	  	model = new ObjectDataSortableContainerModel(objs, columns);
	  }
	  else
	  {
		// Columns come from the first element alone. Every element must implement
		// ObjectDataInterface.
		ObjectDataInterface odi = (ObjectDataInterface) objs.elementAt(0);
		model = new ObjectDataSortableContainerModel(objs, getColumns(odi,scope) );
	  	model.setScope(scope);
	  }
	}
	else
	{
	  // an empty vector gets a single name column
	  objs = (Vector) source;
	  // An empty Vector has no class to take columns from, so a single name column is used.
	  if (objs.size() == 0)
	  {
	      ContainerColumn[] columns = new ContainerColumn[1];
	      String columnTitle = NvStringPool.get(NV_LC_NAME);

	      columns[0] = new ContainerColumn(columnTitle,
			  ObjectNameInterface.class);

	      model = new ObjectDataSortableContainerModel(objs, columns);
	  }
	  else
	  {
	      prefixString = objs.elementAt(0).getClass().getName();
	      ObjectDataInterface odi = (ObjectDataInterface) objs.elementAt(0);
	      model = new ObjectDataSortableContainerModel(objs, getColumns(odi,scope) );
		model.setScope(scope);
	  }
	}

    // Under SAPScope, the first result must also implement LocateObjectStateInterface, or this
    // cast throws ClassCastException.
    if (scope instanceof SAPScope && objs.size() > 0) {
        LocateObjectStateInterface losi = 
                (LocateObjectStateInterface) objs.elementAt(0);
        model.setColumnMap(losi.getColumnMap(scope));
    }


// For example, prefix a.B with scope class c.D gives the key LocateResultDialog_a.B_c.D. With no
// scope, the key is LocateResultDialog_a.B.
if(prefixString.length() > 0)
{
	StringBuffer sb = new StringBuffer();
	if(scope != null)
	{
	    sb.append( prefixString + "_" + scope.getClass().getName() );
	}
	else
	    sb.append(prefixString);

	t.write("profile key = " + "LocateResultDialog_" + sb.toString() );
	container.setProfileKey("LocateResultDialog_" + sb.toString() );
}
    container.setModel(model);

    invalidate();

    // Releases the result data once the window has closed.
    this.addWindowListener( 
        new WindowAdapter() {
            public  void windowClosed(WindowEvent evt) {
                shutdown();
            }
        }
    );

    setClient( clientPanel);
    
    setDefaultButton(getButton("Close"));
    // add the listeners
    addButtonsActionListener( this);

    pack();
    getButton("Close").requestFocus();
	t.x();
}

  /**
   * Subclasses can override this to choose the columns for non-empty results.
   */
  protected ContainerColumn[] getColumns(ObjectDataInterface odi,
				       Object scope)
  {
    return odi.getColumns(scope);
  }


/**
* Shuts down this dialog
* Performs necessary cleanup
*/
public void shutdown() {
    // The null check lets shutdown run more than once, since the first call sets model to null.
    if ( model != null) {
        model.replaceData(new Vector());
    }

    objs = null;
    model = null;
}

/**
* The main listener for all buttons in this dialogue.
* @param evt an ActionEvent
*/
public void actionPerformed(ActionEvent evt) {
  String command = evt.getActionCommand();

  // All three commands simply close this dialog.
  if(command.equals("OK") ||
     command.equals("Cancel") ||
     command.equals("Close"))
  {
    close();
  }
  else
  {
     	super.actionPerformed(evt);
  }
}

/**
 * Double-clicks on a result are accepted and ignored here.
 */
public void handleDoubleClickOnCommonContainer(ObjectDataInterface odi)
{
}
}
