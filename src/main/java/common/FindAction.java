package common;

import com.ibm.db2.tools.common.AssistField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Edit > Find: asks for a text (OK stays disabled while it is empty) and
 * selects the next row after the selected ones with a shown cell containing
 * it, ignoring case; says so when there is none. The container keeps the
 * text for Find Next.
 */
public class FindAction extends AbstractAction
{
   private final JFrame frame;
   private final CommonContainer container;

   public FindAction(JFrame frame, CommonContainer container)
   {
      this.frame = frame;
      this.container = container;
   }

   public void actionPerformed(ActionEvent e)
   {
      AssistField field = new AssistField(true, (String) container.getClientProperty(FindAction.class), 20);
      field.selectAll();   // a new text typed replaces the last one
      JPanel client = new JPanel(new BorderLayout(8, 0));
      client.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_FIND_STRING)), BorderLayout.WEST);
      client.add(field, BorderLayout.CENTER);
      client.setBorder(new EmptyBorder(10, 10, 10, 10));
      CMDef.OkDialog dialog = new CMDef.OkDialog(frame, NavStringPool.get(NavStringPoolValues.NAV_FIND), client);
      dialog.getButton(2L).setEnabled(field.getText().length() > 0);
      field.getDocument().addDocumentListener(new DocumentListener()
      {
         public void insertUpdate(DocumentEvent de)
         {
            dialog.getButton(2L).setEnabled(field.getText().length() > 0);
         }

         public void removeUpdate(DocumentEvent de)
         {
            insertUpdate(de);
         }

         public void changedUpdate(DocumentEvent de)
         {
         }
      });
      if (dialog.ask())
      {
         container.putClientProperty(FindAction.class, field.getText());
         find(frame, container, field.getText());
      }
   }

   /** selects the next row holding the text, or says there is none */
   static void find(JFrame frame, CommonContainer container, String text)
   {
      ObjectDataContainer table = container.getTable();
      String wanted = text.toUpperCase();
      for (int row = table.getSelectionModel().getMaxSelectionIndex() + 1; row < table.getRowCount(); row++)
         for (int c = 0; c < table.getColumnCount(); c++)
            if (ObjectDataSortableContainerModel.text(table.getValueAt(row, c)).toUpperCase().contains(wanted))
            {
               table.setRowSelectionInterval(row, row);
               table.scrollRectToVisible(table.getCellRect(row, 0, true));
               return;
            }
      JOptionPane.showMessageDialog(frame, NavStringPool.get(1432, new String[] { text }), NavStringPool.get(NavStringPoolValues.NAV_FIND), JOptionPane.INFORMATION_MESSAGE);
   }
}
