package common;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Shows an SQL statement, read-only, once the code that creates it has set
 * the statement and the title and made it visible.
 */
public class ShowSQLDialog extends CommonDialog
{
   private final JTextArea text = new JTextArea(10, 60);

   /** @param system the system the statement runs on (unused: the dialog only shows the statement) */
   public ShowSQLDialog(JFrame parent, boolean modal, Object system, long buttons)
   {
      super(parent, NavStringPool.get(NavStringPoolValues.NAV_SHOW_SQL), modal, buttons);
      text.setEditable(false);
      text.setLineWrap(true);
      text.setWrapStyleWord(true);
      setClient(new JScrollPane(text));
      setDefaultButton(0x10L);
      pack();
      setLocationRelativeTo(parent);
   }

   public void setSQL(String sql)
   {
      text.setText(sql);
      text.setCaretPosition(0);
   }
}
