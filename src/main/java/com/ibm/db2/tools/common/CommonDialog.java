/*
 * Builds a dialog with the client in the centre and the chosen buttons in a right-aligned row
 * below, each button reporting to this dialog's actionPerformed. Buttons are kept by bit, so
 * callers can find them by bit or name, add listeners or make one the default. The close box,
 * Cancel and Close all end in close(), which hides, disposes and, unless turned off, raises the
 * owner.
 */
package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A dialog of the tools: a client area above a row of buttons chosen by bits
 * (OK 0x2, Cancel 0x4, Help 0x8, Close 0x10, Refresh 0x40, Apply 0x80, SQL
 * 0x400, Delete 0x800, Count 0x1000). A button's action command is its name.
 * Cancel and Close close the dialog; Help shows the help of its panel.
 */
public class CommonDialog extends JDialog implements ActionListener, WindowListener
{
   /**
    * BITS and NAMES are parallel: position i gives the bit tested and the label, and array order,
    * not bit value, is the on-screen order. Example: 6 (0x2|0x4) gives OK, Cancel.
    */
   private static final long[] BITS = { 0x2L, 0x4L, 0x40L, 0x80L, 0x400L, 0x800L, 0x1000L, 0x10L, 0x8L };
   private static final String[] NAMES = { "OK", "Cancel", "Refresh", "Apply", "SQL", "Delete", "Count", "Close", "Help" };

   /**
    * Insertion order is kept, so name lookups and listener adding follow the on-screen order.
    */
   private final Map<Long, JButton> buttons = new LinkedHashMap<>();
   private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
   private Component client;
   private int helpPanelID;
   private boolean focusTransferToParent = true;
   private JFrame parentFrame;

   public CommonDialog(JFrame parent, String title, boolean modal, long buttonBits)
   {
      super(parent, title, modal);
      parentFrame = parent;
      build(buttonBits);
   }

   public CommonDialog(CommonDialog parent, String title, boolean modal, long buttonBits)
   {
      super(parent, title, modal);
      // A nested dialog takes its parent dialog's frame, so every level reaches the frame of the
      // outermost dialog.
      parentFrame = parent == null ? null : parent.getParentFrame();
      build(buttonBits);
   }

   private void build(long buttonBits)
   {
      // The close box does nothing by itself; windowClosing routes it through close().
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(this);
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);
      for (int i = 0; i < BITS.length; i++)
      {
         if ((buttonBits & BITS[i]) != 0)
         {
            JButton button = new JButton(NAMES[i]);
            button.setActionCommand(NAMES[i]);
            button.addActionListener(this);
            buttons.put(BITS[i], button);
            buttonPanel.add(button);
         }
      }
   }

   public JFrame getParentFrame()
   {
      return parentFrame;
   }

   public void setClient(Component c)
   {
      // The previous client is removed first, so a second call swaps the centre component.
      if (client != null)
         getContentPane().remove(client);
      client = c;
      getContentPane().add(c, BorderLayout.CENTER);
   }

   public JButton getButton(long bit)
   {
      return buttons.get(bit);
   }

   public JButton getButton(String name)
   {
      for (JButton b : buttons.values())
         if (b.getActionCommand().equals(name))
            return b;
      return null;
   }

   public void setDefaultButton(long bit)
   {
      setDefaultButton(getButton(bit));
   }

   public void setDefaultButton(JButton button)
   {
      getRootPane().setDefaultButton(button);
   }

   /** adds the listener to every button that does not have it yet */
   public void addButtonsActionListener(ActionListener l)
   {
      for (JButton b : buttons.values())
         addListener(b, l);
   }

   /** adds the listener to the named button */
   public void addButtonsActionListener(ActionListener l, String name)
   {
      addListener(getButton(name), l);
   }

   private static void addListener(JButton b, ActionListener l)
   {
      // The contains check keeps one listener from running twice per click; a null button (unknown
      // name) is skipped.
      if (b != null && !Arrays.asList(b.getActionListeners()).contains(l))
         b.addActionListener(l);
   }

   public void setHelpPanelID(int id)
   {
      helpPanelID = id;
   }

   public void setFocusTransferToParent(boolean transfer)
   {
      focusTransferToParent = transfer;
   }

   public void close()
   {
      setVisible(false);
      dispose();
      Window owner = getOwner();
      // The owner is raised only when focus transfer is on and the owner is still on screen.
      if (focusTransferToParent && owner != null && owner.isShowing())
         owner.toFront();
   }

   public void actionPerformed(ActionEvent e)
   {
      String cmd = e.getActionCommand();
      // Only Cancel, Close and Help act here; OK, Apply and the others need a subclass or an added
      // listener.
      if ("Cancel".equals(cmd) || "Close".equals(cmd))
         close();
      else if ("Help".equals(cmd))
         HelpManager.showHelp(String.valueOf(helpPanelID), "");
   }

   public void windowClosing(WindowEvent e)
   {
      close();
   }

   public void windowOpened(WindowEvent e) {}
   public void windowClosed(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
}
