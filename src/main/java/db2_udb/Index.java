/*
 * An index catalog entry listed from SYSCAT.INDEXES through CatalogObject, with the six columns
 * below. make gives CatalogObject a fresh object of the same kind. Show Related finds the index's
 * table by matching the table schema and name this index holds.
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
 * An index of a database (SYSCAT.INDEXES). Its related object is its table.
 */
public class Index extends CatalogObject implements PluginInfoInterface
{
   /**
    * Order matters here: getRelatedObjects reads positions 2 and 3 of values, which line up with
    * TABSCHEMA and TABNAME.
    */
   private static final NavCatalogColumn[] COLUMNS = {
      new NavCatalogColumn(NvStringPool.get(NvStringPoolValues.NV_GN_NAVCOL_NAME), String.class, "INDNAME"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_SCHEMA), String.class, "INDSCHEMA"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_TABLE_SCHEMA), String.class, "TABSCHEMA"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_TABLE_NAME), String.class, "TABNAME"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_COLUMNS), String.class, "COLNAMES"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_UNIQUE), String.class, "UNIQUERULE") };

   public Index()
   {
      super(COLUMNS, "SYSCAT.INDEXES A", null, NavStringPoolValues.NAV_INDEX, NavStringPoolValues.NAV_INDEXES, 26);
   }

   protected CatalogObject make()
   {
      return new Index();
   }

   public String[] getRelatedObjectKeys()
   {
      return new String[] { NavStringPool.get(NavStringPoolValues.NAV_TABLES) };
   }

   public String[] getRelatedObjectTypes()
   {
      return new String[] { Table.class.getName() };
   }

   /**
    * Only tables are offered, so A is the table kind's alias. The placeholders %1$s and %2$s take
    * this index's table schema and table name, so the match is the table the index is built on.
    */
   public ObjectCollection getRelatedObjects(String key, String type, Retryable retryable)
   {
      return related(type, "A.TABSCHEMA = %1$s AND A.TABNAME = %2$s", (String) values[2], (String) values[3], retryable);
   }

   /** PluginRepository's OBJ_INDEX */
   public int getPluginObjectType()
   {
      return 19;
   }
}
