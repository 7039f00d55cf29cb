/*
 * A table catalog entry. CatalogObject lists rows of SYSCAT.TABLES narrowed to TYPE 'T', which
 * leaves out the views and other entries that catalog also holds. Show Related builds one
 * condition per related kind around this table's schema and name.
 */
package db2_udb;

import common.Retryable;

import navigator.NavCatalogColumn;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NvStringPool;
import navigator.NvStringPoolValues;
import navigator.ObjectCollection;
import navigator.PluginInfoInterface;

/**
 * A table of a database (SYSCAT.TABLES, type T). Its related objects are the tables its
 * foreign keys reference and those whose foreign keys reference it, the views on it and
 * its indexes.
 */
public class Table extends CatalogObject implements PluginInfoInterface
{
   /**
    * CARD is declared Long, so NavFilterCriterion.isNumericColumn treats a filter row on the row
    * count as numeric.
    */
   private static final NavCatalogColumn[] COLUMNS = {
      new NavCatalogColumn(NvStringPool.get(NvStringPoolValues.NV_GN_NAVCOL_NAME), String.class, "TABNAME"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_SCHEMA), String.class, "TABSCHEMA"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_OWNER), String.class, "DEFINER"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_ES_NUMOFROWS), Long.class, "CARD"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_COMMENT), String.class, "REMARKS", true, false) };

   public Table()
   {
      super(COLUMNS, "SYSCAT.TABLES A", "A.TYPE = 'T'", NavStringPoolValues.NAV_TABLE, NavStringPoolValues.NAV_TABLES, 24);
   }

   protected CatalogObject make()
   {
      return new Table();
   }

   public String[] getRelatedObjectKeys()
   {
      return new String[] { NavStringPool.get(NavStringPoolValues.NAV_TABLES), NavStringPool.get(NavStringPoolValues.NAV_VIEWS), NavStringPool.get(NavStringPoolValues.NAV_INDEXES) };
   }

   public String[] getRelatedObjectTypes()
   {
      return new String[] { Table.class.getName(), View.class.getName(), Index.class.getName() };
   }

   public ObjectCollection getRelatedObjects(String key, String type, Retryable retryable)
   {
      String condition;
      // Each condition is written against A, the alias of the related kind's own catalog table,
      // with %1$s and %2$s standing for this table's schema and name. It finds views that depend
      // on this table through SYSCAT.VIEWDEP, indexes built on it, or tables at either end of a
      // foreign key.
      if (type.equals(View.class.getName()))
         condition = "EXISTS (SELECT 1 FROM SYSCAT.VIEWDEP D WHERE D.VIEWSCHEMA = A.VIEWSCHEMA"
            + " AND D.VIEWNAME = A.VIEWNAME AND D.BSCHEMA = %1$s AND D.BNAME = %2$s)";
      else if (type.equals(Index.class.getName()))
         condition = "A.TABSCHEMA = %1$s AND A.TABNAME = %2$s";
      else
         condition = "EXISTS (SELECT 1 FROM SYSCAT.REFERENCES R WHERE"
            + " (R.TABSCHEMA = %1$s AND R.TABNAME = %2$s AND R.REFTABSCHEMA = A.TABSCHEMA AND R.REFTABNAME = A.TABNAME)"
            + " OR (R.REFTABSCHEMA = %1$s AND R.REFTABNAME = %2$s AND R.TABSCHEMA = A.TABSCHEMA AND R.TABNAME = A.TABNAME))";
      // In the foreign key test, the first branch finds the parent tables this table references
      // and the second finds the child tables that reference it. A self-referencing table appears
      // in its own list.
      return related(type, condition, getSchema(), name, retryable);
   }

   /** PluginRepository's OBJ_TABLE */
   public int getPluginObjectType()
   {
      return 7;
   }
}
