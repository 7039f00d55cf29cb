package common;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Layout helpers and definitions shared by the panels and dialogs.
 */
public class CMDef
{
   /** the colour of a required entry that is still missing */
   public static final Color REQUIRED_COLOR = new Color(255, 225, 140);

   /** a panel with the given components (null: none) in the places of a BorderLayout */
   public static JPanel addBorderPanes(Component north, Component west, Component center, Component east, Component south)
   {
      JPanel panel = new JPanel(new BorderLayout());
      Component[] parts = { north, west, center, east, south };
      String[] places = { BorderLayout.NORTH, BorderLayout.WEST, BorderLayout.CENTER, BorderLayout.EAST, BorderLayout.SOUTH };
      for (int i = 0; i < parts.length; i++)
         if (parts[i] != null)
            panel.add(parts[i], places[i]);
      return panel;
   }

   public static JPanel createHorizontalPanel()
   {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      return panel;
   }

   public static JPanel createVerticalPanel()
   {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      return panel;
   }

   /** a panel keeping the component at its preferred size in its top left corner */
   public static JPanel pinBorderPaneNW(Component c)
   {
      return addBorderPanes(null, addBorderPanes(c, null, null, null, null), null, null, null);
   }

   public static void setRadioButton(AbstractButton button, Container panel, ButtonGroup group, boolean selected)
   {
      group.add(button);
      panel.add(button);
      button.setSelected(selected);
   }

   /** the scroll pane of the table, white where no rows are, in a panel */
   public static JPanel giveTableWhiteBackground(JScrollPane scrollPane, JTable table)
   {
      scrollPane.getViewport().setBackground(Color.white);
      table.setBackground(Color.white);
      return addBorderPanes(null, null, scrollPane, null, null);
   }

   /** the tools never run inside a Netscape browser here */
   public static boolean isNetscape()
   {
      return false;
   }

   /** a modal dialog with OK and Cancel; OK closes it when check() passes */
   static class OkDialog extends CommonDialog
   {
      private boolean ok;

      OkDialog(JFrame frame, String title, Component client)
      {
         super(frame, title, true, 6L);
         setClient(client);
         setDefaultButton(2L);
      }

      /** whether the entries are fit for OK; may tell the user why not */
      boolean check()
      {
         return true;
      }

      /** shows the dialog; true when it was closed by OK */
      boolean ask()
      {
         pack();
         setLocationRelativeTo(getOwner());
         setVisible(true);
         return ok;
      }

      public void actionPerformed(ActionEvent e)
      {
         if (!"OK".equals(e.getActionCommand()))
            super.actionPerformed(e);
         else if (check())
         {
            ok = true;
            close();
         }
      }
   }
}
