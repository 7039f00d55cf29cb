/*
 * Builds the General page from two parallel tables. Each BOX entry becomes a check box, and a
 * FIELD entry other than -1 adds an edit field that the box enables. load copies the stored values
 * into the widgets with the loading flag raised, so the listener calls those copies set off store
 * nothing. After that, each box click and each valid field edit is written through
 * ToolsSettingsObject at once, and the hover help and infopop boxes also switch their effect on
 * the spot.
 */
package navigator;

import com.ibm.db2.tools.common.uamanager.UAManager;

import common.FixedTextField;
import common.GroupBox;
import common.HotKeyPanel;
import common.IntegerTextField;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The General page of the Tools Settings notebook: the settings no other page holds,
 * each stored through ToolsSettingsObject as it changes, like the other pages.
 */
public class TSGeneral extends HotKeyPanel implements DocumentListener
{
   private static final int INSET = 5;
   // the setting of each check box, and of the field it enables (-1: none); the last two go in the cache group
   private static final int[] BOX   = {ToolsSettingsObject.HOVER_HELP, ToolsSettingsObject.INFOPOP, ToolsSettingsObject.DB2START,
                                       ToolsSettingsObject.TRACE_ON, ToolsSettingsObject.EOL_CHAR_SETTING, ToolsSettingsObject.FILTER_SETTING,
                                       ToolsSettingsObject.SAMPLE_CONTENTS_CACHE_SIZE_IN_USE, ToolsSettingsObject.COMMAND_CENTER_CACHE_SIZE_IN_USE};
   /**
    * Same index as BOX: the termination character and filter count fields follow their boxes, and
    * the two cache sizes follow their in-use boxes.
    */
   private static final int[] FIELD = {-1, -1, -1, -1, ToolsSettingsObject.EOL_CHAR, ToolsSettingsObject.FILTER_COUNT,
                                       ToolsSettingsObject.SAMPLE_CONTENTS_CACHE_SIZE, ToolsSettingsObject.COMMAND_CENTER_CACHE_SIZE};

   private ToolsSettings owner;
   private ToolsSettingsObject toolsSettings;
   private JCheckBox[] boxes = new JCheckBox[BOX.length];
   /**
    * Indexed like boxes; an entry is null where FIELD holds -1.
    */
   private JTextField[] fields = new JTextField[BOX.length];
   /**
    * True while load fills the widgets, so the events that setSelected and setText fire are not
    * written back as changes.
    */
   private boolean loading;

   public TSGeneral(ToolsSettings parent, ToolsSettingsObject tsObject)
   {
      super(parent, "ttset02", null);
      owner = parent;
      toolsSettings = tsObject;
      String[] texts = {NvStringPool.get(NvStringPoolValues.NV_TS_HOVER_HELP), NvStringPool.get(NvStringPoolValues.NV_TS_INFOPOPS), NavStringPool.get(NavStringPoolValues.NAV_AUTOMATICALLY_START_DB2), NavStringPool.get(NavStringPoolValues.NAV_ADD_TRACE_TO_DB2TRACE),
                        NavStringPool.get(NavStringPoolValues.NAV_TERMINATION_CHAR), NvStringPool.get(NvStringPoolValues.NV_TS_SET_FILTERING1), NavStringPool.get(NavStringPoolValues.NAV_SAMPLE_CONTENTS_TITLE), NavStringPool.get(NavStringPoolValues.NAV_COMMAND_CENTER)};

      setLayout(new BorderLayout(INSET, INSET));
      setInsets(new Insets(8, 8, 8, 8));
      Container list = getPanel();
      list.setLayout(new GridLayout(0, 1, INSET, 0));
      GroupBox cache = new GroupBox(NavStringPool.get(NavStringPoolValues.NAV_ROWS_IN_MEMORY));
      cache.setLayout(new GridLayout(0, 1, INSET, 0));
      for (int i = 0; i < BOX.length; i++)
      {
         // The box is the whole row unless it has a field. Then a flow panel holds the box, the
         // field and, for the filter count, a trailing label.
         Container row = boxes[i] = new JCheckBox(texts[i]);
         boxes[i].addItemListener(this);
         if (FIELD[i] >= 0)
         {
            fields[i] = FIELD[i] == ToolsSettingsObject.EOL_CHAR ? new FixedTextField(1) : new IntegerTextField(true, 6, 6);
            fields[i].setColumns(FIELD[i] == ToolsSettingsObject.EOL_CHAR ? 2 : 6);
            // The document carries its index, so store, which only gets the DocumentEvent, can
            // find its field.
            fields[i].getDocument().putProperty("ts", Integer.valueOf(i));
            fields[i].getDocument().addDocumentListener(this);
            row = getPanel();
            row.setLayout(new FlowLayout(FlowLayout.LEFT, INSET, 0));
            row.add(boxes[i]);
            row.add(fields[i]);
            if (FIELD[i] == ToolsSettingsObject.FILTER_COUNT)
               row.add(new JLabel(NvStringPool.get(NvStringPoolValues.NV_TS_SET_FILTERING2)));
         }
         (i < 6 ? list : cache).add(row);
      }
      Container top = getPanel();
      top.setLayout(new BorderLayout(INSET, INSET));
      top.add("North", list);
      top.add("Center", cache);
      add("North", top);
      // Called last, once every box and field exists, because load touches all of them.
      load();
   }

   /** Shows the stored settings each time the notebook is shown again. */
   public void handleToolsSettingsSetVisible(boolean b)
   {
      if (b)
         load();
   }

   private void load()
   {
      loading = true;
      for (int i = 0; i < BOX.length; i++)
      {
         int n = BOX[i];
         // Hover help and the two cache in-use flags come from ToolsSettings; every other box is
         // ticked only when its setting equals ToolsSettingsObject.TRUE.
         boxes[i].setSelected(n == ToolsSettingsObject.HOVER_HELP ? owner.isHoverEnabled()
            : n == ToolsSettingsObject.SAMPLE_CONTENTS_CACHE_SIZE_IN_USE ? owner.getSampleContentsCacheSizeInUse()
            : n == ToolsSettingsObject.COMMAND_CENTER_CACHE_SIZE_IN_USE ? owner.getCommandCenterCacheSizeInUse() : ToolsSettingsObject.TRUE.equals(ToolsSettingsObject.getToolSetting(n)));
         if (fields[i] != null)
         {
            fields[i].setText(FIELD[i] == ToolsSettingsObject.SAMPLE_CONTENTS_CACHE_SIZE ? String.valueOf(owner.getSampleContentsCacheSize())
               : FIELD[i] == ToolsSettingsObject.COMMAND_CENTER_CACHE_SIZE ? String.valueOf(owner.getCommandCenterCacheSize()) : ToolsSettingsObject.getToolSetting(FIELD[i]));
            // A field starts enabled only when its box is ticked, and itemStateChanged keeps it
            // that way afterwards.
            fields[i].setEnabled(boxes[i].isSelected());
         }
      }
      loading = false;
   }

   public void itemStateChanged(ItemEvent e)
   {
      for (int i = 0; i < BOX.length; i++)
         if (e.getSource() == boxes[i])
         {
            boolean on = boxes[i].isSelected();
            if (fields[i] != null)
               fields[i].setEnabled(on);
            // For example, ticking hover help gives on = true and a match on HOVER_HELP, so true
            // != true stores "0"; ticking any other box stores "1".
            if (!loading)   // setting 0 holds "1" when hover help is off (ToolsSettings.isHoverEnabled)
               toolsSettings.setToolSetting(BOX[i], on != (BOX[i] == ToolsSettingsObject.HOVER_HELP) ? "1" : "0");
            // These calls also run during load whenever a box's state changes, so tool tips and
            // infopops follow the stored values.
            if (BOX[i] == ToolsSettingsObject.HOVER_HELP)
               ToolTipManager.sharedInstance().setEnabled(on);
            if (BOX[i] == ToolsSettingsObject.INFOPOP)
               UAManager.setMouseInfoPops(on);
         }
      // The event is passed on to HotKeyPanel's own handling after this page's.
      super.itemStateChanged(e);
   }

   // A field is stored only when the settings string can hold it: one character other than its separator "^", or digits.
   private void store(DocumentEvent e)
   {
      int i = ((Integer) e.getDocument().getProperty("ts")).intValue();
      String text = fields[i].getText();
      // For example, ";" is stored as the termination character but "^" or two characters are not,
      // and "250" is stored as a count while "25a" is not. Rejected text stays unsaved until an
      // edit makes it valid.
      if (!loading && (FIELD[i] == ToolsSettingsObject.EOL_CHAR ? text.length() == 1 && !text.equals("^") : text.matches("[0-9]*")))
         toolsSettings.setToolSetting(FIELD[i], text);
   }

   public void insertUpdate(DocumentEvent e)
   {
      store(e);
   }

   public void removeUpdate(DocumentEvent e)
   {
      store(e);
   }

   public void changedUpdate(DocumentEvent e)
   {
      store(e);
   }
}
