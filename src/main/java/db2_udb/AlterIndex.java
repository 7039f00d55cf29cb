package db2_udb;

import java.awt.event.ActionEvent;

import navigator.AlterActionInterface;
import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Stands in for the product's Alter Index notebook: shows the definition of an index,
 * its row of SYSCAT.INDEXES, in a dialog, and alters nothing.
 */
public class AlterIndex extends NavAction implements AlterActionInterface
{
   public AlterIndex()
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_ALTER_DOTS));
   }

   public void actionPerformed(ActionEvent e, NavObject object, NavObject[] objects)
   {
      CatalogObject o = (CatalogObject) object;
      BrowseTable.show(this, NavStringPool.get(NavStringPoolValues.NAV_ALTER_INDEX), o,
         "SELECT INDNAME, TABSCHEMA, TABNAME, COLNAMES, UNIQUERULE FROM SYSCAT.INDEXES WHERE INDSCHEMA = "
         + DB2UDBObject.lit(o.getSchema()) + " AND INDNAME = " + DB2UDBObject.lit(o.getName()));
   }
}
