package db2_udb;

import java.awt.event.ActionEvent;

import navigator.AlterActionInterface;
import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Stands in for the product's Alter Table notebook: shows the definition of a table,
 * its columns from SYSCAT.COLUMNS, in a dialog, and alters nothing.
 */
public class AlterTable extends NavAction implements AlterActionInterface
{
   public AlterTable()
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_ALTER_DOTS));
   }

   public void actionPerformed(ActionEvent e, NavObject object, NavObject[] objects)
   {
      CatalogObject o = (CatalogObject) object;
      BrowseTable.show(this, NavStringPool.get(o instanceof View ? NavStringPoolValues.NAV_ALTER_VIEW
         : NavStringPoolValues.NAV_ALTER_TABLE), o,
         "SELECT COLNAME, TYPENAME, LENGTH, SCALE, NULLS, REMARKS FROM SYSCAT.COLUMNS WHERE TABSCHEMA = "
         + DB2UDBObject.lit(o.getSchema()) + " AND TABNAME = " + DB2UDBObject.lit(o.getName()) + " ORDER BY COLNO");
   }
}
