package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.PanelChangeListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreePath;

/**
 * Base class of the Locate dialogs.  This dialog and its subclasses present
 * a dialog for user input of filter criteria.
 */

public abstract class LocateDialog extends CommonDialog 
                implements ActionListener, PanelChangeListener, NvStringPoolValues {

/**
   * A reference to this Locate Dialog to simplify subclass coding.
   */
  protected LocateDialog thisDialog;
  /**
   * The title of this Locate Dialog.
   */
  protected String title;
  /**
   * The JPanel which holds the Select Object and Filter Attributes
   *  fields.
   */
  protected LocatePanel locatePanel;
  /**
   * The object for which the filter criteria is being obtained.
   */
  protected FilterInterface obj;
  /**
   * The previous filter criteria.
   */
  protected NavFilterCriteria prevFilterCriteria;
  /**
   * The new filter criteria.
   */
  protected NavFilterCriteria thisCriteria;
  /**
   * The maximum number of objects that will be returned from
   * the filter query.
   */
  protected int numberOfRows;
  /**
  * The common delimiter used in the schema and table fields.
  */
  protected char delim;
  /**
  * The escape char used in the schema and table fields.
  */
  protected char esc;
  /**
  * Hashtable passed on to the Locate Panel.
  */
  protected Hashtable htOSF;
  /**
   * Indicates the type of panel this Locate Dialog is.
   */
  protected int custom;
  /**
   * Set of strings for object types.
   */
  protected String[][] stringTable;
  /**
   * Indicates whether this Locate Dialog has an Apply button.
   */
  protected boolean hasApplyBtn;
  /**
   * The status area to display messages.
   */
  protected JLabel statusArea;
  
  /**
   * Navigator to be refreshed
   */
  protected Navigator navigator; 
  /**
   * Path of node to be refreshed
   */
  protected TreePath path;
  
   /**
    * Assigned in the main constructor before buildClientArea runs, because buildClientArea reads
    * it to build the panel.
    */
   private boolean bShowMaxRowsToReturnField;
  /**
   * Constructs a new Locate Dialog
   * @param parent the parent frame of this Locate Dialog
   * @param title the title of this Locate Dialog
   * @param obj the object that called the Locate Dialog.
   * @param numberOfRows the number of filter rows
   *  from a filter query, if the filter query is to be used.
   * @param custom which type of object collection dialog this
   *   is.
   * @param flags The flags for this Locate Dialog.
   * @param thisCriteria the new filter criteria for this
   *   Locate Dialog
   * @param htOSF a Hashtable passed on to the Locate Panel.
   * @param delim the common delimiter used in the schema
   *  and table fields.
   * @param esc the escape char used in the schema
   *  and table fields.
   * @param modal whether this Locate Dialog is modal.
   */
  public LocateDialog(JFrame parent, String title, FilterInterface obj,
  int numberOfRows, int custom, long flags, NavFilterCriteria thisCriteria,
  Hashtable htOSF, char delim, char esc, boolean modal) {
		// No status label is shown with this constructor.
		this(parent, title, obj, numberOfRows, custom, flags, thisCriteria,
		    htOSF, delim, esc, false, modal);
  }
  public LocateDialog(JFrame parent, String title, FilterInterface obj,
  int numberOfRows, int custom, long flags, NavFilterCriteria thisCriteria,
  char delim, char esc, boolean includeStatusLabel, boolean modal) {
		// The Locate Panel receives a null Hashtable with this constructor.
		this(parent, title, obj, numberOfRows, custom, flags, thisCriteria,
		    null, delim, esc, includeStatusLabel, modal);
  }

  public LocateDialog(JFrame parent, String title, FilterInterface obj,
  int numberOfRows, int custom, long flags, NavFilterCriteria thisCriteria,
  char delim, char esc, 
  boolean includeStatusLabel, boolean modal, 
  boolean bShowMaxRows) {
		this(parent, title, obj, numberOfRows, custom, flags, thisCriteria,
		    null, delim, esc, includeStatusLabel, modal, bShowMaxRows);
  }

  public LocateDialog(JFrame parent, String title, FilterInterface obj,
  int numberOfRows, int custom, long flags, NavFilterCriteria thisCriteria,
  Hashtable htOSF, char delim, char esc, 
  boolean includeStatusLabel, boolean modal) {
		// The max-rows-to-return field is hidden with this constructor.
		this(parent, title, obj, numberOfRows, custom, flags, thisCriteria,
		    htOSF, delim, esc, includeStatusLabel, modal, false);
  }

  /**
   * Every other constructor ends here. The field assignments must come before buildClientArea,
   * which reads stringTable, htOSF, delim, esc and the max-rows flag.
   */
  public LocateDialog(JFrame parent, String title, FilterInterface obj,
  int numberOfRows, int custom, long flags, NavFilterCriteria thisCriteria,
  Hashtable htOSF, char delim, char esc, 
  boolean includeStatusLabel, boolean modal, 
  boolean bShowMaxRows) {
    
    super(parent, title, modal, flags);
    CommonTrace t = new NavTrace(this, "constructor");
    this.numberOfRows = numberOfRows;
    t.write("  custom=" + custom);
    this.custom = custom;
    bShowMaxRowsToReturnField = bShowMaxRows;
    t.write("  criteria=" + thisCriteria );
    // A null criteria is replaced by an empty one, so thisCriteria is never null after
    // construction. The Delete check further down tests the parameter, so Delete is enabled only
    // when the caller supplied criteria.
    if (thisCriteria != null)
		this.thisCriteria = thisCriteria;
    else
      this.thisCriteria = new NavFilterCriteria();

    this.delim = delim;
    this.esc = esc;    
    this.htOSF = htOSF;

    thisDialog = this;
    this.title = title;
    this.obj = obj;
    // 0x80L: Apply button flag
    if ((flags & 0x80L) != 0)
      hasApplyBtn = true;
    else
      hasApplyBtn = false;
    
    // The panel type value also serves as the help panel ID.
    setHelpPanelID(custom);

	
    // For every other panel type, obj must implement LocateInterface, or this cast throws
    // ClassCastException.
    if ((custom != NavConstants.FOLDER_TO_BE_FILTERED) &&
	 	(custom != NavConstants.FILTER_PROPERTIES)) {	
	 		stringTable = ((LocateInterface) obj).getSQLObjectTypes();
    }
    else {
       stringTable = null;
    }
   
	
	// Called from the constructor. A subclass override runs before the subclass's own field
	// initializers have run.
	locatePanel = buildClientArea();
	
    JPanel clientArea = new JPanel();
    clientArea.setLayout(new BorderLayout());
    clientArea.add("North", new JLabel(obj.getNameForInfoArea() ));
    clientArea.add("Center", locatePanel);
    if (includeStatusLabel) {
      // A single space gives the label a nonzero height before any message is set.
      statusArea = new JLabel(" ");
      clientArea.add("South", statusArea);
    }
    clientArea.setBorder(new EmptyBorder(5,5,5,5) );

    setClient(clientArea);

    // The listener is added only after the panel is fully built.
    locatePanel.addPanelChangeListener( this);

    // This needs the panel and the dialog buttons to exist. It sets the first default button and
    // the OK/Apply enabled state.
    missingInfo();

	// 0x800L: Delete button flag
	if ((flags & 0x800L) != 0)
	    setEnabledBtn("Delete", thisCriteria != null);

    // The dialog is packed before focus is set, so the focused component already has its final
    // size.
    pack();
    setInitialFocus();
	t.x();
  }
  
  protected LocatePanel buildClientArea() {
		return new LocatePanel(this, obj, numberOfRows,
	 			stringTable, custom,
	 			delim, esc, htOSF, bShowMaxRowsToReturnField);
  }
  
  
  /**
   * Sets the initial focus in the Locate Panel.
   */
  public void setInitialFocus() {
  	locatePanel.setInitialFocus();
  }

/**
* Do some housekeeping chores checking for missing input fields
* and disabling the OK and Apply button if fields are missing.
*/
  public boolean missingInfo() {
      // Enter falls to Cancel while required fields are empty. Otherwise Enter goes to Apply only
      // when the dialog has Apply and the panel is in prefilter mode; else it goes to OK.
      boolean isMissingInfo = locatePanel.missingInfo();
      if (isMissingInfo) {
         setDefaultButton( getButton("Cancel") );
      } else {
         setDefaultButton( getButton(hasApplyBtn && locatePanel.prefilter() ? "Apply" : "OK") );
      }
      setEnabledOkApplyBtn(! isMissingInfo);
      return isMissingInfo;
  }

/**
* Sets the enabled status of a button.
* @param buttonName The name of the button to change status.
* @param isEnabled The new enabled status.
*/
  public void setEnabledBtn(String buttonName, boolean isEnabled) {
      getButton(buttonName).setEnabled( isEnabled );

	  // The SQL button follows OK only for non-dataset panels that have the SQL button. It stays
	  // disabled whenever the selected type name does not resolve, whatever isEnabled is.
	  if (! locatePanel.getIsDataset() ) {
         // 1024L: SQL button flag
         if (buttonName.equals("OK") &&
	            (getButton(1024L) != null)) {
	          String obj_type = locatePanel.getObjTypeCBXValue();
	          ObjectCollection oc = null;
		      // Collections use the lookup overload that also takes the collection.
		      if (obj instanceof ObjectCollection) {
		          oc = (ObjectCollection) obj;
		          if (LocateAux.getObjTypeFromName(oc,
		                 stringTable, obj_type) == null)
		          	  getButton("SQL").setEnabled(false);
		          else
		          	  getButton("SQL").setEnabled(isEnabled);
		      }
		      else if (LocateAux.getObjTypeFromName(
		                stringTable, obj_type) == null)
		          	  getButton("SQL").setEnabled(false);
              else
		          	  getButton("SQL").setEnabled(isEnabled);
          }
      }
  }


/**
* Sets the enabled status of the OK and Apply buttons.
* @param isEnabled The new enabled status.
*/
  public void setEnabledOkApplyBtn(boolean isEnabled) {
	 // Dataset panels only touch OK; Apply is left unchanged.
	 if  (locatePanel.getIsDataset()){
	 	 setEnabledBtn("OK", isEnabled);
	 	 return;
	 } 
	 // In prefilter mode OK is left unchanged and only Apply follows the missing-info state.
	 if (!locatePanel.prefilter()) 
     	 setEnabledBtn("OK", isEnabled);
     
     
     if (hasApplyBtn)
         setEnabledBtn("Apply", isEnabled);
  }

/**
* Sets the enabled status of the SQL button.
* @param isEnabled The new enabled status.
*/
  public void setEnabledSQLBtn(boolean isEnabled) {
      // The SQL button is changed only when the dialog was built with the SQL button flag.
      if (getButton(1024L) !=null)
               getButton("SQL").setEnabled( isEnabled );
  }

  /**
* Requests focus for a button.
* @param buttonName The name of the button to request focus.
*/
  public void requestFocus(String buttonName) {
      getButton(buttonName).requestFocus();
  }

  public Hashtable getValuesFromCardPane() {
		return locatePanel.getValuesFromCardPane();
  }

  public NavFilterCriteria obtainFilterCriteria() {
	return locatePanel.obtainFilterCriteria();
  }
  
  /**
  * Returns the filter criteria.
  * @return The filter criteria the user entered into the dialog.
  */
  public NavFilterCriteria getFilterCriteria() {
      // In prefilter mode the panel gets the dialog's own criteria object. Otherwise it gets a new
      // empty one.
      NavFilterCriteria criteria;
      if (locatePanel.prefilter() )
         criteria = thisCriteria;
      else
         criteria = new NavFilterCriteria();
         
      return locatePanel.getFilterCriteria(criteria);
      
  }
  
  /**
  * Deletes the existing filter criteria.
  */
  public void deleteFilterCriteria() {
	locatePanel.deleteFilterCriteria();
  }

  /**
  * Returns the status area JLabel.
  * @return the status area JLabel.
  */
  public JLabel getStatusArea() {
      return statusArea;
  }

/**
 * Gets the Folder name from the Locate Panel
 */
public String getFolderName(){
		return locatePanel.getFolderName();
}
/**
 * Gets the object type from the Locate Panel
 */
public String getObjType(){
		return locatePanel.getObjType();
}
/**
 * Save the columns from the Locate Panel
 */
public void saveColumns(NavObject syncBaseObj, String objType){
		locatePanel.saveColumns(syncBaseObj, objType);
}

/**
* Handles when the user enters information in a field in a LocatePanel.
*/
	public void panelChanged(){
	     // Runs after each field edit to recompute the default button and the OK/Apply state.
	     setEnabledOkApplyBtn(! missingInfo());
	}

/**
 * Used to enable/disable certain tabbed panes.
 */
	public void tabbedPagesSetEnabled(){
		locatePanel.tabbedPagesSetEnabled();
	}
	public int getOpType() {
		return locatePanel.getOpType();
	}

/**
* The main listener for all buttons in this dialogue.
*/
public void actionPerformed(ActionEvent evt) {
	String cmd = evt.getActionCommand();
	// OK, Cancel and Close only close the dialog here. Apply and every other command go to
	// CommonDialog.
	if ("OK".equals(cmd) || "Cancel".equals(cmd) || "Close".equals(cmd))
		close();
	else
	super.actionPerformed(evt);
  }

  
  /**
   * Stores the navigator and the tree path. Nothing in this class reads them.
   */
  public void setInfoForRefresh(Navigator nav,TreePath path){
  	this.navigator = nav;
  	this.path = path;
  }
  
}
