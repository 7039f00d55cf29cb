package common;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A tool bar of icon buttons, each with its hover help and action command; the
 * InfoProcessor of its window shows the description of the button under the mouse.
 */
public class CommonToolbar extends DB2ToolBar
{
   public CommonToolbar(int orientation)
   {
      super(orientation);
   }

   /** adds a button with the icon and hover help that sends the command (its tip when null) to the listener */
   public void addButton(ImageIcon icon, ActionListener listener, String tip, String command)
   {
      JButton button = new JButton(icon);
      button.setToolTipText(tip);
      button.setActionCommand(command != null ? command : tip);
      button.setFocusable(false);
      button.addActionListener(listener);
      button.addMouseListener(new MouseAdapter()
      {
         public void mouseEntered(MouseEvent e)
         {
            DB2AMenuItem.info(button, DB2AMenuItem.description(listener, button.getToolTipText()));
         }

         public void mouseExited(MouseEvent e)
         {
            DB2AMenuItem.info(button, null);
         }
      });
      add(button);
   }
}
