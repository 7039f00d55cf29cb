/*
 * Settings tab with one checkbox and one text field whose values are kept in the shared
 * ToolsSettingsObject under OS390_EDIT_UTIL and OS390_UTILID. The constructor builds the layout,
 * registers this panel as the checkbox's item listener and the field's document listener, and then
 * loads both controls from the stored settings. After that, each user change is written straight
 * back: the checkbox stores "1" or "0", and every insert, remove or attribute change stores the
 * field's whole current text. Reads go through the static getToolSetting, and writes go through
 * the instance passed in by the owning frame.
 */
package navigator;

import common.HotKeyFrame;
import common.HotKeyPanel;

import db2_390.UtilityIDLTF;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class TScc390 extends HotKeyPanel implements DocumentListener {
    private ToolsSettingsObject toolsSettings;
    private HotKeyFrame owner;
    private static final int INSET = 5;

    /**
     * Document of the text field, kept so the listener methods can tell its events apart from
     * those of any other document.
     */
    private Document docUtilIDLTF;

    private JCheckBox   utilityCB;
    private UtilityIDLTF   utilIDLTF;

    //==================================================================
    // Constructor
    //==================================================================
    public TScc390(HotKeyFrame parent, ToolsSettingsObject toolsSettings) {
        super(parent, "ttset07", null);
        NavTrace tctf = new NavTrace(this, "TScc390");

        this.toolsSettings = toolsSettings;
        owner = parent;

        makeLayout();

        tctf.x();
    }

    /**
     * Empty panels on the north, west and east act as margins around the center content. Listeners
     * are attached before initializeFields runs, so any events raised while loading stored values
     * reach the handlers, which write the same values back.
     */
    private void makeLayout()
    {
        NavTrace tctf = new NavTrace(this, "makeLayout");

        this.setLayout(new BorderLayout(INSET, INSET));

        utilityCB = new JCheckBox(NvStringPool.get(NvStringPoolValues.NV_CC390_EDIT_UTILITY_ID));
        utilityCB.setEnabled(true);
        utilityCB.addItemListener(this);
        utilityCB.setMnemonic(NvStringPool.getMnemonicCode(NvStringPoolValues.NV_CC390_EDIT_UTILITY_ID));

        utilIDLTF = new UtilityIDLTF(owner, true);
        docUtilIDLTF = utilIDLTF.getDocument();
        docUtilIDLTF.addDocumentListener(this);

        this.add("North", new JPanel());
        this.add("West",  new JPanel());
        this.add("East",  new JPanel());
        this.add("Center", makeNorthPanel(owner.getPanel()));

        initializeFields();
        tctf.x();
    }

    /**
     * Each builder asks the owner for a container through getPanel and fills it. The
     * checkbox-and-field container sits in the north of the center container, so it keeps its
     * preferred height.
     */
    private Container makeNorthPanel(Container p) {
        NavTrace tctf = new NavTrace(this, "makeNorthPanel");

        p.setLayout(new BorderLayout(INSET, INSET));
        p.add("North", makeCheckBoxPanel(owner.getPanel()));

        tctf.x();
        return p;
    }


    private Container makeCheckBoxPanel(Container p) {
        NavTrace tctf = new NavTrace(this, "makeCheckBoxPanel");

        // Only two components go into six rows: the checkbox takes the first row and the field's
        // container the second. GridLayout gives all six rows equal height, so the other four rows
        // stay empty.
        p.setLayout(new GridLayout(6, 1, INSET, INSET));

        p.add(utilityCB);

        p.add(makeLTFPanel(owner.getPanel()));

        tctf.x();
        return p;
    }

    private Container makeLTFPanel(Container p) {
        NavTrace tctf = new NavTrace(this, "makeLTFPanel");

        p.setLayout(new BorderLayout(INSET, INSET));
        p.add("Center", utilIDLTF);

        tctf.x();
        return p;
    }

    private void initializeFields() {
        NavTrace tctf = new NavTrace(this, "initializeFields");
        utilityCB.setSelected(editUtilityIDSelected());
        utilIDLTF.setText(getUtilityIDTemplate());
        tctf.x();
    }

    /**
     * Returns true only when the trimmed stored value equals ToolsSettingsObject.TRUE exactly; any
     * other value, including an empty one, gives false.
     */
    public boolean editUtilityIDSelected()
    {
        NavTrace tctf = new NavTrace(this, "editUtilityIDSelected");
        tctf.x();

        if(getEditUtilityID().compareTo(ToolsSettingsObject.TRUE) != 0)
            return false;
        return true;
    }

    public String getEditUtilityID()
    {
        NavTrace tctf = new NavTrace(this, "getEditUtilityID");
        tctf.x();
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.OS390_EDIT_UTIL).trim();
    }

    /**
     * Changes only the checkbox. If that flips its state, itemStateChanged stores the new value,
     * so no setting is written here directly.
     */
    public void setEditUtilityID(boolean b)
    {
        NavTrace tctf = new NavTrace(this, "setEditUtilityID");
        tctf.x();

        utilityCB.setSelected(b);
    }

    public String getUtilityIDTemplate()
    {
        NavTrace tctf = new NavTrace(this, "getUtilityIDTemplate");
        tctf.x();
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.OS390_UTILID);
    }

    /**
     * All three document callbacks store the field's full text rather than just the changed part,
     * so after any edit the setting matches what is shown.
     */
    public void insertUpdate(DocumentEvent evt) {
        NavTrace tctf = new NavTrace(this, "insertUpdate");

        if (evt.getDocument() == docUtilIDLTF) {
            toolsSettings.setToolSetting(ToolsSettingsObject.OS390_UTILID, utilIDLTF.getText());
        }

        tctf.x();
    }

    public void removeUpdate(DocumentEvent evt) {
        NavTrace tctf = new NavTrace(this, "removeUpdate");
        if (evt.getDocument() == docUtilIDLTF) {
            toolsSettings.setToolSetting(ToolsSettingsObject.OS390_UTILID, utilIDLTF.getText());
        }
        tctf.x();
    }

    public void changedUpdate(DocumentEvent evt) {
        NavTrace tctf = new NavTrace(this, "changeUpdate");
        if (evt.getDocument() == docUtilIDLTF) {
            toolsSettings.setToolSetting(ToolsSettingsObject.OS390_UTILID, utilIDLTF.getText());
        }
        tctf.x();
    }

    public void itemStateChanged(ItemEvent e) {
        NavTrace tctf = new NavTrace(this, "itemStateChanged");

        if (e.getSource() == utilityCB) {
            // A checked box is stored as "1" and an unchecked one as "0".
            toolsSettings.setToolSetting(ToolsSettingsObject.OS390_EDIT_UTIL, String.valueOf(utilityCB.isSelected() ? 1 : 0));
        }

        // Passes the event on so that HotKeyPanel's own item handling still runs after the setting
        // is saved.
        super.itemStateChanged(e);
        tctf.x();
    }
}
