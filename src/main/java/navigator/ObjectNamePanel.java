package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.ListTextField;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * A panel that consists of a multiple entry area where a name may be specified,
 * using one or more fields (owner, name, column, etc.) depending on the object type.
 * layout choices: HORIZONTAL (1) or VERTICAL (2)
 * if alignTo is 0 the panel determines its own label widths - otherwise it
 * aligns to the labels of the given object type
 */
public abstract class ObjectNamePanel extends JPanel
  implements ActionListener, LocateLTFListener
{
  /**
   * Values for objectLayout; any value other than HORIZONTAL is laid out as the vertical grid.
   */
  public static final int HORIZONTAL = 1;
  public static final int VERTICAL = 2;

  protected LocateListTextField[] ltfs;
  protected JLabel[] labels;
  protected Object[] lists;
  protected int numFields;
  protected Component compToDisable;
  protected int objectLayout;
  protected int objectType;

  /**
   * 0 means the panel sizes its own labels; otherwise this is an object type whose labels set the
   * widths.
   */
  protected int alignTo;
  protected Object relatedTo;

  /**
   * Only a CommonDialog or a JFrame is handed on to the fields as the list dialog parent.
   */
  protected Window parentForList;

  /**
   * Constructs an ObjectNamePanel.
   * 
   * @param comp A component associated with the panel.  May be null.
   * @param parent The parent window in which the panel appears.  May be null.
   * @param layout The layout of the panel - either VERTICAL or HORIZONTAL.
   * @param alignTo If aligning to other panel, the objectType constant.
   */
  public ObjectNamePanel(Component comp, CommonDialog parent, int layout,
                          int alignTo) {
    this(comp, layout, parent, alignTo);
  }

  /**
   * Constructs an ObjectNamePanel.
   * 
   * @param comp A component associated with the panel.  May be null.
   * @param parent The parent frame in which the panel appears.  May be null.
   * @param layout The layout of the panel - either VERTICAL or HORIZONTAL.
   * @param alignTo If aligning to other panel, the objectType constant.
   */
  public ObjectNamePanel(Component comp, JFrame parent, int layout,
                           int alignTo) {
    this(comp, layout, parent, alignTo);
  }

  /**
   * Actually constructs an ObjectNamePanel.  The constructors pass in either
   * a CommonDialog or a JFrame, but since both are inherited from Window,
   * only a Window is used as a member, and this internal constructor takes
   * a Window as its parameter.
   * 
   * @param comp A component associated with the panel.  May be null.
   * @param layout The layout of the panel - either VERTICAL or HORIZONTAL.
   * @param parent The parent window in which the panel appears.  May be null.
   * @param alignTo If aligning to other panel, the objectType constant.
   */
  private ObjectNamePanel(Component comp, int layout, Window parent,
                          int alignTo) {
    objectLayout = layout;
    this.alignTo = alignTo;
    compToDisable = comp;
    parentForList = parent;
  }


  /**
   * The constructors don't call this, so a subclass must call it once; until then ltfs and labels
   * are null.
   */
  protected void init() {

    // Field 0 is the owner, 1 the object name and 2 the column. The accessors index these slots
    // directly, so they need that many fields.
    numFields = getFieldCount();  // this will be in labels, and ltfs

    MyKeyListener keyListener = new MyKeyListener();
    MyFocusListener fl = new MyFocusListener();

    ltfs = new LocateListTextField[numFields];
    labels = new JLabel[numFields];
    lists = new Object[numFields];

    for (int i = 0; i < numFields; i++) {
      ltfs[i] = createLocateListTextField(i);

      if (parentForList instanceof CommonDialog) {
        ltfs[i].setListDialogParent((CommonDialog)parentForList);
      } else if (parentForList instanceof JFrame) {
         ltfs[i].setListDialogParent((JFrame)parentForList);
      }

      ltfs[i].addLocateLTFListener(this);
      ltfs[i].addKeyListener(keyListener);
      ltfs[i].addFocusListener(fl);
      labels[i] = new JLabel();
      lists[i] = null;
    }

    // Must run after the arrays are filled, because it sets text and columns on every label and
    // field.
    setupEntryFields(labels, ltfs);

    FlowLayout layout = new FlowLayout();
    layout.setAlignment(layout.LEFT);
    layout.setVgap(0);
    layout.setHgap(0);
    setLayout(layout);

    if (objectLayout == HORIZONTAL) {
      for (int i = 0; i < numFields; i++) {
        add(labels[i]);
        add(ltfs[i]);
      }
    }
    else {
      JPanel p1 = new JPanel();
      // Two grids with matching row counts keep each label on the same row as its field.
      GridLayout gb = new GridLayout(numFields, 1);
      gb.setVgap(3);
      p1.setLayout(gb);

      JPanel p2 = new JPanel();
      gb = new GridLayout(numFields, 1);
      gb.setVgap(3);
      p2.setLayout(gb);

      for (int i = 0; i < numFields; i++) {
	p1.add(labels[i]);
	p2.add(ltfs[i]);
      }
      add(p1);
      add(p2);
    }
  }

  /**
   * Abstract function to return the number of fields for this panel.
   */
  protected abstract int getFieldCount();

  /**
   * Abstract function to create the LocateListTextField that will be used
   * by this panel.
   */
  protected abstract LocateListTextField createLocateListTextField(int i);

  /**
   * Abstract function that supplies the labels for each field and the
   * length to set each text field.
   */
  protected abstract void getLabelText(String[] labels, int[] lens, 
                                       int objectType);

  /**
   * Returns the specific objectType constant to be used for this panel.
   */
  protected abstract int getMyObjectType();

  /**
   * Called when an object is selected from the list.  Override this to customize
   * the behavior of this panel.
   */
  protected void objectReturned(int index, LocateInterface returnedObject) {
  }

  /**
   * Sets the scope on the last field.
   */
  public void setScope(Object scope) {
    // Scope and the list button apply only to the last field.
    ltfs[numFields-1].setScope(scope);
  }

  public void setAllowObjectNameList(boolean allowList)
  {
    ltfs[numFields-1].getButton().setVisible(allowList);
  }

  public void setShowApplyButton(boolean show) {
    for (int i = 0; i < numFields; i++) {
      ltfs[i].setShowApplyButton(show);
    }
  }

  public void setOwnerName(String name) {
    ltfs[0].setText(name);
  }

  public void setObjectName(String name) {
    ltfs[1].setText(name);
  }

  public void setColName(String name) {
    ltfs[2].setText(name);
  }

  public String getOwnerName() {
    return ltfs[0].getText();
  }

  public String getObjectName() {
    return ltfs[1].getText();
  }

  public String getColName() {
    return ltfs[2].getText();
  }

  public ListTextField getOwnerNameLTF() {
    return ltfs[0];
  }

  public ListTextField getObjectNameLTF() {
    return ltfs[1];
  }

  /**
   * Null unless the panel has exactly three fields.
   */
  public ListTextField getColNameLTF() {
    LocateListTextField ltf = null;

    if (numFields == 3)
      ltf = ltfs[2];

    return ltf;
  }

  public void setOwnerNameRequired(boolean required) {
    ltfs[0].setRequired(required);
  }

  public void setObjectNameRequired(boolean required) {
    ltfs[1].setRequired(required);
  }

  public boolean getOwnerNameRequired() {
    return ltfs[0].getRequired();
  }

  public boolean getObjectNameRequired() {
    return ltfs[1].getRequired();
  }

  public void setEnabled(boolean enabled) {
    for (int i = 0; i < numFields; i++) {
      labels[i].setEnabled(enabled);
      labels[i].repaint();
      ltfs[i].setEnabled(enabled);
    }
    super.setEnabled(enabled);
  }

  // handles the delay timer //

  public void actionPerformed(ActionEvent evt) {
    String cmd = evt.getActionCommand();

    // The timer fires with a null command; any other action event is ignored.
    if (cmd == null) {    // timer
	if (isNameValid()) {
            fireNameChanged();
	}
	return;
    }

  }

  public void locateRequested(LocateListTextField source) {

    int origin = -1;

    for (int i = 0; i < ltfs.length && origin == -1; i++) {
      if (source == ltfs[i])
	origin = i;
    }
    // Requests from fields that don't belong to this panel are ignored.
    if (origin == -1)
      return;


    // The first field has nothing before it to filter on.
    if (origin > 0) {
	NavFilterCriteria filterCriteria = getPreviousFieldFilterCriteria(origin);
	ltfs[origin].setPrefillCriteria(filterCriteria);
    }
  }

  protected void setupEntryFields(JLabel[] labels,
                                ListTextField[] ltfs) {

    String[] labelText = new String[numFields];
    int[] lengths = new int[numFields];
    int [] corrections = new int[numFields];
    for (int i = 0; i < numFields; i++)  // no corrections unless aligning
      corrections[i] = 0;

    getLabelText(labelText, lengths, getMyObjectType());

    if (alignTo != 0) {
      String[] otherText = new String[numFields];
      int[] otherLengths = new int[numFields];
      getLabelText(otherText, otherLengths, alignTo);

      JLabel lab;
      JLabel other;
      for (int i = 0; i < numFields; i++) {
        lab = new JLabel(labelText[i]);
        other = new JLabel(otherText[i]);
        int width = lab.getPreferredSize().width;
        int otherWidth = other.getPreferredSize().width;

        // Widens the label's right border by the gap, so fields line up with the other type's
        // wider labels; labels 60 and 80 pixels wide give a correction of 20.
        if (otherWidth > width)
          corrections[i] = otherWidth - width;

        // A field is never made longer than the matching field of the other type.
        if (lengths[i] > otherLengths[i])
          lengths[i] = otherLengths[i];
      }

    } // if aligning to others


    int lengthCol = 0;

    for (int i = 0; i < numFields; i++) {
      labels[i].setText(labelText[i]);
      // In the horizontal layout every label after the first gets a 20-pixel left gap.
      int indent = (i > 0 && objectLayout == HORIZONTAL) ? 20 : 0;
      labels[i].setBorder(new EmptyBorder(0, indent, 0, corrections[i] + 4));

    }

    for (int i = 0; i < numFields; i++) {
      // In the vertical layout every field gets the longer of the first two lengths, so this needs
      // at least two fields; lengths 18 and 30 give 30 to all.
      if (objectLayout == VERTICAL)
        lengthCol = (lengths[0] > lengths[1]) ? lengths[0] : lengths[1];
      else
        lengthCol = lengths[i];
      ltfs[i].setColumns(lengthCol);
    }
  }

  class MyKeyListener implements KeyListener {
	public void	keyReleased(KeyEvent e) {}
	public void	keyPressed(KeyEvent e) {}
	public void	keyTyped(KeyEvent e) {

          // With no listeners, keystrokes start no timer.
          if (listeners.size() > 0) {
	    Component comp = e.getComponent();
	    boolean found = false;

	    for (int i = 0; i < numFields && found == false; ++i) {
	      if (ltfs[i] == comp) {
	        found = true;
		int len = ltfs[i].getText().length();
		// Each keystroke restarts the delay, so the name is reported only once typing pauses.
		int delay = getKeystrokeDelay(i, len);
		beginTimer(delay);
	      }
          }
	}
    }
  }

  class MyFocusListener implements FocusListener {
    public void focusLost(FocusEvent e)  {
      // Leaving a field while a delay is pending reports the name at once instead of waiting.
      if (timer != null && timer.isRunning() == true) {
        timer.stop();
        if (isNameValid())
          fireNameChanged();
      }
    }
    public void focusGained(FocusEvent e) {}
  }



  // listeners interested in whether the name has changed
  protected Vector listeners = new Vector();

  /**
   * A single-shot timer shared by keystroke and list delays; it is null until the first delay
   * begins.
   */
  protected Timer timer;

  public void locateObjectSelected(LocateListTextField source,
                                   LocateInterface selectedObj) {
     CommonTrace tr = new NavTrace(this, "locateObjectSelected");

     int origin = -1;

     for (int i = 0; i < ltfs.length && origin == -1; i++) {
       if (source == ltfs[i])
   	   origin = i;
     }
     if (origin == -1){
       tr.x();
       return;
     }
     objectReturned(origin, selectedObj);

     if (isNameValid()){
       // A list pick is reported sooner than typing, after 750 ms rather than 1500 ms by default.
       beginTimer(getListDelay());
     }
     tr.x();
  }

  public void addObjectNameListener(ObjectNameListener ol) {
          listeners.addElement(ol);
  }

  public void removeObjectNameListener(ObjectNameListener ol) {
          listeners.removeElement(ol);
  }

  protected void fireNameChanged() {
      CommonTrace tr = new NavTrace(this, "fireNameChanged");
	ObjectNameListener ol;
	// The count is read once, so listeners added during notification are not called this round.
	int c = listeners.size();
        for (int i = 0; i < c; ++i) {
            ol = (ObjectNameListener)listeners.elementAt(i);
            ol.nameChanged(this);
        }
      tr.x();
  }


  protected boolean isNameValid() {
    boolean valid = true;

    // Valid only when every field is non-empty; whitespace counts as content.
    for (int i = 0; i < numFields && valid; i++) {
      if (ltfs[i].getText().length() == 0)
        valid = false;
    }

    return valid;
  }

  protected int getKeystrokeDelay(int fieldNum, int len) {
      return 1500;
  }

  protected int getListDelay() {
      return 750;
  }

  protected void beginTimer(int delay) {
     // A pending delay is cancelled even when no listener remains to restart it.
     if (timer != null)
         timer.stop();

    if (listeners.size() > 0) {
        // A timer is reused only when its delay matches; otherwise a new one replaces it.
        if (timer == null || timer.getDelay() != delay) {
            timer = new Timer(delay, this);
            timer.setRepeats(false);
        }

        timer.start();
    }
 }



  /**
   * Builds "=" criteria from the non-blank fields before targetIndex that have a catalog column;
   * for target 2, fields 0 and 1 can each add one criterion.
   */
  protected NavFilterCriteria getPreviousFieldFilterCriteria(int targetIndex) {
    NavFilterCriteria cri = new NavFilterCriteria();
    for(int i = 0;i<targetIndex;i++){
      String value = ltfs[i].getText();
      if(value != null && value.trim().length()>0){
	NavCatalogColumn column = getCatalogColumnFor(i);
	if(column != null)
	  cri.addFilterCriterion(new NavFilterCriterion(column,"=",value));
      }
    }
    return cri;
  }

  // subclasses return the catalog column matching a field, if any
  protected NavCatalogColumn getCatalogColumnFor(int index) {return null;}
}
