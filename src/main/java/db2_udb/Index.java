package db2_udb;

import common.Retryable;

import navigator.NavCatalogColumn;
import navigator.NavStringPool;
import navigator.NvStringPool;
import navigator.ObjectCollection;
import navigator.PluginInfoInterface;

/**
 * An index of a database (SYSCAT.INDEXES). Its related object is its table.
 */
public class Index extends CatalogObject implements PluginInfoInterface
{
   private static final NavCatalogColumn[] COLUMNS = {
      new NavCatalogColumn(NvStringPool.get(3), String.class, "INDNAME"),
      new NavCatalogColumn(NavStringPool.get(5), String.class, "INDSCHEMA"),
      new NavCatalogColumn(NavStringPool.get(229), String.class, "TABSCHEMA"),
      new NavCatalogColumn(NavStringPool.get(228), String.class, "TABNAME"),
      new NavCatalogColumn(NavStringPool.get(266), String.class, "COLNAMES"),
      new NavCatalogColumn(NavStringPool.get(877), String.class, "UNIQUERULE") };

   public Index()
   {
      super(COLUMNS, "SYSCAT.INDEXES A", null, 56, 116, 26);
   }

   protected CatalogObject make()
   {
      return new Index();
   }

   public String[] getRelatedObjectKeys()
   {
      return new String[] { NavStringPool.get(113) };
   }

   public String[] getRelatedObjectTypes()
   {
      return new String[] { Table.class.getName() };
   }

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
