/*
 * Builds a settings page of replication options: a choice between two capture modes for the source
 * table, three table checkboxes, and an optional substitute-values file name. makeLayout creates
 * the widgets, attaches listeners, assembles the nested panels and then loads stored values.
 * Because the listeners are attached first, loading the stored values triggers the listeners,
 * which write those values back. From then on, each radio, checkbox or text edit is written
 * immediately through setToolSetting.
 */
package navigator;

import common.GroupBox;
import common.HotKeyFrame;
import common.HotKeyPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Its item events come through the inherited HotKeyPanel handler overridden below, and it listens
 * to the file-name field's document.
 */
public class TSReplication extends HotKeyPanel
  implements DocumentListener 
{
  private ToolsSettingsObject toolsSettings;
  private HotKeyFrame owner;

  private GroupBox gbSource;
  private GroupBox gbTarget;
  private JLabel lbFileName;
  private ButtonGroup repCBgroup;
  private JRadioButton rbCapture;
  private JRadioButton rbCreate;
  private JCheckBox cbCreateTarget;
  private JCheckBox cbDropTarget;
  private JCheckBox cbDropTablespace;
  private JCheckBox cbSubstituteValues;
  private JTextField tfFileName;

  //Layout constants for all settings panels
  private static final int INSET = 5;

  /**
   * Unlike TSNodeStatus, all construction and listener setup happens inside makeLayout.
   */
  public TSReplication(HotKeyFrame parent, ToolsSettingsObject tsObject)
  {
    super(parent, "tnav08", null);
    toolsSettings = tsObject;
    owner = parent;

    makeLayout();
  }

  private void makeLayout()
  {
    setLayout(new BorderLayout(INSET, INSET));
    setInsets(new Insets(10, 10, 10, 10));

    gbSource = new GroupBox(NavStringPool.get(NavStringPoolValues.NAV_SOURCE_TABLE_COLUMN));
    repCBgroup = new ButtonGroup();
    rbCapture = new JRadioButton(NavStringPool.get(NavStringPoolValues.NAV_CAPTURE_BEFORE_AFTER),false);
    rbCapture.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_CAPTURE_BEFORE_AFTER));
    rbCreate = new JRadioButton(NavStringPool.get(NavStringPoolValues.NAV_CAPTURE_AFTER_ONLY),false);
    rbCreate.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_CAPTURE_AFTER_ONLY));

    gbTarget = new GroupBox(NavStringPool.get(NavStringPoolValues.NAV_TARGET_TABLE_ATTRIB));
    cbCreateTarget = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_CREATE_TARGET_TABLES));
    cbCreateTarget.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_CREATE_TARGET_TABLES));
    cbDropTarget = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_DROP_TARGET_TABLES));
    cbDropTarget.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_DROP_TARGET_TABLES));
    cbDropTablespace = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_DROP_TABLE_SPACE));
    cbDropTablespace.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_DROP_TABLE_SPACE));

    cbSubstituteValues = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_SUBSTITUTE_VALUES));
    cbSubstituteValues.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_SUBSTITUTE_VALUES));
    lbFileName = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_SUBSTITUTE_FILE_NAME));
    tfFileName = new JTextField(32);

    //assign all the group buttons to a single group
    repCBgroup.add(rbCapture);
    repCBgroup.add(rbCreate);

    //add listeners
    rbCapture.addItemListener(this);
    rbCreate.addItemListener(this);
    cbCreateTarget.addItemListener(this);
    cbDropTarget.addItemListener(this);
    cbDropTablespace.addItemListener(this);
    cbSubstituteValues.addItemListener(this);

    // A document listener saves on every keystroke, not only when focus leaves the field.
    tfFileName.getDocument().addDocumentListener(this);

    //Put tiered panel together into one top panel
    add("North", makeNorthPanel(getPanel()));
    add("South", getPanel());

    // A stored value matching neither constant leaves both radio buttons unselected and writes
    // nothing.
    String tmpString = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SOURCE_ATTRIB);
    if (tmpString.equals(ToolsSettingsObject.TSR_CAPTURE_IMAGE))
        rbCapture.setSelected(true);
    else if (tmpString.equals(ToolsSettingsObject.TSR_CREATE_TARGET))
        rbCreate.setSelected(true);

    cbCreateTarget.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.CREATE_TARGET).equals(ToolsSettingsObject.TRUE));
    cbDropTarget.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.DROP_TARGET).equals(ToolsSettingsObject.TRUE));
    cbDropTablespace.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.DROP_TABLESPACE).equals(ToolsSettingsObject.TRUE));
    cbSubstituteValues.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SUBSTITUTE_VALUES).equals(ToolsSettingsObject.TRUE));
    tfFileName.setText(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SUBSTITUTE_FILE));
    // The file field is editable only while the substitute-values box is ticked.
    if (!cbSubstituteValues.isSelected())
    	tfFileName.setEnabled(false);
  }

  /**
   * Puts the drop-tablespace checkbox on top. The panel below it holds the source and target group
   * boxes and then the substitute-file section.
   */
  private Container makeNorthPanel(Container cont)
  {
    cont.setLayout(new BorderLayout(INSET, INSET));

    JPanel middleCont = getPanel();

    cont.add("North", cbDropTablespace);

    cont.add("Center", middleCont); 

    //Now that all containers are in place, add the various panels
    //to them.
    makeCenterPanel(middleCont);

    return cont;
  }

  private Container makeCenterPanel(Container cont)
  {
    cont.setLayout(new BorderLayout(INSET, INSET));

    cont.add("North", makeTablePanel(getPanel()));
    cont.add("Center", makeDftFilePanel(getPanel())); 

    return cont;
  }

  private Container makeTablePanel(Container cont)
  {
    cont.setLayout(new BorderLayout(INSET, INSET));

    cont.add("North", makeSourcePanel(gbSource));
    cont.add("Center", makeTargetPanel(gbTarget)); 

    return cont;
  }

  /**
   * A two-row grid puts the two capture-mode radio buttons one above the other.
   */
  private Container makeSourcePanel(Container cont)
  {
    cont.setLayout(new GridLayout(2,1,INSET,INSET));

    cont.add(rbCapture);
    cont.add(rbCreate);

    return cont;
  }

  private Container makeTargetPanel(Container cont)
  {
    cont.setLayout(new GridLayout(2,1,INSET,INSET));

    cont.add(cbCreateTarget);
    cont.add(cbDropTarget);

    return cont;
  }

  /**
   * Puts the substitute-values checkbox over a row holding the file label and field.
   */
  private Container makeDftFilePanel(Container cont)
  {
    cont.setLayout(new BorderLayout(INSET, INSET));

    JPanel middleCont = getPanel();

    cont.add("North", cbSubstituteValues);
    cont.add("Center", middleCont);

    //Now that all containers are in place, add the various panels
    //to them.
    makeFileNamePanel(middleCont);

    return cont;
  }

  private Container makeFileNamePanel(Container cont)
  {
    cont.setLayout(new BorderLayout(INSET, INSET));

    cont.add("West", lbFileName);
    cont.add("Center", tfFileName);

    return cont;
  }

  /* Required by the DocumentListener interface:
   */
  public void insertUpdate(DocumentEvent e) {
    // Stores the full field text untrimmed, unlike the command fields on the node status page.
    toolsSettings.setToolSetting(ToolsSettingsObject.SUBSTITUTE_FILE, tfFileName.getText());
  }

  public void removeUpdate(DocumentEvent e) {
    toolsSettings.setToolSetting(ToolsSettingsObject.SUBSTITUTE_FILE, tfFileName.getText());
  }

  public void changedUpdate(DocumentEvent e) {
    toolsSettings.setToolSetting(ToolsSettingsObject.SUBSTITUTE_FILE, tfFileName.getText());
  }

  /**
   * The two radio branches act only on SELECTED, so the DESELECTED event the other button fires
   * when the choice switches cannot overwrite SOURCE_ATTRIB. A radio DESELECTED event matches none
   * of the branches. Checkboxes store "1" or "0".
   */
  public void itemStateChanged(ItemEvent e)
  {
    Object eventSource = e.getSource();

    if (eventSource == rbCapture && (e.getStateChange() == ItemEvent.SELECTED)) {
      toolsSettings.setToolSetting(ToolsSettingsObject.SOURCE_ATTRIB, ToolsSettingsObject.TSR_CAPTURE_IMAGE);
    }
    else if (eventSource == rbCreate && (e.getStateChange() == ItemEvent.SELECTED)) {
      toolsSettings.setToolSetting(ToolsSettingsObject.SOURCE_ATTRIB, ToolsSettingsObject.TSR_CREATE_TARGET);
    }
    else if (eventSource == cbCreateTarget)
    {
      toolsSettings.setToolSetting(ToolsSettingsObject.CREATE_TARGET, String.valueOf(cbCreateTarget.isSelected() ? 1:0));
    }
    else if (eventSource == cbDropTarget)
    {
      toolsSettings.setToolSetting(ToolsSettingsObject.DROP_TARGET, String.valueOf(cbDropTarget.isSelected() ? 1:0));
    }
    else if (eventSource == cbDropTablespace)
    {
      toolsSettings.setToolSetting(ToolsSettingsObject.DROP_TABLESPACE, String.valueOf(cbDropTablespace.isSelected() ? 1:0));
    }
    else if (eventSource == cbSubstituteValues)
    {
      toolsSettings.setToolSetting(ToolsSettingsObject.SUBSTITUTE_VALUES, String.valueOf(cbSubstituteValues.isSelected() ? 1:0));

      if (cbSubstituteValues.isSelected())
      {
        tfFileName.setEnabled(true);
      }
      else
      {
        tfFileName.setEnabled(false);
      }
    }
    // Runs after every event, including the ones handled above, unlike TSNodeStatus where
    // HotKeyPanel sees only unhandled sources.
    super.itemStateChanged(e);
  }
}
