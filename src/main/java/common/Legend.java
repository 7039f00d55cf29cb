package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * A non-modal dialog listing the kinds of objects a tool shows: each name
 * beside its icon, as the subclass gives them. Close hides it; Help shows its help.
 */
public abstract class Legend extends CommonDialog
{
   private String helpId;
   private String helpFile;

   protected Legend(JFrame parent)
   {
      super(parent, NavStringPool.get(NavStringPoolValues.NAV_LEGEND), false, 0x10L | 0x8L);
      String[] names = getNames();
      Icon[] icons = getIcons();
      JPanel list = new JPanel(new GridBagLayout());
      list.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = GridBagConstraints.WEST;
      gc.insets = new Insets(2, 4, 2, 4);
      for (gc.gridy = 0; gc.gridy < names.length; gc.gridy++)
      {
         gc.gridx = 0;
         list.add(new JLabel(gc.gridy < icons.length ? icons[gc.gridy] : null), gc);
         gc.gridx = 1;
         list.add(new JLabel(names[gc.gridy]), gc);
      }
      setClient(new JScrollPane(list));
      pack();
      setLocationRelativeTo(parent);
   }

   /** @return the names of the kinds of objects */
   protected abstract String[] getNames();

   /** @return the icons of the kinds of objects, in the order of their names (an entry may be null) */
   protected abstract Icon[] getIcons();

   public void setHelp(String id, String file)
   {
      helpId = id;
      helpFile = file;
   }

   public void actionPerformed(ActionEvent e)
   {
      if ("Help".equals(e.getActionCommand()))
         HelpManager.showHelp(helpId, helpFile);
      else
         super.actionPerformed(e);
   }
}
