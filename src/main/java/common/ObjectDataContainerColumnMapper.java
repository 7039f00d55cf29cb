/*
 * Shows the whole dialog and applies its result inside the constructor, so creating an instance is
 * the complete operation. Each dialog row holds a tick, a column name and the model index of that
 * column. Up and Down reorder the rows through move. A model listener keeps OK enabled only while
 * shownColumns finds a tick.
 */
package common;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * View > Customize Columns: a dialog lists the columns of the container, the
 * shown ones first in their order; the user ticks those to show and moves
 * them up and down. OK (enabled while a column is ticked) shows the columns
 * so and keeps the arrangement under the container's profile key.
 */
public class ObjectDataContainerColumnMapper
{
   public ObjectDataContainerColumnMapper(JFrame frame, CommonContainer container)
   {
      // The cast requires the container's table to use an ObjectDataSortableContainerModel; any
      // other model throws ClassCastException.
      ObjectDataSortableContainerModel model = (ObjectDataSortableContainerModel) container.getTable().getModel();
      ContainerColumn[] columns = model.getColumns();
      // The third column carries the model column index; its heading stays empty because it is
      // hidden from view.
      DefaultTableModel rows = new DefaultTableModel(new Object[] { "", NavStringPool.get(NavStringPoolValues.NAV_COLUMN), "" }, 0)
      {
         // Reporting Boolean makes the JTable draw and edit the first column as a check box.
         public Class getColumnClass(int column)
         {
            return column == 0 ? Boolean.class : Object.class;
         }

         public boolean isCellEditable(int row, int column)
         {
            return column == 0;
         }
      };
      // Shown columns are added first, in map order, then the rest. For example, with four columns
      // and map {2, 0}, the rows list indexes 2, 0, 1, 3 ticked true, true, false, false.
      boolean[] shown = new boolean[columns.length];
      for (int i : model.getColumnMap())
      {
         rows.addRow(new Object[] { Boolean.TRUE, columns[i].getName(), i });
         shown[i] = true;
      }
      for (int i = 0; i < columns.length; i++)
         if (!shown[i])
            rows.addRow(new Object[] { Boolean.FALSE, columns[i].getName(), i });
      JTable list = new JTable(rows);
      // This hides the index column only from the view; the model still holds it at column 2,
      // where shownColumns reads it.
      list.removeColumn(list.getColumnModel().getColumn(2));
      list.getColumnModel().getColumn(0).setMaxWidth(30);
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.setPreferredScrollableViewportSize(new Dimension(250, 200));
      JButton up = new JButton(NavStringPool.get(NavStringPoolValues.NAV_MOVE_UP));
      up.addActionListener(e -> move(list, rows, -1));
      JButton down = new JButton(NavStringPool.get(NavStringPoolValues.NAV_MOVE_DOWN));
      down.addActionListener(e -> move(list, rows, 1));
      JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 5));
      buttons.add(up);
      buttons.add(down);
      buttons.setBorder(new EmptyBorder(0, 8, 0, 0));
      JPanel client = CMDef.addBorderPanes(null, null, new JScrollPane(list), CMDef.pinBorderPaneNW(buttons), null);
      client.setBorder(new EmptyBorder(10, 10, 10, 10));
      CMDef.OkDialog dialog = new CMDef.OkDialog(frame, NavStringPool.get(NavStringPoolValues.NAV_CUSTOMIZE_COLUMNS_TITLE), client);
      dialog.getButton(2L).setEnabled(shownColumns(rows).length > 0);
      // moveRow also fires a model event, so the OK state is rechecked after moves as well as
      // ticks.
      rows.addTableModelListener(e -> dialog.getButton(2L).setEnabled(shownColumns(rows).length > 0));
      // The arrangement is applied only when ask returns true; otherwise the container is left
      // unchanged.
      if (dialog.ask())
         container.getTable().arrangeColumns(shownColumns(rows));
   }

   private static void move(JTable list, DefaultTableModel rows, int by)
   {
      int row = list.getSelectedRow();
      // Does nothing with no selection or past either end; for example, row 0 moved by -1 gives
      // -1.
      if (row < 0 || row + by < 0 || row + by >= rows.getRowCount())
         return;
      rows.moveRow(row, row, row + by);
      // Reselecting the moved row lets repeated clicks keep moving the same column.
      list.setRowSelectionInterval(row + by, row + by);
   }

   /** the indexes of the ticked columns, in their order */
   private static int[] shownColumns(DefaultTableModel rows)
   {
      // The map is sized for every row and trimmed to the n ticked ones. For example, rows ticked
      // T, F, T with indexes 2, 1, 3 give {2, 3}.
      int[] map = new int[rows.getRowCount()];
      int n = 0;
      for (int r = 0; r < rows.getRowCount(); r++)
         if (Boolean.TRUE.equals(rows.getValueAt(r, 0)))
            map[n++] = (Integer) rows.getValueAt(r, 2);
      return Arrays.copyOf(map, n);
   }
}
