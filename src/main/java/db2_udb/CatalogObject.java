package db2_udb;

import common.ContainerColumn;
import common.Retryable;

import java.sql.ResultSet;
import java.sql.SQLException;

import navigator.FilterInterface;
import navigator.LocateInterface;
import navigator.LocateObjectStateInterface;
import navigator.NavCatalogColumn;
import navigator.NavStringPool;
import navigator.ObjectCollection;
import navigator.ShowRelatedInterface;

/**
 * A table, view or index of a database, a row of its SYSCAT catalog. An object made with
 * no database is the prototype of its kind: it knows the kind's catalog view, queried with
 * the correlation name A, and the catalog columns, the name's first and the schema's second.
 */
public abstract class CatalogObject extends DB2UDBObject implements ShowRelatedInterface, LocateInterface
{
   private NavCatalogColumn[] columns;
   private String from;
   private String condition;
   private int typeId;
   /** the NavStringPool id of the name of the kind's folder */
   final int folderId;
   protected Database database;
   /** the values of the catalog columns */
   protected Object[] values;

   /**
    * @param from the catalog view and A, e.g. "SYSCAT.TABLES A"
    * @param condition what a row of the view must meet to be of this kind, or null
    * @param typeId the NavStringPool id of the kind's name
    */
   protected CatalogObject(NavCatalogColumn[] columns, String from, String condition, int typeId, int folderId, int icon)
   {
      super(null, null, icon);
      this.columns = columns;
      this.from = from;
      this.condition = condition;
      this.typeId = typeId;
      this.folderId = folderId;
   }

   /** a new prototype of this kind */
   protected abstract CatalogObject make();

   /** the object of this kind that a row of the catalog query describes */
   CatalogObject make(Database db, ResultSet rs) throws SQLException
   {
      CatalogObject o = make();
      o.database = db;
      o.owner = db;
      o.values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++)
         o.values[i] = rs.getObject(i + 1, columns[i].getColumnClass());
      o.name = (String) o.values[0];
      return o;
   }

   /**
    * The catalog query of this kind: its objects (in order of schema and name) or their
    * number, meeting each of the conditions that is not null.
    */
   String sql(boolean count, String[] conditions)
   {
      StringBuffer sql = new StringBuffer("SELECT ");
      if (count)
         sql.append("COUNT(*)");
      for (int i = 0; !count && i < columns.length; i++)
         sql.append(i > 0 ? ", A." : "A.").append(columns[i].getSQLColumnName());
      sql.append(" FROM ").append(from);
      String junction = " WHERE ";
      if (condition != null)
      {
         sql.append(junction).append(condition);
         junction = " AND ";
      }
      for (int i = 0; i < conditions.length; i++)
         if (conditions[i] != null)
         {
            sql.append(junction).append('(').append(conditions[i]).append(')');
            junction = " AND ";
         }
      return count ? sql.toString() : sql.append(" ORDER BY 2, 1").toString();
   }

   NavCatalogColumn[] getCatalogColumns()
   {
      return columns;
   }

   String getSchema()
   {
      return (String) values[1];
   }

   public boolean isLeaf()
   {
      return true;
   }

   public String getFullName()
   {
      return database.getFullName() + " - " + getNameForInfoArea();
   }

   public ContainerColumn[] getColumns(Object scope)
   {
      ContainerColumn[] shown = new ContainerColumn[columns.length];
      System.arraycopy(columns, 0, shown, 0, columns.length);
      shown[0] = super.getColumns(scope)[0];
      return shown;
   }

   public void getData(Object[] data, Object scope)
   {
      System.arraycopy(values, 0, data, 0, Math.min(values.length, data.length));
      data[0] = this;
   }

   public String getNameForInfoArea()
   {
      return getSchema() + "." + name;
   }

   /** the qualified name (none for the kind's prototype), for PluginInfoInterface */
   public String getPluginObjectName()
   {
      return values == null ? "" : getNameForInfoArea();
   }

   /** the folder of its kind in its database, which answers for its type (LocateInterface) */
   private CatalogFolder folder()
   {
      return new CatalogFolder(database, this);
   }

   public String[][] getSQLObjectTypes()
   {
      return folder().getSQLObjectTypes();
   }

   public String[] getFindObjectTypes()
   {
      return folder().getFindObjectTypes();
   }

   public String[][] getNonSQLObjectTypes()
   {
      return folder().getNonSQLObjectTypes();
   }

   public LocateObjectStateInterface getLocateObjectStateInterface(Object scope, String objectType)
   {
      return folder().getLocateObjectStateInterface(scope, objectType);
   }

   public ContainerColumn[] getCatalogColumns(FilterInterface filterInfo, String objectType)
   {
      return folder().getCatalogColumns(filterInfo, objectType);
   }

   public String getShowRelatedTypeForInfoArea()
   {
      return NavStringPool.get(typeId);
   }

   public ContainerColumn[] getRelatedObjectColumns(ShowRelatedInterface shri, String type)
   {
      return kind(type).getColumns(null);
   }

   /** the prototype of the kind of the given class name */
   static CatalogObject kind(String type)
   {
      return type.endsWith(".View") ? new View() : type.endsWith(".Index") ? new Index() : new Table();
   }

   /**
    * The objects of a kind related to this one, with the query in the context.
    * @param condition their condition, %1$s and %2$s standing for the two names given
    */
   protected ObjectCollection related(String type, String condition, String name1, String name2, Retryable retryable)
   {
      return new CatalogFolder(database, kind(type)).select(retryable,
         new String[] { String.format(condition, lit(name1), lit(name2)) });
   }
}
