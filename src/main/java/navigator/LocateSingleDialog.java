package navigator;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.CommandThread;
import common.CommandThreadListener;
import common.Context;
import common.DoubleClickHandlerInterface;
import common.ErrorHandler;
import common.ObjectDataContainer;
import common.ObjectDataContainerDoubleClickAdapter;
import common.ObjectDataContainerPopupAdapter;
import common.ObjectDataInterface;
import common.ObjectDataSortableContainerModel;
import common.PanelChangeListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog to accept criteria to search for a particular database object.
 *
 */
abstract public class LocateSingleDialog extends CommonDialog implements DoubleClickHandlerInterface, PanelChangeListener,
                                                              ListSelectionListener, CommandThreadListener {

/**
 * Posted with invokeLater from commandThreadSuccess, so the table model is replaced on the event
 * dispatch thread and not on the command thread that filled foundObjs.
 */
class RebuildSeralizer implements Runnable {
	public void run() {
		loadFoundObjects();
	}
}

/**
 * Closes the given dialog in a later event. Under CMDef.isNetscape(), OK closes through this
 * instead of closing inside its own action handling.
 */
class DelayedClose implements Runnable {
	protected CommonDialog d = null;
	public DelayedClose(CommonDialog d) {
		this.d = d;
	}
	public void run() {
		d.close();
	}
}

  public static final String strRetrieveAll = NvStringPool.get(NvStringPoolValues.NV_LOCATESINGLE_RETRIEVE_ALL) ;
  public static final String strRetrieve = NvStringPool.get(NvStringPoolValues.NV_LOCATESINGLE_RETRIEVE) ;

  public static final int mRetrieveAll = NvStringPool.getAcceleratorCode(NvStringPoolValues.NV_LOCATESINGLE_RETRIEVE_ALL);
  public static final int mRetrieve = NvStringPool.getAcceleratorCode(NvStringPoolValues.NV_LOCATESINGLE_RETRIEVE);
  public static final String strProgressMsg = NvStringPool.get(NvStringPoolValues.NV_LOCATESINGLE_PROGRESS_MSG) ;
  public static final String strProgressTitle = NvStringPool.get(NvStringPoolValues.NV_LOCATESINGLE_PROGRESS_TITLE) ;
  public static final String strSearchPanelTitle = NvStringPool.get(NvStringPoolValues.NV_LOCATESINGLE_SEARCH_TITLE) ;

  /**
   * Action commands of the two retrieve buttons. actionPerformed tells them apart by these
   * strings, so they must differ from "OK" and "Apply".
   */
  public static final String retrieveAllCommand = "RA";
  public static final String retrieveCommand = "RO";
  /**
   * Button mask for CommonDialog: 14 sets bits 2, 4 and 8. createPanel reads bit 2 back as OK and
   * bit 4 as Cancel, and bit 128 is added for Apply.
   */
  protected static final long baseButtons = 14L;
  protected LocateCannedPanel locateCannedPanel;
  protected LocateInterface obj;
  protected String[][] stringTable;
  protected NavFilterCriteria prefillCriteria;
  protected JButton retrievePB;
  protected JButton retrieveAllPB;
  protected JButton okPB;
  protected JButton applyPB;
  protected JButton cancelPB;
  protected Vector listeners = new Vector();
  /**
   * Filled on the command thread by getObjects and handed to the table by loadFoundObjects, then
   * set back to null. Also set to null on failure.
   */
  protected Vector foundObjs;
  protected NavFilterCriteria prefilterCriteria;
  protected NavFilterCriteria filterCriteria;
  /**
   * Passed unchanged to getObjects. Stays null unless setRelatedToObject is called before a
   * retrieve.
   */
  protected Object relatedTo;
      protected ObjectDataContainer table;
  protected ObjectDataSortableContainerModel model;
  protected boolean bApplyBtn = false;

/**
 * This is the constructor for LocateSingleDialog, subclass of CommonDialog.
 * @param dialog parent dialog to be passed to the CommonDialog.
 * @param locateObject locate instance (such as OracleDatabase instance)
 *        used to populate the dialog.
 * @param stringTable is an array of strings with 3 columns: related objects string (such as
 *        User), locate filter string (such as User Name), and locate string (such as Users).
 * @param prefillCriteria If present, represents criteria (entered from some parent dialog)
 *        that are to be automatically done. If null, normal operation.
 */
public LocateSingleDialog(CommonDialog dialog, String title, LocateInterface locateObject, String[][] stringTable, NavFilterCriteria prefillCriteria) {
    this(dialog, title, locateObject, stringTable, prefillCriteria, false);
}

/**
 * This is the constructor for LocateSingleDialog, subclass of CommonDialog.
 * @param dialog parent dialog to be passed to the CommonDialog.
 * @param locateObject locate instance (such as OracleDatabase instance)
 *        used to populate the dialog.
 * @param stringTable is an array of strings with 3 columns: related objects string (such as
 *        User), locate filter string (such as User Name), and locate string (such as Users).
 * @param prefillCriteria If present, represents criteria (entered from some parent dialog)
 *        that are to be automatically done. If null, normal operation.
 * @param bApplyButton boolean indicating if Apply Button is desired
 */
public LocateSingleDialog(CommonDialog dialog, String title, LocateInterface locateObject, String[][] stringTable, NavFilterCriteria prefillCriteria, boolean bApplyButton) {
    // With Apply the mask is 14 | 128 = 142.
    super(dialog, title, false, bApplyButton ? baseButtons | 128L : baseButtons);

    CommonTrace t = new NavTrace(this,"constructor");
    obj = locateObject;
    this.stringTable = stringTable;
    this.prefillCriteria = prefillCriteria;
    bApplyBtn = bApplyButton;
    // Must come after the field assignments, since createPanel reads obj, stringTable,
    // prefillCriteria and bApplyBtn.
    createPanel();
    t.x();
}

/**
 * This is the constructor for LocateSingleDialog, subclass of CommonDialog.
 * @param frame parent frame to be passed to the CommonDialog.
 * @param locateObject locate instance (such as OracleDatabase instance)
 *        used to populate the dialog.
 * @param stringTable is an array of strings with 3 columns: related objects string (such as
 *        User), locate filter string (such as User Name), and locate string (such as Users).
 * @param prefillCriteria If present, represents criteria (entered from some parent dialog)
 *        that are to be automatically done. If null, normal operation.
 */
public LocateSingleDialog(JFrame frame, String title, LocateInterface locateObject, String[][] stringTable, NavFilterCriteria prefillCriteria) {
    this(frame, title, locateObject, stringTable, prefillCriteria, false);
}

/**
 * This is the constructor for LocateSingleDialog, subclass of CommonDialog.
 * @param frame parent frame to be passed to the CommonDialog.
 * @param obj locate instance (such as OracleDatabase instance)
 *        used to populate the dialog.
 * @param stringTable is an array of strings with 3 columns: related objects string (such as
 *        User), locate filter string (such as User Name), and locate string (such as Users).
 * @param prefillCriteria If present, represents criteria (entered from some parent dialog)
 *        that are to be automatically done. If null, normal operation.
 * @param bApplyButton boolean indicating if Apply Button is desired
 */
public LocateSingleDialog(JFrame frame, String title, LocateInterface obj, String[][] stringTable, NavFilterCriteria prefillCriteria, boolean bApplyButton) {
    super(frame, title, false, bApplyButton ? baseButtons | 128L : baseButtons);
    CommonTrace t = new NavTrace(this,"constructor");
    this.obj = obj;
    this.stringTable = stringTable;
    this.prefillCriteria = prefillCriteria;
    bApplyBtn = bApplyButton;
    createPanel();
    t.x();
}

protected void createPanel() {
  locateCannedPanel = new LocateCannedPanel(obj, 3, stringTable, false, false, false, false);
  String[] findObjectTypes = obj.getFindObjectTypes();
  // Only the first find object type sets the panel columns. An empty array from getFindObjectTypes
  // throws here.
  locateCannedPanel.setColumns(findObjectTypes[0]);
  locateCannedPanel.setPrefillCriteria(prefillCriteria);
  locateCannedPanel.addPanelChangeListener(this);
  TitledBorder b = new TitledBorder(strSearchPanelTitle);
  b.setTitleFont(AppearanceManager.getFont(this));
  locateCannedPanel.setBorder(b);

  JPanel retrievePanel = new JPanel();
  retrieveAllPB = new JButton(strRetrieveAll);
  retrieveAllPB.setMnemonic(mRetrieveAll);
  retrieveAllPB.setActionCommand(retrieveAllCommand);
  retrieveAllPB.addActionListener(this);
  retrievePanel.add(retrieveAllPB);
  retrievePB = new JButton(strRetrieve);
  retrievePB.setMnemonic(mRetrieve);
  retrievePB.setActionCommand(retrieveCommand);
  retrievePB.addActionListener(this);
  retrievePanel.add(retrievePB);
  retrievePanel.setBorder(new EmptyBorder(0,0,10,10));
  Container p = CMDef.createVerticalPanel();
  p.add(locateCannedPanel);
  p.add(retrievePanel);
  table = new ObjectDataContainer();
  AppearanceManager.setFont(table);
  JPanel p2 = CMDef.giveTableWhiteBackground(new JScrollPane(table), table);
  table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  table.addMouseListener( new ObjectDataContainerPopupAdapter( this ) );
  table.addMouseListener(new ObjectDataContainerDoubleClickAdapter(this, this));
  // The locate object must also implement ObjectDataInterface or this cast throws. The table
  // starts with no rows.
  model = new ObjectDataSortableContainerModel(new Vector(), ((ObjectDataInterface)obj).getColumns(null));
  table.setModel(model);
  table.setPreferredScrollableViewportSize(new Dimension(100, 100));
  table.getSelectionModel().addListSelectionListener(this);

  Container c = new JPanel();
  c.setLayout(new BorderLayout());
  c.add("North", p);
  c.add("Center", p2);
  setClient(c);
  // The buttons must be fetched before setEnabledButtons, which dereferences okPB and, when Apply
  // is on, applyPB.
  okPB = getButton(2L);
  if(bApplyBtn)
      applyPB = getButton(128L);
  cancelPB = getButton(4L);
  setEnabledButtons();
  locateCannedPanel.getValueTF(0).setColumns(11); // works only if 1 widget
  // The field width is set before pack so the packed size includes it. Focus is requested after
  // packing.
  pack();
  locateCannedPanel.getValueTF(0).requestFocus();
  // Routes the dialog buttons' commands, such as "OK" and "Apply", to actionPerformed.
  addButtonsActionListener(this);
}

/**
 * Retrieve is enabled only when the search panel reports no missing information, and Retrieve All
 * is never changed here. OK and Apply need exactly one selected row. The default button ends up as
 * OK when one row is selected, else Retrieve when the criteria are complete, else Cancel.
 */
public void setEnabledButtons() {
  boolean filterEnabled = false;
  if(locateCannedPanel.missingInfo())
    retrievePB.setEnabled(false);
  else {
    retrievePB.setEnabled(true);
    filterEnabled = true;
  }
  boolean oneSelected = (table.getSelectedRowCount() == 1);
  // OK and Apply are changed only when the selection state flips. The default button set in this
  // block is always replaced by the choice below.
  if(okPB.isEnabled() != oneSelected) {
    okPB.setEnabled(oneSelected);
    if(bApplyBtn)
        applyPB.setEnabled(oneSelected);
    setDefaultButton(oneSelected ? 2L : 4L);
  }
  if(oneSelected)
    setDefaultButton(2L);
  else if(filterEnabled)
    setDefaultButton(retrievePB);
  else
    setDefaultButton(4L);
}

public void addLocateSingleListener(LocateSingleListener l) {
  listeners.addElement(l);
}

/**
 * Returns the original object used in the LocateSingleDialog constructor.
 *
 * @return the original object used in the LocateSingleDialog constructor.
 */
public LocateInterface getInitialObject() {
  return obj;
}

/**
 * Runs on the command thread. It adds the results to foundObjs and returns the Context given to
 * handleReturn. relatedObj may be null, and criteria is null for Retrieve All.
 */
abstract protected Context getObjects(Vector foundObjs, Object relatedObj, NavFilterCriteria criteria);

public void actionPerformed(ActionEvent event) {
CommonTrace t = new NavTrace(this, "actionPerformed");
  String command = event.getActionCommand();
  if (command.equals(retrieveAllCommand) || command.equals(retrieveCommand)) {
    // Null criteria means Retrieve All. Retrieve builds a fresh criteria object from the panel.
    filterCriteria = null;
    if(command.equals(retrieveCommand))
      filterCriteria = getFilterCriteria();
    // foundObjs is replaced with an empty vector before each search. relatedTo and filterCriteria
    // are read when the command runs, not when the button is pressed.
    CommandThread commandSerializer = new CommandThread(this, this) {
                                              protected void command() {
                                                foundObjs = new Vector();
                                                handleReturn(getObjects(foundObjs, relatedTo, filterCriteria));
                                              }
                                    };
    commandSerializer.setProgressMsg(strProgressMsg, strProgressTitle);
    commandSerializer.start();
  }
  else {
    if(command.equals("OK") || command.equals("Apply")) {
      int size = listeners.size();
      // OK and Apply are enabled only with exactly one row selected, so row is expected to be
      // valid here.
      int row = table.getSelectedRow();
      LocateInterface lobj = (LocateInterface)model.getObjectAt(row);
      // Every registered listener gets the same selected object and the constructor's locate
      // object, in registration order.
      for(int i=0; i<size; i++) {
          ((LocateSingleListener)listeners.elementAt(i)).objectFound(lobj, obj);
      }
      // Under Netscape the close is deferred and super.actionPerformed is skipped for OK.
      if (CMDef.isNetscape() && command.equals("OK")) {
          SwingUtilities.invokeLater(new DelayedClose(this));
          t.x();
          return;
      }
      // Apply leaves the dialog open. In both cases the event then still goes to CommonDialog.
      if (command.equals("OK")) {
      	close();
      }
    }
    super.actionPerformed(event);
  }
  t.x();
}

/**
 * Fills the table directly without running a search.
 */
public void setInitialFoundObjects(Vector foundObjs) {
  model.replaceData(foundObjs);
}

public void setRelatedToObject(Object relatedObj) {
  this.relatedTo = relatedObj;
}

/**
 * Returns a new criteria object on every call, built from the panel's current values.
 */
public NavFilterCriteria getFilterCriteria() {
  NavFilterCriteria criteria = new NavFilterCriteria();
  locateCannedPanel.getFilterCriteria(criteria, false);
  return criteria;
}

public void handleDoubleClickOnCommonContainer(ObjectDataInterface selected) {
}

public void valueChanged(ListSelectionEvent e) {
  // Skips events sent while the selection is still changing, so the buttons are recomputed once
  // per change.
  if(!e.getValueIsAdjusting())
    setEnabledButtons();
}

public void panelChanged() {
  setEnabledButtons();
}

/**
 * Runs on the event dispatch thread through RebuildSeralizer. foundObjs is cleared once its
 * contents are handed to the model.
 */
public void loadFoundObjects() {
  model.replaceData(foundObjs);
  foundObjs = null;
}

/**
 * Performs actions after command processing in CommandThread.
 * Schedules loading of the found objects on the event dispatch thread.
 * @param context Object for notifying of success-info notifications.
 */
public void commandThreadSuccess(Object context) {
  SwingUtilities.invokeLater(new RebuildSeralizer());
}

/**
 * Performs actions after command processing in CommandThread.
 * Displays the returned Context object on an information popup
 * then calls commandThreadSuccess().
 * @param context Object for notifying of warning notifications.
 */
public void commandThreadWarning(Object context) {
  ErrorHandler.handleWarning(this, (Context)context);
  // A warning still loads whatever results were found.
  commandThreadSuccess(context);
}

/**
 * Performs actions after command processing in CommandThread.
 * Displays the returned Context object as an error and
 * discards the found objects.
 * @param context Object for notifying of error notifications.
 */
public void commandThreadFailure(Object context) {
  ErrorHandler.handleError(this, (Context)context);
  // The table keeps its previous rows, and only the pending results are dropped.
  foundObjs = null;
}

}
