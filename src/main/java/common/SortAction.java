/*
 * Offers a sort dialog for the container's table: a combo box of the model's column names and an
 * ascending or descending choice, wrapped in an OK dialog. On OK, the model is sorted by the
 * chosen column and direction.
 */
package common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * View > Sort: a dialog picks a shown column and the order; the rows of the
 * container are sorted so.
 */
public class SortAction extends AbstractAction
{
   private final JFrame frame;
   private final CommonContainer container;

   public SortAction(JFrame frame, CommonContainer container)
   {
      this.frame = frame;
      this.container = container;
   }

   public void actionPerformed(ActionEvent e)
   {
      // The table's model must be the sortable container model, or this cast throws.
      ObjectDataSortableContainerModel model = (ObjectDataSortableContainerModel) container.getTable().getModel();
      // With no columns there is nothing to pick, so no dialog is shown.
      if (model.getColumnCount() == 0)
         return;
      ComboBox columns = new ComboBox();
      // Names are added in model order, so the combo's selected index is the model column index
      // that sort receives.
      for (int c = 0; c < model.getColumnCount(); c++)
         columns.addItem(model.getColumnName(c));
      JRadioButton ascending = new JRadioButton(NavStringPool.get(NavStringPoolValues.NAV_ASCENDING));
      JRadioButton descending = new JRadioButton(NavStringPool.get(NavStringPoolValues.NAV_DESCENDING));
      GroupBox order = new GroupBox(NavStringPool.get(NavStringPoolValues.NAV_SORT_ORDER));
      order.setLayout(new GridLayout(2, 1));
      ButtonGroup group = new ButtonGroup();
      CMDef.setRadioButton(ascending, order, group, true);
      CMDef.setRadioButton(descending, order, group, false);
      JPanel client = new JPanel(new BorderLayout(8, 8));
      client.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_COLUMN)), BorderLayout.WEST);
      client.add(columns, BorderLayout.CENTER);
      client.add(order, BorderLayout.SOUTH);
      client.setBorder(new EmptyBorder(10, 10, 10, 10));
      // The model is sorted only when the dialog is confirmed; ascending.isSelected() is the
      // direction flag, false when descending is chosen.
      if (new CMDef.OkDialog(frame, NavStringPool.get(NavStringPoolValues.NAV_SORT), client).ask())
         model.sort(columns.getSelectedIndex(), ascending.isSelected());
   }
}
