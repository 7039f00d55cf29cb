package db2_vw;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the Data Warehouse Center (the warehouse product),
 * a tool of its own that the Control Center opens: a plain window with its
 * title, one at a time.
 */
public class WarehouseCenter extends HotKeyFrame
{
   private static WarehouseCenter singleInstance;

   private WarehouseCenter(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_WAREHOUSE_CENTER));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /** the open Warehouse Center, made and shown on the first call and after it was closed */
   public static WarehouseCenter getSingleInstance(NavigatorFrame frame)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new WarehouseCenter(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }
}
