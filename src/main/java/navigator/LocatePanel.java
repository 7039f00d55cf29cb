package navigator;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.ComboBox;
import common.CommonTabbedPane;
import common.IntegerTextField;
import common.PanelChangeListener;

import db2_390.D390StringPool;
import db2_390.Dataset;
import db2_390.HelpId390;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel used to display the locate window.
 */
@SuppressWarnings("rawtypes")
public class LocatePanel extends JPanel implements PanelChangeListener, DocumentListener, ItemListener, NvStringPoolValues
{

    /**
     * This string is both the canned tab's title and the title tabSetEnabled looks up, so the two
     * must stay the same value.
     */
    protected static final String cannedText = NvStringPool.get(NV_LC_LOCATE);
    static final String freeformText= NvStringPool.get(NV_LC_ADVANCED);
    public static final String genericType= NvStringPool.get(NV_LC_GENERIC);

    /**
     * Static, so the data set name and maximum last read by getFilterCriteria are shared by every
     * LocatePanel and prefill the next data set panel opened.
     */
    protected static String dsName;
    protected static String dsMax;
    protected boolean isDataset = false;
    protected LocateDialog parentDlg;
    protected FilterInterface obj;
    protected int numberOfRows;
    protected String stringTable [][];
    protected boolean needRefToTargetObj;

    /** The type of Object the user selected from the objTypeCBX combo box. */
    protected String objType;

    protected AssistField folderNameTF;
    protected AssistField tfDatasetName;
    protected IntegerTextField tfMaxDatasets;
    protected ComboBox objTypeCBX;

    protected JPanel infoPane;

    protected CommonTabbedPane tabbedPane;
    protected LocateCannedPanel cannedPanel;
    protected FreeformPanel freeformPanel;

    protected NavFilterCriteria prevFilterCriteria;

    /** Criteria reused by obtainFilterCriteria() when prefiltering. */
    protected NavFilterCriteria thisCriteria;

    /** True when either the 1st tabbed pane has focus, or we've only 1 pane. */
    protected boolean firstPageHasFocus = true;

    /** If true, indicates user created freeform clause.<p>
     *
     *  If false, indicates user accepted the default SQL statement which was created by us in
     *  some way from what was specified on the 1st page. */
    protected boolean freeformCriteria = false;

    /** Bit flags telling how the panel is used - custom, prefilter, change filter,... */
    protected int custom;

    protected Vector listeners = new Vector();

    /** String delimiter character. */
    protected char delim;

    /** The escape character used in filter strings. */
    protected char esc;

    /** Filter values passed on to the canned panel. */
    @SuppressWarnings({ "rawtypes" })
	protected Hashtable ht;

    private boolean bShowMaxRowsToReturnField;

    public LocatePanel(LocateDialog dialog, FilterInterface obj, int numberOfRows, String[][] stringTable,
                       int custom, char delim, char esc, @SuppressWarnings("rawtypes") Hashtable ht) {
        // Same as the full constructor, with the maximum-rows field hidden.
        this(dialog, obj, numberOfRows, stringTable, custom, delim, esc, ht, false);
    }

    /**
     * Calls overridable methods, so a subclass override of createPanel or createDatasetPanel runs
     * before that subclass's own field initializers.
     */
    @SuppressWarnings("PMD.ConstructorCallsOverridableMethod") // Calls setup via createDatasetPanel() or createPanel()     
    public LocatePanel(LocateDialog parentDlg, FilterInterface obj, int numberOfRows,
                       String[][] stringTable, int custom, char delim, char esc, @SuppressWarnings("rawtypes") Hashtable ht,
                       boolean bShowMaxRowsToReturnField) {
        CommonTrace trace = new NavTrace(this, "LocatePanel");
        trace.write("  custom=" + custom);

        this.parentDlg = parentDlg;
        this.obj = obj;
        this.numberOfRows = numberOfRows;
        this.stringTable = stringTable;
        this.custom = custom;
        this.delim = delim;
        this.esc = esc;
        this.ht = ht;
        this.bShowMaxRowsToReturnField = bShowMaxRowsToReturnField;

        // If we're prefiltering or changing the filter, we don't NEED a reference to the
        // target object.
        if (!prefilter() && !changingFilterProperties()) {
            needRefToTargetObj = true;
        } else {
            needRefToTargetObj = false;
        }

        trace.write("  needRefToTargetObj=" + needRefToTargetObj);

        // Either the object is a data set, or the list of objects is of Type Dataset.
        if (obj instanceof Dataset) {
            // A data set panel has no tabbed pane, canned panel, freeform panel or object type
            // combo box; those fields stay null.
            createDatasetPanel();
        } else if (obj instanceof ObjectCollection && ((ObjectCollection) obj).getPrototype() instanceof Dataset) {
            createDatasetPanel();
        } else {
            createPanel();
        }

        trace.x();
    }

    /**
     * Builds the data set name and maximum count fields; both report edits through this panel's
     * document listener.
     */
    protected void createDatasetPanel() {
        // Find and set the help component ID. This is needed for context-sensitive help system.
        parentDlg.setHelpPanelID(HelpId390.genId((short) 3));
        isDataset = true;
        objType = NvStringPool.get(NV_LC_DATASETS);
        JLabel datasetLabel = new JLabel(NvStringPool.get(NV_LC_NAME));
        JPanel datasetLabelPane = new JPanel();
        datasetLabelPane.setLayout(new GridLayout(1, 1, 0, 3));
        datasetLabelPane.add(datasetLabel);
        datasetLabelPane.setBorder(new EmptyBorder(3, 10, 3, 10));
        JLabel maxLabel = new JLabel(NvStringPool.get(NV_LC_MAXDS));
        JPanel maxLabelPane = new JPanel();
        maxLabelPane.setLayout(new GridLayout(1, 1, 0, 3));
        maxLabelPane.add(maxLabel);
        maxLabelPane.setBorder(new EmptyBorder(3, 10, 3, 10));
        JPanel datasetFieldPane = CMDef.createHorizontalPanel();
        datasetFieldPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        tfDatasetName = new AssistField(true, "", 16);
        if (dsName != null) {
            tfDatasetName.setText(dsName);
        }
        tfDatasetName.getDocument().addDocumentListener(this);
        datasetFieldPane.add(tfDatasetName);
        JPanel maxFieldPane = CMDef.createHorizontalPanel();
        maxFieldPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        tfMaxDatasets = new IntegerTextField(true, 8, 8);
        // The maximum count field accepts values from 1 up.
        tfMaxDatasets.setLowerRange(1);
        // Only the first data set panel gets the default; later panels show whatever was last
        // saved into dsMax.
        if (dsMax == null) {
            dsMax = "50";
        }
        tfMaxDatasets.setText(dsMax);
        tfMaxDatasets.setHorizontalAlignment(SwingConstants.RIGHT);
        tfMaxDatasets.getDocument().addDocumentListener(this);
        maxFieldPane.add(tfMaxDatasets);
        JPanel maxFieldPinned = CMDef.pinBorderPaneNW(maxFieldPane);

        JComponent panelDatasetName = new JPanel();
        panelDatasetName.setLayout(new BorderLayout());
        panelDatasetName =
                CMDef.addBorderPanes(null, datasetLabelPane, datasetFieldPane, null, null);
        panelDatasetName.setBorder(new EmptyBorder(10, 0, 0, 10));
        JComponent panelMaxNumber = new JPanel();
        panelMaxNumber.setLayout(new BorderLayout());
        panelMaxNumber =
                CMDef.addBorderPanes(null, maxLabelPane, maxFieldPinned, null, null);
        panelMaxNumber.setBorder(new EmptyBorder(10, 0, 10, 10));
        setLayout( new BorderLayout());
        add("Center", CMDef.addBorderPanes(CMDef.addBorderPanes(panelDatasetName, null, panelMaxNumber, null, null), null, null, null, null));
    }

    protected void createPanel() {
        // Builds the two-page (canned, freeform) panel used for everything except data sets.
        tabbedPane = new CommonTabbedPane();

        // If we're on prefilter, changing filter, or changing custom properties, then always enable.
        // If we're on prefilter, changing filter, set the advise panel.
        cannedPanel = new LocateCannedPanel(obj, numberOfRows, stringTable, prefilter(), false,
                                            changingFilterProperties() || changingCustomProperties(), true,
                                            (!prefilter() && !changingFilterProperties()), ht, bShowMaxRowsToReturnField);
        cannedPanel.addPanelChangeListener(this);

        freeformPanel = new FreeformPanel(this, numberOfRows, stringTable);

        tabbedPane.addTab(cannedText, null, cannedPanel);
        tabbedPane.addTab(freeformText, null, freeformPanel);

        // Put all our canned pane stuff into it.
        initializeCannedPanel();
        // initializeFreeformPanel() must be called AFTER initializeCannedPanel(), since the
        // latter sets up the previous filter criteria used here.
        initializeFreeformPanel();

        // Added last, so the setSelectedIndex calls made during initialization don't reach the
        // listener and can't overwrite the freeform text or the focus flags.
        createTabListener();
    }

    /**
     * Create the object type ComboBox, the Folder name (if necessary),
     * and the RC node advise panel. Puts all this into the Header panel,
     * then puts both the Header and tabbed panes into this panel.
     */
    protected void initializeCannedPanel() {

    	String objTypeText = NvStringPool.get(NV_LC_OBJECT_TYPE);
        String folderLabelText = NvStringPool.get(NV_LC_FOLDER_NAME);
        JComponent objTypeLabel = new JLabel(objTypeText);
        objTypeCBX = new ComboBox();
        objTypeCBX.setEditable(false);
        // The listener is registered before any item is added, so selection events caused by
        // filling the list reach itemStateChanged; cannedPanel and freeformPanel already exist by
        // then.
        objTypeCBX.addItemListener(this);

        if (changingCustomProperties()) {
            // Show the type we're changing, but disable it and its label.
            objTypeCBX.addItem(stringTable[0][0]);
            objTypeCBX.setEnabled(false);
            objTypeLabel.setEnabled(false);
        } else if(obj instanceof LocateInterface) {
            
            for(String findObjectType : ((LocateInterface) obj).getFindObjectTypes()) {
            	objTypeCBX.addItem(findObjectType);
            }

        } else {
            // No list of object types available, so use the class name of the object.
            objTypeCBX.addItem(obj.getClass().getName());
        }

        // Adding a custom folder requires obj to be a LocateInterface; any other object fails this
        // cast.
        if (addCustomFolder()) {
            // Add the custom OT's to the drop-down list and add "Generic" type, too.

            // add custom obj types of current host db Items - if any.
            String nonSQLObjectTypes[][] =
                    ((LocateInterface) obj).getNonSQLObjectTypes();
            // A null array means no custom types, and only the Generic entry is appended.
            if (nonSQLObjectTypes != null) {
                for (int i = 0; i < nonSQLObjectTypes.length; i++) {
                    objTypeCBX.addItem(nonSQLObjectTypes[i][0]);
                }
            }

            // Add our Generic type to the drop down.
            objTypeCBX.addItem(genericType);
        }

        // -------------------------------------------------

        // Create the obj type label/combo box panel.
        JComponent objTypePanel;
        objTypePanel = CMDef.addBorderPanes(null, objTypeCBX, new JPanel(), null, null);
        objTypePanel.setBorder(new EmptyBorder(3, 0, 0, 0));

        // -------------------------------------------------

        // Header panel shown above the canned tabbed pane.
        JComponent headerPane;
        if (addCustomFolder() || changingCustomProperties()) {
            // Put up a field to get the folder name, in the top panel before Object Type.
            JLabel folderLabel = new JLabel(folderLabelText);
            // folderNameTF is created only on this branch; elsewhere it stays null, which
            // getFolderName handles by returning an empty string.
            folderNameTF = new AssistField();
            // Create the obj type label/combo box panel.
            JPanel labelPane1 = new JPanel();
            labelPane1.setAlignmentX(Component.LEFT_ALIGNMENT);
            labelPane1.setLayout(new java.awt.GridLayout(2, 1));
            labelPane1.add(folderLabel);
            labelPane1.add(objTypeLabel);
            JPanel fieldPane1 = new JPanel();
            fieldPane1.setAlignmentX(Component.LEFT_ALIGNMENT);
            fieldPane1.setLayout(new java.awt.GridLayout(2, 1));
            fieldPane1.add(folderNameTF);
            fieldPane1.add(objTypePanel);
            fieldPane1.setBorder(new EmptyBorder(0, 5, 0, 0));
            headerPane =
                    CMDef.addBorderPanes(null, labelPane1, fieldPane1, null, null);
            headerPane.setBorder(new EmptyBorder(5, 0, 5, 0));
            if (changingCustomProperties()) {
                // Set the name the field the name of the object.
                folderNameTF.setText(((NavObject) obj).getName());
            }
            // Add our own document listener to this text field.
            folderNameTF.getDocument().addDocumentListener(this);

            // Now that we've got it, set the advice panel to reflect the current obj type.
            String objTypeName = getObjTypeCBXValue();
            // The advise panel is changed only when the selected type has a row in the string
            // table.
            if (LocateAux.getObjTypeFromName(stringTable, objTypeName) != null) {
                cannedPanel.hideOrShowAdvise(objTypeName.trim());
            }

        } else if(!prefilter() && !changingFilterProperties()) {
            JPanel labelPane1 = new JPanel();
            labelPane1.setAlignmentX(Component.LEFT_ALIGNMENT);
            // Single row, single column panel.
            labelPane1.setLayout(new GridLayout(1, 1));
            labelPane1.add(objTypeLabel);
            labelPane1.setBorder(new EmptyBorder(0, 0, 0, 5));
            JPanel fieldPane1 = new JPanel();
            fieldPane1.setAlignmentX(Component.LEFT_ALIGNMENT);
            fieldPane1.setLayout(new GridLayout(1,1));
            fieldPane1.add(objTypeCBX);
            headerPane =
                    CMDef.addBorderPanes(null, labelPane1, fieldPane1, null, null);
            headerPane.setBorder(new EmptyBorder(5, 0, 5, 0));

            // Set the advice panel based on the current obj type.
            String objTypeName = getObjTypeCBXValue();
            // For a collection, the type must also appear in the collection's own type list, not
            // only in the string table.
            if (obj instanceof ObjectCollection) {
                String tableRow = LocateAux.getObjTypeFromName((ObjectCollection) obj,
                                                                  stringTable, objTypeName);
                if (tableRow != null) {
                    cannedPanel.hideOrShowAdvise(objTypeName.trim());
                }
            } else {

                String tableRow = LocateAux.getObjTypeFromName(stringTable, objTypeName);
                if (tableRow != null) {
                    cannedPanel.hideOrShowAdvise(objTypeName.trim());
                }
            }
        } else {
            // No Object Type in the header. This can only exist during Change Filter or prefilter.
            headerPane = new JPanel();
            // Hides the advise panel.
            cannedPanel.hideOrShowAdvise(false);
        }

        // -------------------------------------------------

        // This creates a pane that is as big as it needs to be, so that
        // when it is placed within a vertical BoxLayout pane, or a BorderLayout pane,
        // the header doesn't get stretched too much.
        if (needRefToTargetObj) {
            headerPane = CMDef.pinBorderPaneNW(headerPane);
        }

        setLayout(new BorderLayout());
        // Prefilter and change-filter panels never add the header, even when one was built.
        if (needRefToTargetObj) {
            add("North", headerPane);
        }
        add("Center", tabbedPane);

        // Set remembered filterCriteria passed to us.
        //
        // For customized objects, prefilter, changing filter or changing custom properties, get the
        // filter criteria from the filter criteria stored IN the target NavObject.
        if (customized() || changingCustomProperties() || prefilter() || changingFilterProperties()) {
            // These modes require obj to be a NavObject; the criteria stored in it seed the
            // freeform page.
            prevFilterCriteria = ((NavObject) obj).getPrefilterCriteria(); 
        } else {
            prevFilterCriteria = null;
        }
    }

    @SuppressWarnings("PMD.SimplifyConditional")
    protected void initializeFreeformPanel() {
        // Runs after initializeCannedPanel, which sets prevFilterCriteria; only a prior freeform
        // filter changes the page.
        if (prevFilterCriteria != null && prevFilterCriteria.isFreeform()) {
            // Filter was freeform. Transform obj to SQL where clause and display it in the text
            // area in the second tabbed pane.

            // Set delimiter and esc chars so undelimit() parses the string correctly!! These chars MUST be
            // set before calling getSQLPart().
            prevFilterCriteria.setDelimiter(delim);
            prevFilterCriteria.setEscCh(esc);

            if (freeformPanel != null) {
                // We don't send tail if object is non-host dependent.
                if (obj.getClass().getName().startsWith("db2_udb")) {
                    freeformPanel.queryTA.setText(prevFilterCriteria.getSQLPart(false, true));
                } else if (obj.getClass().getName().startsWith("db2_vsevm")) {
                    freeformPanel.queryTA.setText(prevFilterCriteria.getSQLPart(false, true));
                } else {
		            freeformPanel.queryTA.setText(prevFilterCriteria.getSQLPart(true, true));	
                }
            }

            // Show the freeform page, since this is the way the user had it.
            tabbedPane.setSelectedIndex(1);

            // Don't stay on the first page since that will cause the criteria to be lost.
            firstPageHasFocus = false;

            // Marks the text area as the source, so getFilterCriteria reads it even if the user
            // never touches the freeform page.
            freeformCriteria = true;
        } else {
            // Ensure that on startup we're always on the first page.
            tabbedPane.setSelectedIndex(0);
        }
    }

    /**
     * Set initial focus on the upper left component.
     */
    public void setInitialFocus() {
        // The freeform text area gets focus only when a prior freeform filter opened that page.
        if (firstPageHasFocus) {
            // The custom bits are tested before isDataset, so the first matching flag decides
            // which field gets focus.
            if ((custom & NavConstants.CUSTOMIZED_FOLDER) != 0) {
                cannedPanel.getValueTF(0).requestFocus();
            } else if ((custom & NavConstants.CUSTOMIZED_PARENT_NODE) != 0) {
                folderNameTF.requestFocus();
            } else if (isDataset) {
                tfDatasetName.requestFocus();
            } else {
                cannedPanel.getValueTF(0).requestFocus();
            }
        } else {
            if (freeformPanel != null) {
                freeformPanel.queryTA.requestFocus();
            }
        }
    }

    /**
     * Called when user picks another type from Object Type combo box.
     */
    public void itemStateChanged(ItemEvent event) {
        CommonTrace trace = new NavTrace(this, "itemChanged");

        // For this event, we can just ask the objTypeCBX what it's got as the selected item.
        objType = getObjTypeCBXValue();

        // A collection is checked against its own type list first; a type that passes is still
        // checked against the string table. With no string table and no collection, both pages
        // stay enabled.
        if (obj instanceof ObjectCollection
                && LocateAux.getObjTypeFromName((ObjectCollection) obj,
                                                stringTable, objType) == null) {
            // List of objects had no OT matching what the user picked.
            tabbedPagesSetEnabled(false);
        } else if (stringTable != null && LocateAux.getObjTypeFromName(stringTable, objType) == null) {
            // The string table had no OT matching what the user picked.
            tabbedPagesSetEnabled(false);
        } else {
            // Allow canned and freeform
            tabbedPagesSetEnabled(true);
            cannedPanel.setColumns(objType);
            cannedPanel.hideOrShowAdvise(objType);
        }

        // If the freeform page is showing, we changed the Obj Type combo box, thus
        // we _must_ update the freeform tabbed page with new text. A simple call to
        // updateFreeformTextArea() will do.
        if (!firstPageHasFocus && freeformPanel != null) {
            updateFreeformTextArea();
        }

        // Listeners are told of every type change, including one that disables the pages.
        firePanelChange();
        trace.x();
    }

    // **********************************************************************************************
    // Below = code for 2-tabbed-page LocatePanel only.

    /** Create the tabbed pane listener. */
    public void createTabListener() {

        // Setup and add the tabbed pane listener.
        tabbedPane.addChangeListener(new ChangeListener() {
            // Fires on every tab switch once initialization is done.
            public void stateChanged(ChangeEvent event) {
                JTabbedPane pane = (CommonTabbedPane) event.getSource();
                Component comp = pane.getComponentAt(pane.getSelectedIndex());

                // Ensure double buffering is turned on.
                RepaintManager manager = RepaintManager.currentManager(tabbedPane);
                if (!manager.isDoubleBufferingEnabled()) {
                    manager.setDoubleBufferingEnabled(true);
                }

                // This can change to Canned from some other tab only.
                if (comp == cannedPanel) {
                    // Going back to the canned page makes its fields the source of the criteria
                    // again, discarding any freeform choice.
                    cannedPanel.getValueTF(0).requestFocus();

                    if (freeformPanel != null) {
                        freeformPanel.isTemplate = false;
                    }
                    firstPageHasFocus = true;

                    freeformCriteria = false;
                } else if (comp == freeformPanel) {
                    updateFreeformTextArea();
                }
            } // End method stateChanged().
        }); // End tabbedPanelListener().
    } // End createTabListener().

    /**
     *  Update the Freeform tabbed pane's text area with text based upon what's in the canned panel.
     *  Or, if there is prior criteria, place that in it.
     */
    protected void updateFreeformTextArea() {
        // Rebuilds the freeform text each time the freeform page is shown or the type changes
        // while it shows.
        CommonTrace trace = new NavTrace(this, "updateFreeformTextArea");

        // If we received a freeform prior filter criteria, then we want this prior freeform text
        // in the text area.
        if (prevFilterCriteria != null && prevFilterCriteria.isFreeform()) {
            trace.write("Update text area using existing freeform criteria");

            // Remove listener so we don't receive events which are irrelevent.
            freeformPanel.queryTA.getDocument().removeDocumentListener(freeformPanel);

            // Now put the SQL value in the Free Form tabbed pane.
            prevFilterCriteria.setDelimiter(delim);
            prevFilterCriteria.setEscCh(esc);
            if (obj.getClass().getName().startsWith("db2_udb")) {
                freeformPanel.queryTA.setText(prevFilterCriteria.getSQLPart(false, true));
            }
            else if (obj.getClass().getName().startsWith("db2_vsevm")) {
                freeformPanel.queryTA.setText(prevFilterCriteria.getSQLPart(false, true));
            }
            else {
                freeformPanel.queryTA.setText(prevFilterCriteria.getSQLPart(true, true));
            }
            freeformPanel.queryTA.repaint();

            // Re-add listener.
            freeformPanel.queryTA.getDocument().addDocumentListener(freeformPanel);

            // Reset is offered only while the text came from a prior freeform filter; text
            // generated from the canned page disables it.
            freeformPanel.resetButton.setEnabled(true);
            // Disable the first tabbed panel (Canned) as there's no argument fields with this style permitted.
            tabSetEnabled(cannedText, false);
            freeformCriteria = true;
            freeformPanel.isTemplate = false;
        } else {
            trace.write("Update text area using criteria specified in first tabbed page");

            // There is no freeform pre-existing criteria, but let's go ahead and try to get the
            // criteria from the canned page... if they were entered.
            NavFilterCriteria filterCriteria = new NavFilterCriteria(delim, esc);
            cannedPanel.getFilterCriteria(filterCriteria, true);

            // Remove listener so we don't receive events which are irrelevent.
            freeformPanel.queryTA.getDocument().removeDocumentListener(freeformPanel);
            if (obj.getClass().getName().startsWith("db2_udb")) {
                freeformPanel.queryTA.setText(filterCriteria.getSQLPart(false, true));
            }
            else if (obj.getClass().getName().startsWith("db2_vsevm")) {
                freeformPanel.queryTA.setText(filterCriteria.getSQLPart(false, true));
            }
            else {
                freeformPanel.queryTA.setText(filterCriteria.getSQLPart(true, true));
            }
            freeformPanel.queryTA.repaint();
            // Re-add listener.
            freeformPanel.queryTA.getDocument().addDocumentListener(freeformPanel);

            // The canned tab is re-enabled here since it may have been disabled while prior
            // freeform text was shown.
            freeformPanel.resetButton.setEnabled(false);
            tabSetEnabled(cannedText, true);
            freeformCriteria = false;

            // When the canned fields are incomplete, the generated text is flagged as a template
            // rather than a finished clause.
            if (cannedPanel.missingInfo()) {
                freeformPanel.isTemplate = true;
            } else {
                freeformPanel.isTemplate = false;
            }
        }

        // The freeform page now has focus.
        firstPageHasFocus = false;
        // Focus and the flag change together, so firstPageHasFocus() reports the freeform page
        // from here on.
        freeformPanel.queryTA.requestFocus();

        trace.x();
    }

    /** True when either the 1st tabbed pane has focus, or we've only 1 pane. */
    public boolean firstPageHasFocus() {
        return firstPageHasFocus;
    }

    public boolean freeformCriteria() {
        return freeformCriteria;
    }

    public void setFreeformCriteria(boolean freeformCriteria) {
        this.freeformCriteria = freeformCriteria;
    }

    public boolean customized() {
        // True when either the CUSTOMIZED_FOLDER or the CUSTOMIZED_PARENT_NODE bit is set.
        if (((custom & NavConstants.CUSTOMIZED_FOLDER) == 0)
            && ((custom & NavConstants.CUSTOMIZED_PARENT_NODE) == 0)) {
            return false;
        }
        return true;
    }

    public boolean prefilter() {
        if ((custom & NavConstants.FOLDER_TO_BE_FILTERED) != 0) {
            return true;
        }
        return false;
    }

    /** Return true if panel deals with a data set(s). */
    public boolean getIsDataset() {
        return isDataset;
    }

    /**
     * Return true if we're changing the filter
     */
    public boolean changingFilterProperties() {
        if ((custom & NavConstants.FILTER_PROPERTIES) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Return true if we're changing the customized object's properties.
     */
    public boolean changingCustomProperties() {
        if ((custom & NavConstants.CUSTOM_PROPERTIES) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Return true if we're creating a customized object.
     */
    public boolean addCustomFolder() {
        if ((custom & NavConstants.ADD_FOLDER) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Get the text in the fields into the given filter criteria.
     *
     * For a data set panel, the data set name and maximum count are stored by key.
     * Otherwise the criteria come from the canned panel, or, if the freeform page was used,
     * a new freeform criteria is created from the text area.
     *
     * When prefiltering, changing the filter or changing custom properties, the criteria are
     * also set into the target NavObject.
     */
    @SuppressWarnings("unchecked")
	public NavFilterCriteria getFilterCriteria(NavFilterCriteria filterCriteria) {

        CommonTrace trace = new NavTrace(this, "getFilterCriteria");
        trace.write("criteria=" +filterCriteria);

        // Data set criteria are stored as key/value pairs and always set into obj as its prefilter
        // criteria, whatever the mode; obj must then be a NavObject.
        if (isDataset) {
            trace.write("data set name = " + tfDatasetName.getText());
            trace.write("max data sets = " + tfMaxDatasets.getText());
            // Save it also for use later.
            dsName = tfDatasetName.getText();
            dsMax = tfMaxDatasets.getText();
            // Changing the filter uses the DSNAM/DSMAX keys; every other mode uses DSLNAM/DSLMAX.
            if (changingFilterProperties()) {
                filterCriteria.setFilterByKey("DSNAM", tfDatasetName.getText());
                filterCriteria.setFilterByKey("DSMAX", tfMaxDatasets.getText());
            } else {
                filterCriteria.setFilterByKey("DSLNAM", tfDatasetName.getText());
                filterCriteria.setFilterByKey("DSLMAX", tfMaxDatasets.getText());
            }
            ((NavObject) obj).setPrefilterCriteria(filterCriteria);
            trace.x();
            return filterCriteria;
        }

        // On the freeform path the argument is replaced, not filled, so callers must use the
        // returned object.
        if (freeformCriteria == false) {
            cannedPanel.getFilterCriteria(filterCriteria, false);
        } else {
            // Get the freeform criteria, and create a NavFilterCriteria obj w/ freeform criteria.
            String freeformText = freeformPanel.queryTA.getText();
            filterCriteria = new NavFilterCriteria(freeformText);
            filterCriteria.setFreeform(true);
        }

        // At this point, let's set the filter criteria into the NavObject being prefiltered.
        if (prefilter()) {
            ((NavObject) obj).setPrefilterCriteria(filterCriteria);
        } else if (changingFilterProperties() || changingCustomProperties()) {
            ((NavObject) obj).setPrefilterCriteria(filterCriteria);
        }

        trace.x();
        return filterCriteria;
    }

    /** Return the values of the text boxes in the CARD pane as a Hashtable. */
    public Hashtable getValuesFromCardPane() {
        return cannedPanel.getValuesFromCardPane(getObjTypeCBXValue());
    }

    public String getObjTypeCBXValue() {
        return (String) objTypeCBX.getSelectedItem();
    }

    public int getOpType() {
        return cannedPanel.getOpType(getObjTypeCBXValue());
    }

    /**
     * Anything in the freeform (if it is showing) text area?  OR
     * if the canned panel and all included subpanels are filled in.
     */
    public boolean missingInfo() {
        boolean missing = false;
        boolean haveCard = false;

        // A data set panel is complete only when both the name and the maximum field hold at least
        // one character.
        if (isDataset) {
            if (tfDatasetName.getDocument().getLength() <= 0
                || tfMaxDatasets.getDocument().getLength() <= 0) {
                missing = true;
            }
            return missing;
        }
        
        // A customized folder with a blank or whitespace-only name counts as missing information.
        if(customized() && folderNameTF != null)
        {
        	if(folderNameTF.getText().trim().length() == 0)
        		return true;
        }

        // First get the type of obj that is in the obj type text field.
        String objTypeName = getObjTypeCBXValue();

        // Now use the names to find out if the current choice is an OT in the list of object names.
        if (obj instanceof ObjectCollection) {
            // Selections are from a list of objects.
            String tableRow = LocateAux.getObjTypeFromName((ObjectCollection) obj,
                                                              stringTable, objType);
            // A type without a row needs no input, so it never counts as missing; this lookup uses
            // objType as last set by itemStateChanged.
            if (tableRow == null) {
                // The object type was not in the objects property list, thus null
                // was returned where we were looking for its row from the string table.
                return false;
            }
        } else {
            if (stringTable != null) {
                String tableRow = LocateAux.getObjTypeFromName(stringTable, objType);
                if (tableRow == null) {
                    // No advise panel for this object, thus user need not enter anything in
                    // the fields.
                    return false;
                }
            } else {
                // No string table, thus we don't have field/value stuff.
                return false;
            }
        }

        // First, if we have a card panel, then try to....
        JPanel cardPane = cannedPanel.getCurrentCardPane(objTypeName);
        // A card pane that reports missing information ends the check at once; otherwise the
        // canned or freeform test decides.
        if (cardPane != null) {
            haveCard = true;
            // Get info from the card panel - however, if this returns false, keep checking the other fields, below.
            if (cardPane instanceof ObjectStatePanelInterface) {
                missing = ((ObjectStatePanelInterface) cardPane).missingInfo();
                if (missing) {
                    // one of the card fields is not filled in.
                    return true;
                }
            }
        }

        // Depending upon what tab is showing, get the information from the canned or free text
        // panel.
        if (cannedPanel != null && firstPageHasFocus()) {

            if (cardPane instanceof ObjectStatePanelInterface) {
                // The tests below are ANDed together with cannedPanel.missingInfo() since the card
                // pane
                // could have fields, but none may be filled in.
                missing =
                        cannedPanel.missingInfo()
                            && (haveCard == false || ((ObjectStatePanelInterface) cardPane)
                                .noFilterSelected());
            } else {
                // With a card pane that isn't an ObjectStatePanelInterface, empty canned fields
                // count as missing only when there is no card.
                missing = cannedPanel.missingInfo() && (haveCard == false);
            }
        } else if (freeformPanel != null) {
            // When the freeform page is showing, only the text area decides.
            missing =
                    freeformPanel.missingInfo();
        }

        return missing;
    }

    /**
     * Enable or disable the tab with the given title.
     */
    void tabSetEnabled(String tabName, boolean setting) {
        // A title with no tab gives -1, and the call is ignored.
        int index = tabbedPane.indexOfTab(tabName);
        if (index != -1) {
            tabbedPane.setEnabledAt(index, setting);

            repaint();
        }
    }

    public FilterInterface getObj() {
        return obj;
    }

    public String getObjType() {
        return objType;
    }

    public LocateCannedPanel getCannedPanel() {
        return cannedPanel;
    }

    public String getFolderName() {
        if (folderNameTF == null) {
            return "";
        }
        return folderNameTF.getText().trim();
    }

    /**
     * Get the filter criteria from the panel, then
     * ask the canned panel to save the fields as column info
     * in the nav object.
     */
    public void saveColumns(NavObject navObj, String desc) {
        NavFilterCriteria filterCriteria = new NavFilterCriteria();
        // With freeform criteria, the text area becomes the where clause; otherwise an empty
        // criteria object is passed on.
        if (freeformCriteria) {
            String freeformText = freeformPanel.queryTA.getText();
            filterCriteria.setWhereClause(freeformText);
            filterCriteria.setFreeform(true);
        } 
        // getObjType is the type last picked in the combo box; it stays unset if no selection
        // event has arrived.
        if (getObjType().equals(D390StringPool.get(64))) {
            // Just update the NavObject's filter criteria stuff.
            navObj.setPrefilterCriteria(filterCriteria);
        } else {
            cannedPanel.saveColumns(navObj, desc, filterCriteria);
        }
    }

    /** Get the filter criteria from the appropriate panel and return it. */
    public NavFilterCriteria obtainFilterCriteria() {
        CommonTrace trace = new NavTrace(this, "obtainFilterCriteria");

        NavFilterCriteria criteria;

        // The stored criteria object is reused only when prefiltering and one has been set; the
        // freeform path below replaces it anyway.
        if (prefilter() && thisCriteria != null) {
            criteria = thisCriteria;
        } else {
            criteria = new NavFilterCriteria();
        }
        trace.write("criteria=" +criteria);
        if (freeformCriteria == false) {
            // Get from canned panel.
            cannedPanel.getFilterCriteria(criteria, false);
        } else {
            // Unlike getFilterCriteria, this path does not call setFreeform on the new criteria.
            String freeformText = freeformPanel.queryTA.getText();
            criteria = new NavFilterCriteria(freeformText);
        }
        trace.x();
        return criteria;
    }

    /**
     * Delete the criteria from the obj.
     */
    public void deleteFilterCriteria() {
        ((NavObject) obj).setPrefilterCriteria(null);
    }

    /**
     * Handle document listener events - tell the LocateDialog so that it can
     * know when to enable/disable its buttons.
     */
    public void changedUpdate(DocumentEvent event) {
    }

    /**
     * Insert -> firePanelChange
     */
    public void insertUpdate(DocumentEvent event) {
        // Each insertion notifies listeners, so button states can follow every keystroke.
        firePanelChange();
    }

    /**
     * Remove -> firePanelChange
     */
    public void removeUpdate(DocumentEvent event) {
        firePanelChange();
    }

    /**
     * Add something to the list of thingys that get PanelChangeEvent notifications.
     */
    public void addPanelChangeListener(PanelChangeListener item) {
        // Duplicates aren't checked; a listener added twice is notified twice.
        listeners.addElement(item);
    }

    /**
     * Notify those that care that the panel changed.
     */
    public void firePanelChange() {
        // The size is read once, so listeners added during notification aren't called in that
        // pass.
        for (int i = 0, len = listeners.size(); i < len; ++i) {
            PanelChangeListener listener = (PanelChangeListener) (listeners.elementAt(i));
            listener.panelChanged();
        }
    }

    /** Tell the guy up the food chain that the panel changed. */
    public void panelChanged() {
        // Forwards changes from the canned panel to this panel's own listeners.
        firePanelChange();
    }

    /**
     *  Disable the tabbed pages and the SQL button if the type of object selected from the
     *  combo box is not in the list of objects; otherwise enable the SQL button.
     */
    public void tabbedPagesSetEnabled() {
        // Objects that aren't collections always count as having the type in the list.
        boolean typeInList = true;
        String objTypeName = getObjTypeCBXValue();

        if (obj instanceof ObjectCollection) {
            if (LocateAux.getObjTypeFromName((ObjectCollection) obj,
                                             stringTable, objTypeName) == null) {
                typeInList = false;
            }
        }

        // Pages are only disabled here; a type in the list enables the SQL button but leaves the
        // pages as they were.
        if (typeInList == false) {
            tabbedPagesSetEnabled(false);

            parentDlg.setEnabledSQLBtn(false);
        } else {
            parentDlg.setEnabledSQLBtn(true);
        }
    }

    /**
     * Needs both canned and freeform panels, so it must not be called on a data set panel.
     */
    public void tabbedPagesSetEnabled(boolean val) {
        cannedPanel.setEnabled(val);
        freeformPanel.setEnabled(val);
    }
}
