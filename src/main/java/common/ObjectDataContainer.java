package common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table of objects over an ObjectDataSortableContainerModel. A cell holding
 * an ObjectNameInterface shows its icon and name; a click on a heading sorts
 * by that column (a second click the other way). The arrangement of the
 * columns is kept under the profile key. While the container is required
 * (as it is unless told otherwise) and no row is selected, its view is
 * framed in the required colour.
 */
public class ObjectDataContainer extends JTable
{
   private String profileKey;
   private boolean required = true;
   private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer()
   {
      protected void setValue(Object value)
      {
         setIcon(value instanceof ObjectNameInterface ? ((ObjectNameInterface) value).getIcon() : value instanceof Icon ? (Icon) value : null);
         setText(value instanceof Icon ? "" : ObjectDataSortableContainerModel.text(value));
         setHorizontalAlignment(value instanceof Number ? RIGHT : LEFT);
      }
   };

   public ObjectDataContainer()
   {
      super(new ObjectDataSortableContainerModel(new Vector(), null));
      setFillsViewportHeight(true);
      setShowGrid(false);
      setRowHeight(Math.max(getRowHeight(), 18));
      getTableHeader().setReorderingAllowed(false);
      getTableHeader().addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            int column = getTableHeader().columnAtPoint(e.getPoint());
            if (column >= 0 && SwingUtilities.isLeftMouseButton(e))
               model().toggleSort(convertColumnIndexToModel(column));
         }
      });
   }

   private ObjectDataSortableContainerModel model()
   {
      return (ObjectDataSortableContainerModel) getModel();
   }

   /** the key the arrangement of the columns is kept under (null or empty: not kept) */
   public void setProfileKey(String profileKey)
   {
      this.profileKey = profileKey;
   }

   /** sets the model and shows its columns as kept under the profile key */
   public void setModel(TableModel model)
   {
      if (profileKey != null && profileKey.length() > 0 && model instanceof ObjectDataSortableContainerModel)
      {
         Object arrangement = GenericObjectVectorSettings.getSingleInstance().get(profileKey);
         if (arrangement instanceof int[])
            ((ObjectDataSortableContainerModel) model).setColumnMap((int[]) arrangement);
      }
      super.setModel(model);
   }

   /** shows the columns of the map in its order and keeps the map under the profile key */
   public void arrangeColumns(int[] map)
   {
      model().setColumnMap(map);
      if (profileKey != null && profileKey.length() > 0)
         GenericObjectVectorSettings.getSingleInstance().put(profileKey, map);
   }

   /** gives new columns the widths their ContainerColumns ask for */
   public void tableChanged(TableModelEvent e)
   {
      super.tableChanged(e);
      if (e.getFirstRow() != TableModelEvent.HEADER_ROW || getFont() == null || !(getModel() instanceof ObjectDataSortableContainerModel))
         return;
      int[] map = model().getColumnMap();
      int charWidth = getFontMetrics(getFont()).charWidth('n');
      for (int c = 0; c < map.length && c < getColumnModel().getColumnCount(); c++)
      {
         int width = model().getColumns()[map[c]].getWidth();
         if (width > 0)
            getColumnModel().getColumn(c).setPreferredWidth(width * charWidth);
      }
   }

   public TableCellRenderer getCellRenderer(int row, int column)
   {
      return renderer;
   }

   public void replaceData(Vector objects)
   {
      model().replaceData(objects);
   }

   public ObjectDataInterface[] getSelectedObjects()
   {
      int[] selected = getSelectedRows();
      ObjectDataInterface[] objects = new ObjectDataInterface[selected.length];
      for (int i = 0; i < selected.length; i++)
         objects[i] = (ObjectDataInterface) model().getObjectAt(selected[i]);
      return objects;
   }

   public void setRequired(boolean required)
   {
      this.required = required;
      showRequired();
   }

   public void valueChanged(ListSelectionEvent e)
   {
      super.valueChanged(e);
      showRequired();
   }

   public void addNotify()
   {
      super.addNotify();
      showRequired();
   }

   private void showRequired()
   {
      JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
      if (scrollPane != null)
         scrollPane.setViewportBorder(required && getSelectedRowCount() == 0 ? new LineBorder(CMDef.REQUIRED_COLOR, 2) : null);
   }
}
