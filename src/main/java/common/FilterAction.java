package common;

import com.ibm.db2.tools.common.AssistField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * View > Filter: a dialog takes a shown column and a value; only the rows
 * whose cell in that column contains the value (ignoring case) stay in the
 * container. OK with no value clears the filter; a value with no column is
 * answered with a message.
 */
public class FilterAction extends AbstractAction
{
   private final JFrame frame;
   private final CommonContainer container;

   public FilterAction(JFrame frame, CommonContainer container)
   {
      this.frame = frame;
      this.container = container;
   }

   public void actionPerformed(ActionEvent e)
   {
      ObjectDataSortableContainerModel model = (ObjectDataSortableContainerModel) container.getTable().getModel();
      ComboBox columns = new ComboBox();
      columns.addItem("");
      for (int c = 0; c < model.getColumnCount(); c++)
         columns.addItem(model.getColumnName(c));
      AssistField value = new AssistField("", 20);
      JPanel labels = new JPanel(new GridLayout(2, 1, 0, 8));
      labels.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_COLUMN)));
      labels.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_VALUE)));
      JPanel fields = new JPanel(new GridLayout(2, 1, 0, 8));
      fields.add(columns);
      fields.add(value);
      JPanel client = new JPanel(new BorderLayout(8, 0));
      client.add(labels, BorderLayout.WEST);
      client.add(fields, BorderLayout.CENTER);
      client.setBorder(new EmptyBorder(10, 10, 10, 10));
      CMDef.OkDialog dialog = new CMDef.OkDialog(frame, NavStringPool.get(NavStringPoolValues.NAV_FILTER), client)
      {
         boolean check()
         {
            if (value.getText().trim().length() == 0 || columns.getSelectedIndex() > 0)
               return true;
            JOptionPane.showMessageDialog(this, NavStringPool.get(1433), NavStringPool.get(NavStringPoolValues.NAV_FILTER), JOptionPane.INFORMATION_MESSAGE);
            return false;
         }
      };
      if (dialog.ask())
         model.setFilter(columns.getSelectedIndex() - 1, value.getText().trim());
   }
}
