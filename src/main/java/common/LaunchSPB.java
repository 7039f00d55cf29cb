package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import navigator.MenuStringPool;
import navigator.MenuStringPoolValues;

/**
 * Stands in for the launcher of the DB2 Stored Procedure Builder (another
 * program, reached through its native library): each use opens a plain
 * window with its title.
 */
public class LaunchSPB extends AbstractAction
{
   public void actionPerformed(ActionEvent e)
   {
      JFrame spb = new JFrame(MenuStringPool.get(MenuStringPoolValues.SPB));
      spb.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      spb.setSize(500, 350);
      spb.setVisible(true);
   }
}
