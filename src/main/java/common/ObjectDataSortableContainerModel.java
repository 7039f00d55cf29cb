package common;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The table model of a container: a row per object, whose cells are the
 * object's data (ObjectDataInterface.getData) in the shown columns. The rows
 * can be sorted by a column, and filtered to those whose value in a column
 * contains a text (ignoring case). Column numbers given to the model count
 * the shown columns.
 */
public class ObjectDataSortableContainerModel extends AbstractTableModel
{
   private Vector objects;
   private final ContainerColumn[] columns;
   private int[] columnMap;
   private Object scope;
   private Vector<Row> rows = new Vector<>();
   private int sortColumn = -1;
   private boolean ascending;
   private int filterColumn = -1;
   private String filterValue;

   /** an object and its data */
   private static class Row
   {
      final Object object;
      final Object[] data;

      Row(Object object, Object scope, int columns)
      {
         this.object = object;
         data = new Object[columns];
         try
         {
            if (object instanceof ObjectDataInterface)
               ((ObjectDataInterface) object).getData(data, scope);
            else if (columns > 0)
               data[0] = object;
         }
         catch (ArrayIndexOutOfBoundsException e)
         {
            // an object with more data than the container's columns: the first ones show
         }
      }
   }

   public ObjectDataSortableContainerModel(Vector objects, ContainerColumn[] columns)
   {
      this.columns = columns == null ? new ContainerColumn[0] : columns;
      setColumnMap(null);
      replaceData(objects);
   }

   public void replaceData(Vector objects)
   {
      this.objects = objects == null ? new Vector() : objects;
      rebuild();
   }

   public Vector getAllObjects()
   {
      return objects;
   }

   public void setScope(Object scope)
   {
      this.scope = scope;
      rebuild();
   }

   public ContainerColumn[] getColumns()
   {
      return columns;
   }

   public int[] getColumnMap()
   {
      return columnMap.clone();
   }

   /**
    * @param map the indexes of the columns to show, in their order (null:
    *        all); a map naming a column the model does not have is ignored
    */
   public void setColumnMap(int[] map)
   {
      boolean valid = map != null;
      for (int i = 0; valid && i < map.length; i++)
         valid = map[i] >= 0 && map[i] < columns.length;
      if (valid)
         columnMap = map.clone();
      else if (map == null || columnMap == null)
      {
         columnMap = new int[columns.length];
         for (int i = 0; i < columnMap.length; i++)
            columnMap[i] = i;
      }
      fireTableStructureChanged();
   }

   public void sort(int column, boolean ascending)
   {
      sortColumn = columnMap[column];
      this.ascending = ascending;
      rebuild();
   }

   /** sorts by the column, ascending unless it is sorted ascending by it already */
   public void toggleSort(int column)
   {
      sort(column, !(sortColumn == columnMap[column] && ascending));
   }

   /** keeps only the rows whose value in the column contains the value; column -1 or no value: all rows */
   public void setFilter(int column, String value)
   {
      boolean none = column < 0 || value == null || value.length() == 0;
      filterColumn = none ? -1 : columnMap[column];
      filterValue = none ? null : value.toUpperCase();
      rebuild();
   }

   private void rebuild()
   {
      Vector<Row> shown = new Vector<>();
      for (Object object : objects.toArray())
      {
         Row row = new Row(object, scope, columns.length);
         if (filterColumn < 0 || text(row.data[filterColumn]).toUpperCase().contains(filterValue))
            shown.addElement(row);
      }
      if (sortColumn >= 0)
         shown.sort((a, b) -> (ascending ? 1 : -1) * compare(a.data[sortColumn], b.data[sortColumn]));
      rows = shown;
      fireTableDataChanged();
   }

   private static int compare(Object a, Object b)
   {
      if (a instanceof Number && b instanceof Number)
         return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
      if (a instanceof Comparable && !(a instanceof String) && b != null && a.getClass() == b.getClass())
         return ((Comparable) a).compareTo(b);
      return text(a).compareToIgnoreCase(text(b));
   }

   /** the text a cell shows */
   static String text(Object value)
   {
      if (value instanceof ObjectNameInterface)
         return ((ObjectNameInterface) value).getName();
      return value == null ? "" : value.toString();
   }

   public Object getObjectAt(int row)
   {
      return rows.elementAt(row).object;
   }

   public int getRowCount()
   {
      return rows.size();
   }

   public int getColumnCount()
   {
      return columnMap.length;
   }

   public String getColumnName(int column)
   {
      return columns[columnMap[column]].getName();
   }

   public Class getColumnClass(int column)
   {
      Class c = columns[columnMap[column]].getColumnClass();
      return c == null ? Object.class : c;
   }

   public Object getValueAt(int row, int column)
   {
      return rows.elementAt(row).data[columnMap[column]];
   }
}
