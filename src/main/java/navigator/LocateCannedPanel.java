/*
 * A reusable Swing panel lets the user build up to a fixed number of filter rows, each with a
 * column, a comparison operator and a value, joined by an all-conditions or any-conditions choice.
 * Column lists come from the filter columns of a catalog-column array, and each row's operator
 * list is rebuilt whenever the chosen column's data type changes. The panel can be prefilled from
 * a NavFilterCriteria and writes the rows back into one as either real values or numbered
 * placeholders. A card layout holds one optional per-object-type advise pane. Every edit is
 * reported to registered PanelChangeListeners.
 */
package navigator;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.ContainerColumn;
import common.PanelChangeListener;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Panel with rows of column / operator / value filter entries, an
 * all / any condition choice and an optional advise pane.
 **/
public class LocateCannedPanel extends JPanel
                                 implements ActionListener,
                                            ItemListener,
                                            DocumentListener,
                                            ObjectStatePanelListener,
                                            NvStringPoolValues
{
  /**
   * Card names in the advise CardLayout; the hide card is a blank panel added before the per-type
   * cards, whose names are their row indexes in stringTable.
   */
  protected static final String SHOW_ADVISE_PANE = "S";
  protected static final String HIDE_ADVISE_PANE = "H";
  /**
   * Bit flags tested against predOperator; the constructors that take no operator value pass 3,
   * which sets both bits, so BETWEEN, NOT BETWEEN, IN and NOT IN are offered by default.
   */
  public static final int basicPredicate         = 0x1;
  public static final int betweenPredicate       = 0x2;
  /**
   * Operators that need no value; hasOpWithNoOperand and missingInfo treat a row using one of
   * these as complete even with an empty value field.
   */
  public static final String isNull              = "IS NULL",
                             isNotNull           = "IS NOT NULL";
                             
  /**
   * Operator texts added to the operator combo boxes, plus the action-command prefixes for row
   * combo boxes and the command of the Clear button.
   */
  protected static final String in                  = "IN",
                                notIn               = "NOT IN",
                                between             = "BETWEEN",
                                notbetween          = "NOT BETWEEN",
                                like                = "LIKE",
                                notLike             = "NOT LIKE",
                                colCommand          = "COL",
                                opCommand           = "OP",
                                clearCmd            = "CLEAR";
  protected static final String BLANK_COLUMN        = "";

  /**
   * PanelChangeListener objects notified in order of registration by firePanelChange.
   */
  protected Vector         listeners              = new Vector();
  /**
   * prefilter and changingFilterProperties decide whether setColumns reads, and saveColumns
   * writes, the prefilter criteria of the NavObject.
   */
  protected boolean        prefilter              = false,
                           changingFilterProperties = false,
                           customized             = false,
                           needClearButton        = true;

  /**
   * Row count fixed at construction; every per-row array below has exactly this length.
   */
  protected int            numberOfRows;
  /**
   * Each row is read by index: element 0 is the object-type name used as card key and match text,
   * element 1 is passed to getLocateObjectStateInterface.
   */
  protected String         stringTable[][];
  protected LocateCannedPanel   thisPanel;
  /**
   * Parallel arrays indexed by row number, one column combo box and one operator combo box per
   * row.
   */
  protected JComboBox      columnCBXs[],
                           opCBXs[];
  protected JTextField     valueTFs[],
                           txfMaxRowsToReturn;
  protected JButton        clearButton;
  protected JRadioButton   allBtn, anyBtn;
  /**
   * When false, the advise pane is built but never added to the layout, so its cards stay off
   * screen.
   */
  protected boolean                 showAdvise;

  /**
   * Guards hideOrShowAdvise; it becomes true only at the end of the constructor, after all cards
   * are added.
   */
  protected boolean                 cardLayoutBuilt       = false;
  protected CardLayout              cl;
  protected JPanel                  advisePane;
  protected JPanel                  cardPane1;
  /**
   * Advise card panes keyed by object-type name; only types that returned a
   * LocateObjectStateInterface have an entry.
   */
  protected Hashtable               cardPanes;

  /**
   * Catalog columns from the last setColumns call; null entries are skipped when building the
   * column lists.
   */
  protected NavCatalogColumn        allCols[];
  /**
   * Maps a column combo-box index to an index in allCols. For allCols [A filter, null, B
   * non-filter, C filter] it holds [0, 3], so picking C (combo index 1) resolves to allCols[3]. It
   * is shared by all rows and rebuilt on each updateColumns call.
   */
  protected Vector                  colMap = new Vector();
  /**
   * Data type last chosen in each row; starts null so the first column pick always builds that
   * row's operator list.
   */
  protected Class                   prevColDataTypes[];
  /**
   * Operator last chosen in each row, restored when the row's operator list is rebuilt; starts as
   * an empty string.
   */
  protected String                  prevOps[];
  protected FilterInterface         obj;
  protected boolean                 noColList = false,
                                    enable = true;
  /**
   * Components that were already disabled when the panel was disabled, so enabling the panel again
   * leaves them disabled.
   */
  protected Hashtable               disabledComponents = new Hashtable();
  /**
   * Bit set of predicate kinds; only betweenPredicate is tested, in createFilterEntry.
   */
  protected int                     predOperator;
  protected Hashtable               htOSF;

  /**
   * Used to measure column names; maxColWidth keeps the widest name plus 5 pixels seen during one
   * setColumns call.
   */
  private FontMetrics               fontMetrics;
  private int                       maxColWidth;

  /**
   * The shorter constructors all delegate to the last one, filling in no advise pane, predOperator
   * 3, a null htOSF or no max-rows field as needed.
   */
  public LocateCannedPanel(FilterInterface obj, int n, String[][] stringTable,
                       boolean pf, boolean cf, boolean cfp, boolean needClearButton) {
    this(obj, n, stringTable, pf, cf, cfp, needClearButton, false, 3, null);
  }

  public LocateCannedPanel(FilterInterface obj, int n, String[][] stringTable,
                       boolean pf, boolean cf, boolean cfp, boolean needClearButton, boolean showAdvise, Hashtable htOSF) {
    this(obj, n, stringTable, pf, cf, cfp, needClearButton, showAdvise, 3, htOSF);
  }

  public LocateCannedPanel(FilterInterface obj, int n, String[][] stringTable,
                       boolean pf, boolean cf, boolean cfp, boolean needClearButton, boolean showAdvise, Hashtable htOSF, boolean addMaxRowsRequested) {
    this(obj, n, stringTable, pf, cf, cfp, needClearButton, showAdvise, 3, htOSF, addMaxRowsRequested);
  }

  public LocateCannedPanel(FilterInterface obj, int n, String[][] stringTable,
                       boolean pf, boolean cf, boolean cfp, boolean needClearButton, boolean showAdvise, int predOperator, Hashtable htOSF) {
    this(obj, n, stringTable, pf, cf, cfp, needClearButton, showAdvise, predOperator, htOSF, false);
  }

  /**
   * Builds the column, operator and value grids, the optional Clear button and max-rows field, the
   * all/any radio buttons and the advise card pane, then notifies listeners once. The cf argument
   * is not stored. Combo boxes start empty until setColumns is called.
   */
  public LocateCannedPanel(FilterInterface obj, int n, String[][] stringTable,
                       boolean pf, boolean cf, boolean cfp, boolean needClearButton, boolean showAdvise, int predOperator, Hashtable htOSF, boolean addMaxRowsRequested) {
    CommonTrace logger = new NavTrace(this, "constructor");
    // Font metrics are taken once here from the application font and later used to size the first
    // column combo box.
    fontMetrics = getFontMetrics(AppearanceManager.getFont(this));

    String clearName   = NvStringPool.get(NV_LC_CLEAR);
    this.prefilter = pf;
    this.changingFilterProperties = cfp;
    this.needClearButton   = needClearButton;
    this.showAdvise = showAdvise;
    this.predOperator = predOperator;
    this.htOSF = htOSF;
    thisPanel = this;
    this.obj = obj;

    numberOfRows  = n;
    this.stringTable  = stringTable;

    String colName           = NvStringPool.get(NV_LC_COLUMN),
           opName            = NvStringPool.get(NV_LC_COMPARISON),
           valueName         = NvStringPool.get(NV_LC_VALUES),
           allName           = NvStringPool.get(NV_LC_ALL_COND),
           anyName           = NvStringPool.get(NV_LC_ANY_COND);

    setLayout(new BorderLayout());

    JPanel columnPanel = new JPanel();
    columnPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    // One grid row more than numberOfRows, for the heading label above the combo boxes; the
    // operator and value grids use the same shape so the rows line up.
    columnPanel.setLayout(new GridLayout(numberOfRows + 1, 1, 3, 3));
    columnPanel.add(new JLabel(colName));
    prevColDataTypes = new Class[numberOfRows];
    prevOps = new String[numberOfRows];
    columnCBXs   = new JComboBox[numberOfRows];
    for (int i = 0; i < numberOfRows; i++) {
      prevColDataTypes[i] = null;
      prevOps[i] = "";

      // Column combo boxes get an ItemListener and operator combo boxes an ActionListener, so a
      // column change rebuilds operators while an operator change only records prevOps.
      columnCBXs[i] = createColumnComboBox(colCommand + String.valueOf(i), this);
      columnPanel.add(columnCBXs[i]);
    }
    columnPanel.setBorder(new EmptyBorder(0, 5, 0, 0));

    JPanel opPanel = new JPanel();
    opPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    opPanel.setLayout(new GridLayout(numberOfRows + 1, 1, 3, 3));
    opPanel.add(new JLabel(opName));
    opCBXs   = new JComboBox[numberOfRows];
    for (int i = 0; i < numberOfRows; i++) {
      opCBXs[i]   = new JComboBox();
      opCBXs[i].setEditable(false);
      opCBXs[i].setActionCommand(opCommand + String.valueOf(i));
      opCBXs[i].addActionListener(this);
      opPanel.add(opCBXs[i]);
    }
    opPanel.setBorder(new EmptyBorder(0, 5, 0, 0));

    JPanel valuePanel = new JPanel();
    valuePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    valuePanel.setLayout(new GridLayout(numberOfRows + 1, 1, 3, 3));
    valuePanel.add(new JLabel(valueName));
    valueTFs = new JTextField[numberOfRows];
    for (int i = 0; i < numberOfRows; i++) {
      valueTFs[i] = new JTextField();
      // Typing or deleting in any value field fires a panel change through insertUpdate or
      // removeUpdate.
      valueTFs[i].getDocument().addDocumentListener(this);
      valuePanel.add(valueTFs[i]);
    }

    valuePanel.setBorder(new EmptyBorder(0, 5, 0, 5));

    // Set focus-traversal path: column, operator, value, then the
    // column of the next row.
    for (int i = 0; i < numberOfRows; i++) {
      columnCBXs[i].setNextFocusableComponent(opCBXs[i]);
      opCBXs[i].setNextFocusableComponent(valueTFs[i]);
    }

    // Stops one row short because the last value field has no following row.
    for (int i = 0; i < numberOfRows - 1; i++) {
      valueTFs[i].setNextFocusableComponent(columnCBXs[i + 1]);
    }

    JPanel topPanel = CMDef.addBorderPanes(null, CMDef.addBorderPanes(null, columnPanel, opPanel, null, null), valuePanel, null, null);
    if (this.needClearButton) {
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BorderLayout());
      buttonPanel.add(clearButton = new JButton(clearName), BorderLayout.EAST);
      clearButton.setMnemonic(NvStringPool.getMnemonic(NV_LC_CLEAR));
      clearButton.setActionCommand(clearCmd);
      clearButton.addActionListener(this);
      buttonPanel.setBorder(new EmptyBorder(5, 5, 0, 5));
      topPanel = CMDef.addBorderPanes(topPanel, null, null, buttonPanel, null);
    }

    // Add max rows to return panel if requested.
    if (addMaxRowsRequested) {
      JPanel maxRowsOuterPanel = new JPanel();
      maxRowsOuterPanel.setBorder(new EmptyBorder(5, 5, 0, 5));
      maxRowsOuterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      maxRowsOuterPanel.setLayout(new BorderLayout());
      JLabel maxRowsLabel = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_MAX_NUM_ROWS_TO_RETURN));
      maxRowsOuterPanel.add(BorderLayout.WEST, maxRowsLabel);
      txfMaxRowsToReturn = new JTextField();
      maxRowsOuterPanel.add(BorderLayout.CENTER, txfMaxRowsToReturn);
      topPanel = CMDef.addBorderPanes(topPanel, null, null, null, maxRowsOuterPanel);
    }

    /*
     * Set up for any / all panel.
     */
    JPanel partialSouthOuterPanel = new JPanel();
    partialSouthOuterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    partialSouthOuterPanel.setLayout(new GridLayout(1, 2));
    ButtonGroup group = new ButtonGroup();
    allBtn = new JRadioButton(allName);
    CMDef.setRadioButton(allBtn, partialSouthOuterPanel, group, true);
    allBtn.setMnemonic(NvStringPool.getMnemonic(NV_LC_ALL_COND));
    allBtn.setHorizontalAlignment(SwingConstants.LEFT);

    anyBtn = new JRadioButton(anyName);
    CMDef.setRadioButton(anyBtn, partialSouthOuterPanel, group, false);
    anyBtn.setMnemonic(NvStringPool.getMnemonic(NV_LC_ANY_COND));
    anyBtn.setHorizontalAlignment(SwingConstants.LEFT);
    partialSouthOuterPanel.setBorder(new EmptyBorder(5, 5, 0, 0));

    JPanel partialSouthInnerPanel = CMDef.pinBorderPaneNW(partialSouthOuterPanel);

    /*
     * Set up for advise pane.
     */
    advisePane = new JPanel();
    cl = new CardLayout();
    advisePane.setLayout(cl);
    advisePane.add(new JPanel(), HIDE_ADVISE_PANE);
    // With no stringTable, only the blank hide card exists and cardPanes stays null.
    if (stringTable != null) {
      cardPanes = new Hashtable(stringTable.length);
      for (int i = 0; i < stringTable.length; i++) {
        String idx = String.valueOf(i);
        // obj is cast to LocateInterface here, so an obj of another kind fails with
        // ClassCastException once stringTable is non-null.
        LocateObjectStateInterface loci = ((LocateInterface)obj).getLocateObjectStateInterface(obj, stringTable[i][1]);
        if (loci != null) {
          cardPane1 = loci.getCardPane(htOSF);
          cardPanes.put(stringTable[i][0], cardPane1);
          advisePane.add(cardPane1, idx);
          ((ObjectStatePanelInterface)cardPane1).addObjectStatePanelListener(this);
        }
        else {
          // A blank card keeps the card names matching stringTable indexes even for types without
          // an advise pane.
          advisePane.add(new JPanel(), idx);
        }
      }
    }

    cl.show(advisePane, SHOW_ADVISE_PANE);

    // Set only after every card is added, so hideOrShowAdvise ignores calls made during
    // construction.
    cardLayoutBuilt = true;
    JPanel nwPinnedAdvisePane = CMDef.pinBorderPaneNW(advisePane);
    JPanel tmpPanel;
    if (this.showAdvise) {
      tmpPanel = CMDef.addBorderPanes(topPanel, null, partialSouthInnerPanel, null, nwPinnedAdvisePane);
    }
    else {
      tmpPanel = CMDef.addBorderPanes(topPanel, null, partialSouthInnerPanel, null, null);
    }
    add(tmpPanel, BorderLayout.NORTH);

    // Listeners added after construction do not see this first notification; the list is empty at
    // this point.
    firePanelChange();
    logger.x();
  }

  /**
   * Static helper shared with subclasses; the combo box reports through ItemListener, not
   * ActionListener.
   */
  protected static JComboBox createColumnComboBox(String command,
                                                   LocateCannedPanel l){
    JComboBox  columnCBX = new JComboBox();
    columnCBX.setEditable(false);
    columnCBX.setActionCommand(command);
    columnCBX.addItemListener(l);
    return columnCBX;
  }

  public void clearValueTFs()
  {
    for (int i = 0; i < numberOfRows; i++) {
      valueTFs[i].setText("");
    }
  }
  /**
   * With null columns, every row's column and operator combo boxes are emptied and noColList is
   * set. Otherwise each row is filled either from the stored prefilter criteria or from the filter
   * columns in order, and the first column combo box is widened to the longest name.
   */
  public void setColumns(String objType, NavCatalogColumn[] allCols)
  {
    CommonTrace logger = new NavTrace(this, "setColumns");
    this.allCols = allCols;
    // Clearing the remembered types means the next column choice in any row rebuilds its operator
    // list.
    if (this.allCols == null) {
      for (int i = 0; i < numberOfRows; i++) {
        prevColDataTypes[i] = null;
      }
      for (int i = 0; i < numberOfRows; i++) {
        JComboBox cb = columnCBXs[i];
        cb.removeItemListener(thisPanel);
        if (cb.getItemCount() > 0) {
          cb.removeAllItems();
        }
        cb = opCBXs[i];
        cb.removeItemListener(thisPanel);
        if (cb.getItemCount() > 0) {
          cb.removeAllItems();
        }
      }
      // noSuchEntry and missingInfo report true while this flag is set, and getFilterCriteria adds
      // no rows.
      noColList = true;
    }
    else {
      NavFilterCriteria fc = null;
      // Stored criteria are read only when editing prefilter or filter properties; a plain locate
      // always starts from the defaults.
      if ((changingFilterProperties) || (prefilter)) {
        fc = ((NavObject)obj).getPrefilterCriteria();
      }

      int fcSize = 0;
      if (fc != null) {
        fcSize = fc.numberOfCriteria();
      }
      /*
       * Track the widest filter column name; it becomes the preferred
       * width of the first column combo box.
       */

      maxColWidth = 0;
      // Stored criteria are used only when they cover every row: with 3 rows and 2 criteria the
      // default columns are shown instead.
      if ((fc != null) && (fcSize > 0) && (numberOfRows <= fcSize)) {
        for (int i = 0; i < numberOfRows; i++) {
          updateColumns(i, this.allCols, fc);
        }
        if (fc.isAndOperator())
          allBtn.setSelected(true);
        else
          anyBtn.setSelected(true);
      }
      else {
        for (int i = 0; i < numberOfRows; i++) {
          updateColumns(i, this.allCols);
        }
      }
      noColList = false;
      // Only the preferred width of row 0 is set; the grid layout gives the other rows the same
      // width.
      Dimension size = columnCBXs[0].getPreferredSize();
      size.width = maxColWidth;
      columnCBXs[0].setPreferredSize(size);
    }
    logger.x();
  }

  /**
   * Resolves the object-type string into the type key expected by getCatalogColumns and passes the
   * columns on. If the result is not a NavCatalogColumn array, the error is logged and the column
   * lists stay as they were.
   */
  public void setColumns(String objType) {
    CommonTrace logger = new NavTrace(this, "setColumns");
    String type = null;

    if (obj instanceof ObjectCollection) {
      type = LocateAux.getObjTypeFromName((ObjectCollection)obj, stringTable, objType);
    }
    else if (obj instanceof LocateInterface) {
      if (stringTable != null) {
        type = LocateAux.getObjTypeFromName(stringTable, objType);
      }
      else {
        type = obj.getClass().getName();
      }
    }
    else {
      type = obj.getClass().getName();
    }
    // getCatalogColumns is called on obj with obj itself as first argument.
    try {
      setColumns(objType, (NavCatalogColumn[])obj.getCatalogColumns(obj, type));
    }
    catch (ClassCastException cce) {
      logger.write("setColumns: obj.getCatalogColumns() did not return object of type NavCatalogColumn[] - " + cce);
    }
    logger.x();
  }

  /**
   * Fills one row's column combo box with every filter column and picks a default: row n selects
   * the n-th filter column.
   */
  protected void updateColumns(int ndx, NavCatalogColumn[] columns) {
    CommonTrace logger = new NavTrace(this, "updateColumns(1)");
    JComboBox   cb      = columnCBXs[ndx];
    // The listener is detached during the rebuild so removing and adding items does not trigger
    // columnItemStateChanged on a half-built list; the call below then runs it once.
    cb.removeItemListener(thisPanel);
    if (cb.getItemCount() > 0) {
      cb.removeAllItems();
    }

    int colsSize = columns.length;
    // Cleared and rebuilt for each row; the same column array yields the same mapping, so all rows
    // agree.
    colMap.removeAllElements();

    DefaultComboBoxModel cbm = new DefaultComboBoxModel();
    String colName;
    for (int i = 0; i < colsSize; i++) {
      if (columns[i] == null)
        continue;
      if (columns[i].isFilterColumn()) {
        colName = columns[i].getColumnName();
        cbm.addElement(colName);
        colMap.addElement(new Integer(i));
        int thisLen = fontMetrics.stringWidth(colName) + 5;
        maxColWidth = (maxColWidth < thisLen) ? thisLen : maxColWidth;
      }
    }
    // With 2 filter columns and 3 rows, rows 0 and 1 select columns 0 and 1, while row 2 gets an
    // empty entry appended at index 2 and selected, so it starts with no column.
    if (ndx < colMap.size()) {
      cb.setModel(cbm);
      cb.setSelectedIndex(ndx);
    }
    else {
      colName = "";
      cbm.addElement(colName);
      cb.setModel(cbm);
      cb.setSelectedIndex(cb.getItemCount() - 1);
    }
    // Builds the operator list for the default column; nothing happens for the empty entry.
    columnItemStateChanged(ndx);

    cb.addItemListener(thisPanel);
    logger.x();
  }

  /**
   * Restores one row from the stored criterion at the same index: column, then operator, then
   * value. Rows beyond the stored criteria are left untouched.
   */
  protected void updateColumns(int ndx, NavCatalogColumn[] columns,
                               NavFilterCriteria fc)
  {
    CommonTrace logger = new NavTrace(this, "updateColumns(2)");
    JComboBox columnCBX = columnCBXs[ndx];
    JComboBox opCBX     = opCBXs[ndx];
    JTextComponent valueTF = valueTFs[ndx];

    if (fc.getFilterCriteria().size() > ndx) {
      NavFilterCriterion fcc = fc.getFilterCriterion(ndx);
      ContainerColumn chosenColumn = fcc.column;
      // All three row listeners are detached so restoring values fires neither column events nor
      // panel changes; they are added back in reverse order at the end.
      columnCBX.removeItemListener(thisPanel);
      opCBX.removeItemListener(thisPanel);
      valueTF.getDocument().removeDocumentListener(thisPanel);

      if (columnCBX.getItemCount() > 0) {
        columnCBX.removeAllItems();
      }
      int colsSize = columns.length;
      colMap.removeAllElements();
      DefaultComboBoxModel cbm = new DefaultComboBoxModel();
      String colName;
      for (int i = 0; i < colsSize; i++) {
        if (columns[i] == null)
          continue;
        if (columns[i].isFilterColumn()) {
          colName = columns[i].getColumnName();
          cbm.addElement(colName);
          colMap.addElement(new Integer(i));
          int thisLen = fontMetrics.stringWidth(colName) + 5;
          maxColWidth = (maxColWidth < thisLen) ? thisLen : maxColWidth;
        }
      }
      logger.write("colMap size=" + colMap.size());
      // A stored blank column gets an extra empty entry; a stored name missing from the list
      // leaves the new model's first item selected, since setSelectedItem ignores unknown items in
      // a non-editable combo box.
      colName = chosenColumn.getColumnName();
      if (colName.equals("")) {
        cbm.addElement(colName);
      }
      columnCBX.setModel(cbm);
      columnCBX.setSelectedItem(colName);

      // The operator list must exist before the stored operator can be selected, so this call
      // comes before setSelectedItem(fcc.op).
      columnItemStateChanged(ndx);
      opCBX.setSelectedItem(fcc.op);
      valueTF.setText(fcc.value);

      valueTF.getDocument().addDocumentListener(thisPanel);
      opCBX.addItemListener(thisPanel);
      columnCBX.addItemListener(thisPanel);
    }
    logger.x();
  }

  /**
   * chosenObj is not used. The criteria are always filled, but stored back on the object only in
   * prefilter or filter-properties mode.
   */
  public void saveColumns(NavObject thisObj, String chosenObj,
                          NavFilterCriteria fc) {
    CommonTrace logger = new NavTrace(this, "saveColumns");
    getFilterCriteria(fc, true);
    if ((changingFilterProperties) || (prefilter)) {
      thisObj.setPrefilterCriteria(fc);
    }
    logger.x();
  }

  /**
   * Rebuilds a row's operator list for the column's data type and reselects the row's previous
   * operator when it still applies.
   */
  protected void createFilterEntry(NavCatalogColumn catalogColumn, int ndx) {
    String selectedOp = prevOps[ndx];

    JComboBox opCB      = opCBXs[ndx];
    // Adding the first item to an empty combo box selects it and fires an action event; removing
    // the listener keeps that event from overwriting prevOps before it is read.
    opCB.removeActionListener(thisPanel);
    if (opCB.getItemCount() > 0) {
      opCB.removeAllItems();
    }

    // Find out what relational operators can be used with the column's
    // data type.
    Class colType = catalogColumn.getColumnClass();

    // NavObject columns are offered the same operators as text columns, including LIKE and NOT
    // LIKE.
    if (colType == NavObject.class) {
      colType = String.class;
    }
    if (colType == String.class) {
      opCB.addItem(like);
      opCB.addItem(notLike);
    }
    opCB.addItem("=");
    opCB.addItem("<>");
    opCB.addItem("<");
    opCB.addItem("<=");
    opCB.addItem(">");
    opCB.addItem(">=");
    opCB.addItem(isNull);
    opCB.addItem(isNotNull);
    // Only this bit adds the range and list operators; the basic bit is not consulted.
    if ((predOperator & betweenPredicate) != 0) {
      opCB.addItem(between);
      opCB.addItem(notbetween);
      opCB.addItem(in);
      opCB.addItem(notIn);
    }

    // If the same data column re-appears again, select the same old
    // condition; otherwise, select the first condition only.
    if ((selectedOp != null) && (!selectedOp.equals("")) &&
         ((!selectedOp.equals(like) && !selectedOp.equals(notLike)) || (colType == String.class))) {
      opCB.setSelectedItem(selectedOp);
    }
    else {
      // Nothing usable was remembered, so the first operator in the new list is recorded. For a
      // row that had LIKE and now has an Integer column, the operator becomes "=".
      prevOps[ndx] = (String)opCB.getSelectedItem();
    }
    opCB.addActionListener(thisPanel);
    firePanelChange();
  }

  /**
   * Decides whether a new column type can keep the current operator list: identical types, String
   * with NavObject, and Integer with Float count as compatible in both directions.
   */
  protected boolean compatibleType(Class newType, Class prevType) {
    if (newType == prevType) {
      return true;
    }
    if ((newType == String.class) &&
        (prevType == NavObject.class)) {
      return true;
    }
    if ((newType == NavObject.class) &&
        (prevType == String.class)) {
      return true;
    }
    if ((newType == Integer.class) &&
        (prevType == Float.class)) {
      return true;
    }
    if ((newType == Float.class) &&
        (prevType == Integer.class)) {
      return true;
    }
    return false;
  }

  /**
   * Shows the advise card of the first stringTable row whose name equals objName, or the blank
   * card when no row matches or there is no stringTable.
   */
  public void hideOrShowAdvise(String objName) {
    CommonTrace logger = new NavTrace(this, "hideOrShowAdvise");
    if (!cardLayoutBuilt) {
      logger.x();
      return;
    }
    if (stringTable != null) {
      for (int i = 0; i < stringTable.length; i++) {
        // objName must be non-null when stringTable is set, or equals throws.
        if (objName.equals(stringTable[i][0])) {
          String idx = String.valueOf(i);
          cl.show(advisePane, idx);
          logger.x();
          return;
        }
      }
    }
    cl.show(advisePane, HIDE_ADVISE_PANE);
    logger.x();
  }

  /**
   * Switches between the SHOW_ADVISE_PANE and HIDE_ADVISE_PANE card names; calls made before the
   * cards are built are ignored.
   */
  public void hideOrShowAdvise(boolean showAdvise) {
    if (!cardLayoutBuilt) {
      return;
    }
    if (showAdvise) {
      cl.show(advisePane, SHOW_ADVISE_PANE);
    }
    else {
      cl.show(advisePane, HIDE_ADVISE_PANE);
    }
  }

  /**
   * Returns the values of the advise pane for the named type, or null when the type is unknown or
   * has no pane.
   */
  public Hashtable getValuesFromCardPane(String objType) {
    CommonTrace logger = new NavTrace(this, "getValuesFromCardPane");
    Hashtable retval = null;
    if (stringTable != null) {
      for (int i = 0; i < stringTable.length; i++) {
        if (objType.equals(stringTable[i][0])) {
          ObjectStatePanelInterface ospi = (ObjectStatePanelInterface)cardPanes.get(stringTable[i][0]);
          logger.x();
          if (ospi != null)
            retval = ospi.getValues();
          return retval;
        }
      }
    }
    logger.x();
    return retval;
  }

  /**
   * Asks the type's advise pane for its operator type; returns 0 when the type is unknown or has
   * no pane.
   */
  public int getOpType(String objType) {
    if (stringTable != null) {
      for (int i = 0; i < stringTable.length; i++) {
        if (objType.equals(stringTable[i][0])) {
          ObjectStatePanelInterface ospi = (ObjectStatePanelInterface)cardPanes.get(stringTable[i][0]);
          if (ospi == null)
            return 0;
          return ospi.getOpType();
        }
      }
    }
    return 0;
  }

  // ActionListener Interface method
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    // Clear empties only the value fields; column and operator choices stay as they are.
    if (command.equals(clearCmd)) {
      for (int i = 0; i < numberOfRows; i++) {
        valueTFs[i].setText("");
      }
      return;
    }

    // Each row's operator combo box has its own command, so only the matching row records its new
    // operator.
    for (int i = 0; i < numberOfRows; i++) {
      if (command.equals(opCommand + String.valueOf(i))) {
        prevOps[i] = (String)opCBXs[i].getSelectedItem();
        firePanelChange();
      }
    }
  }

  // ItemListener Interface method
  public void itemStateChanged(ItemEvent e) {
    // Identify which combo box was clicked on.
    JComboBox src = (JComboBox)e.getSource();
    // The event's state is not checked, so both deselect and select events reach
    // columnItemStateChanged; once the new type is recorded in prevColDataTypes, the repeat call
    // keeps the operator list.
    for (int i = 0; i < numberOfRows; i++) {
      if (columnCBXs[i] == src) {
        columnItemStateChanged(i);
      }
    }
  }

  /**
   * Looks up the row's selected column through colMap and rebuilds the operator list only when the
   * data type is incompatible with the row's previous type. The empty entry is ignored.
   */
  public void columnItemStateChanged(int colNdx) {
    CommonTrace logger = new NavTrace(this, "columnItemStateChanged");
    JComboBox columnCBX = columnCBXs[colNdx];
    // The selected item is cast to String, so this expects a non-empty model.
    if (!(((String)columnCBX.getSelectedItem()).equals(""))) {
      int ndx = columnCBX.getSelectedIndex();
      // The combo index is translated through colMap because the list skips null and non-filter
      // columns.
      int theSelectedColumn = ((Integer)colMap.elementAt(ndx)).intValue();
      NavCatalogColumn cc =  allCols[theSelectedColumn];
      logger.write("ndx=" + ndx + ", offset=" + theSelectedColumn +
                   ", selected column=" + cc.getName());
      Class colType = cc.getColumnClass();

      //  Create new filter entry if the column class type is
      // different from type of previously selected column(s).
      if (!compatibleType(colType, prevColDataTypes[colNdx])) {
        createFilterEntry(cc, colNdx);
      }
      // Recorded even when no rebuild happened, so a later Float column after an Integer one is
      // compared against Integer.
      prevColDataTypes[colNdx] = colType;
    }
    logger.x();
  }

  // DocumentListener Interface methods
  public void changedUpdate(DocumentEvent e) {}

  /**
   * Any text change in a value field counts as a panel change; attribute changes through
   * changedUpdate are ignored.
   */
  public void insertUpdate(DocumentEvent e) {
    firePanelChange();
  }

  public void removeUpdate(DocumentEvent e) {
    firePanelChange();
  }

  /**
   * Edits in an advise card pane are forwarded to this panel's listeners.
   */
  public void contentChanged(ObjectStatePanelInterface ospi) {
    firePanelChange();
  }

  /**
   * True only while setColumns has no columns.
   */
  public boolean noSuchEntry() {
    if (noColList) {
      return true;
    }
    return false;
  }

  /**
   * Returns false as soon as one row is complete. For example, with row 0 = column X, "=", value "
   * ", and row 1 = column X, IS NULL, row 0 is skipped because its trimmed value is empty, and row
   * 1 returns false.
   */
  public boolean missingInfo() {
    if (noColList) {
      return true;
    }
    for (int i = 0; i < numberOfRows; i++) {
      if (columnCBXs[i].getSelectedItem() != null &&
           !(((String)columnCBXs[i].getSelectedItem()).equals(""))) {
        // Doesn't have empty value only when an operation is set that does
        // not need value or operation does need value
        // and value field has data in it.
        if (hasOpWithNoOperand(i) ||
             (valueTFs[i].getText().trim().length() > 0)) {
          return false;
        }
      }
    }
    // Also reached when every row has the empty column entry.
    return true;
  }

  /**
   * Fills fc with the all/any operator, then adds either placeholder entries or the actual row
   * values, and finally the max-rows text. Entries are appended, so fc should start without
   * criteria.
   */
  public void getFilterCriteria(NavFilterCriteria fc, boolean selectionCriteria) {
    CommonTrace logger = new NavTrace(this, "getFilterCriteria");
    // The radio buttons form one group, so "any" means OR and every other state means AND.
    if (anyBtn.isSelected()) {
      fc.setRelationalOperator(NavFilterCriteria.orOperator);
    }
    else {
      fc.setRelationalOperator(NavFilterCriteria.andOperator);
    }
    // Incomplete input yields a template only when selectionCriteria is true; otherwise no rows
    // are added.
    if (missingInfo()) {
      if (selectionCriteria) {
        logger.write("Build template");
        // Only rows with a selected column become template entries.
        if (!noColList) {
          for (int i = 0; i < numberOfRows; i++) {
            if (columnCBXs[i].getSelectedItem() != null &&
                 !(((String)columnCBXs[i].getSelectedItem()).equals(""))) {
              // Template values are placeholders numbered from 1 by row: row 0 becomes
              // "{expression1}", row 2 "{expression3}". A row with an empty column adds nothing,
              // so the numbers can skip.
              int ndx = columnCBXs[i].getSelectedIndex();
              int theSelectedColumn = ((Integer)colMap.elementAt(ndx)).intValue();
              String colName;
              // Columns that fold have their SQL name uppercased for the criterion, matching how
              // setPrefillCriteria compares names.
              if (allCols[theSelectedColumn].fold())
                colName = allCols[theSelectedColumn].getSQLColumnName().toUpperCase();
              else
                colName = allCols[theSelectedColumn].getSQLColumnName();
              Class  colType  = allCols[theSelectedColumn].getColumnClass();
              NavFilterCriterion fcc = new NavFilterCriterion(new ContainerColumn(colName, colType),
                                                     (String)opCBXs[i].getSelectedItem(),
                                                     "{" + "expression" + String.valueOf(i + 1) + "}");
              fc.addFilterCriterion(fcc);
            }
          }
        }
      }
    }
    else {
      // In this branch every row adds an entry, keeping criteria positions aligned with rows for
      // updateColumns to restore by index.
      logger.write("Build selection criteria");
      if (!noColList) {
        for (int i = 0; i < numberOfRows; i++) {
          // Unlike the template branch, there is no null check here; the selected item is cast
          // directly.
          if (!((String)columnCBXs[i].getSelectedItem()).equals("")) {
            int ndx = columnCBXs[i].getSelectedIndex();
            int theSelectedColumn = ((Integer)colMap.elementAt(ndx)).intValue();
            String colName = allCols[theSelectedColumn].getColumnName();
            String colFoldName;
            if (allCols[theSelectedColumn].fold())
              colFoldName = allCols[theSelectedColumn].getSQLColumnName().toUpperCase();
            else
              colFoldName = allCols[theSelectedColumn].getSQLColumnName();
            Class  colType  = allCols[theSelectedColumn].getColumnClass();
            boolean fold = allCols[theSelectedColumn].fold();

            NavFilterCriterion fcc = new NavFilterCriterion(new NavCatalogColumn(colName, colType, colFoldName, true, fold),
                                                   (String)opCBXs[i].getSelectedItem(),
                                                   valueTFs[i].getText());
            fc.addFilterCriterion(fcc);
          }
          else {
            // A row without a column is stored as an empty String column with an empty value but
            // its current operator.
            String colName = "";
            Class  colType  = String.class;
            NavFilterCriterion fcc = new NavFilterCriterion(new NavCatalogColumn(colName, colType, "", true, false),
                                                   (String)opCBXs[i].getSelectedItem(),
                                                   "");
            fc.addFilterCriterion(fcc);
          }
        }
      }
    }
    // The field exists only when max rows was requested at construction; its raw text is passed on
    // without checking.
    if (txfMaxRowsToReturn != null) {
      String s = txfMaxRowsToReturn.getText();
      if (s != null)
        fc.setMaxRowsToReturn(s);
    }
    logger.x();
  }

  /**
   * True only for IS NULL and IS NOT NULL; a row with no operator selected counts as needing a
   * value.
   */
  protected boolean hasOpWithNoOperand(int ndx) {
    String op = (String)opCBXs[ndx].getSelectedItem();
    if (op != null) {
      if (op.equals(isNull) || op.equals(isNotNull)) {
        return true;
      }
    }
    return false;
  }

  // Register the listener for Panel changes.
  public void addPanelChangeListener (PanelChangeListener pcl) {
    // Duplicates are not checked, so a listener added twice is notified twice.
    listeners.addElement(pcl);
  }

  // This method indicates that something within the panel has been changed.
  protected void firePanelChange () {
    // The size is read once before the loop.
    int size = listeners.size();
    for (int i = 0; i < size; i++) {
      ((PanelChangeListener)listeners.elementAt(i)).panelChanged();
    }
  }

  /**
   * Copies value and operator from each criterion into the first row whose selected column's SQL
   * name matches. Null or empty criteria do nothing, and columns are not changed.
   */
  public void setPrefillCriteria(NavFilterCriteria fc) {
    CommonTrace logger = new NavTrace(this, "setPrefillCriteria");
    if (fc == null) {
      logger.x();
      return;
    }
    Vector v = fc.getFilterCriteria();
    if ((v == null) || (v.size() == 0)) {
      logger.x();
      return;
    }
    NavFilterCriterion fcc;
    int size = v.size();
    for (int j = 0; j < size; j++) {
      fcc = (NavFilterCriterion)v.elementAt(j);
      String colKey  = fcc.column.getSQLColumnName();
      boolean fold = fcc.column.fold();
      boolean found = false;
      // The search stops at the first match, so two criteria on the same column both land in that
      // row and the later one wins.
      for (int i = 0; (i < numberOfRows) && !found; i++) {
        int ndx = columnCBXs[i].getSelectedIndex();
        if (ndx >= colMap.size())
          continue; // the blank entry of a row without a column
        int theSelectedColumn = ((Integer)colMap.elementAt(ndx)).intValue();
        String colFoldKey;
        if (fold) {
          colFoldKey = allCols[theSelectedColumn].getSQLColumnName().toUpperCase();
        }
        else {
          colFoldKey = allCols[theSelectedColumn].getSQLColumnName();
        }
        // The criterion's fold flag decides whether the row's SQL name is uppercased before
        // comparing; the criterion's own name is used as stored.
        if (colKey.equals(colFoldKey)) {
          valueTFs[i].setText(fcc.value);
          opCBXs[i].setSelectedItem(fcc.op);
          found = true;
        }
      }
    }
    logger.x();
  }

  /**
   * Returns null for a type without a pane, but a new empty panel when no cards were built at all.
   */
  public JPanel getCurrentCardPane(String obj) {
    if (cardPanes != null)
      return (JPanel)cardPanes.get(obj);
    else
      return new JPanel();
  }

  public JTextField[] getValueTFs() {
    return valueTFs;
  }

  public JTextField getValueTF(int i) {
    return valueTFs[i];
  }

  /**
   * Synchronized toggle; repeating the current state does nothing, which keeps disabledComponents
   * from being rebuilt on a second disable.
   */
  public void setEnabled(boolean enable) {
    synchronized(this) {
      if (this.enable != enable) {
        this.enable = enable;
        if (enable)
          enableAllComponents();
        else
          disableAllComponents();
      }
    }
  }

  /**
   * While disabled, events sent to the panel itself are dropped instead of dispatched.
   */
  protected void processEvent(AWTEvent event) {
    if (enable)
      super.processEvent(event);
  }

  protected void processComponentEvent(ComponentEvent event) {
    if (enable)
      super.processComponentEvent(event);
  }

  /**
   * A fresh table is started on each disable so only the components disabled at this moment are
   * remembered.
   */
  protected void disableAllComponents() {
    disabledComponents = new Hashtable();
    Component[] components = this.getComponents();
    for (int i=0; i<components.length; i++)
      this.disableComponent(components[i]);
  }

  private void disableComponent(Component component) {
    if (component instanceof Container) {
      Container cont = (Container)component;
      Component[] compList = cont.getComponents();
      for (int i=0; i<compList.length; i++) {
        this.disableComponent(compList[i]);
      }
    }
    // Children are visited before their container, so a container's own enabled state is checked
    // after its contents are handled.
    if (component.isEnabled()) {
      component.setEnabled(false);
    }
    else {
      // Components that are already disabled are recorded instead of changed, so enableComponent
      // can skip them later.
      disabledComponents.put(component, "");
    }
  }

  protected void enableAllComponents() {
    Component[] components = this.getComponents();
    for (int i=0; i<components.length; i++)
      this.enableComponent(components[i]);
  }

  /**
   * Walks the tree like disableComponent and re-enables every component not recorded as disabled
   * beforehand.
   */
  protected void enableComponent(Component component) {
    if (component instanceof Container) {
      Container cont = (Container)component;
      Component[] compList = cont.getComponents();
      for (int i=0; i<compList.length; i++) {
        this.enableComponent(compList[i]);
      }
    }
    // Components added while the panel was disabled are not in the table, so they are enabled here
    // too.
    if (!disabledComponents.containsKey(component))
      component.setEnabled(true);
  }
}
