/*
 * A view catalog entry listed from SYSCAT.VIEWS. Show Related finds the tables and views it reads
 * through its SYSCAT.VIEWDEP rows.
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
 * A view of a database (SYSCAT.VIEWS). Its related objects are the tables and views it reads.
 */
public class View extends CatalogObject implements PluginInfoInterface
{
   /**
    * A view is named by VIEWNAME and VIEWSCHEMA, the columns that the related-view conditions in
    * Table and in this class match against.
    */
   private static final NavCatalogColumn[] COLUMNS = {
      new NavCatalogColumn(NvStringPool.get(NvStringPoolValues.NV_GN_NAVCOL_NAME), String.class, "VIEWNAME"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_SCHEMA), String.class, "VIEWSCHEMA"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_OWNER), String.class, "DEFINER"),
      new NavCatalogColumn(NavStringPool.get(NavStringPoolValues.NAV_VALID), String.class, "VALID") };

   public View()
   {
      super(COLUMNS, "SYSCAT.VIEWS A", null, NavStringPoolValues.NAV_VIEW, NavStringPoolValues.NAV_VIEWS, 25);
   }

   protected CatalogObject make()
   {
      return new View();
   }

   public String[] getRelatedObjectKeys()
   {
      return new String[] { NavStringPool.get(NavStringPoolValues.NAV_TABLES), NavStringPool.get(NavStringPoolValues.NAV_VIEWS) };
   }

   public String[] getRelatedObjectTypes()
   {
      return new String[] { Table.class.getName(), View.class.getName() };
   }

   public ObjectCollection getRelatedObjects(String key, String type, Retryable retryable)
   {
      // The dependency rows are those whose VIEWSCHEMA and VIEWNAME are this view, filled in for
      // %1$s and %2$s. Each branch of the conditional closes the EXISTS itself. It compares the
      // base object with A's own name columns: VIEWSCHEMA and VIEWNAME when views are asked for,
      // TABSCHEMA and TABNAME otherwise.
      return related(type, "EXISTS (SELECT 1 FROM SYSCAT.VIEWDEP D WHERE D.VIEWSCHEMA = %1$s AND D.VIEWNAME = %2$s"
         + (type.equals(View.class.getName()) ? " AND D.BSCHEMA = A.VIEWSCHEMA AND D.BNAME = A.VIEWNAME)"
         : " AND D.BSCHEMA = A.TABSCHEMA AND D.BNAME = A.TABNAME)"), getSchema(), name, retryable);
   }

   /** PluginRepository's OBJ_VIEW */
   public int getPluginObjectType()
   {
      return 11;
   }
}
