package satellte.sac;

import common.HotKeyFrame;

import db2_udb.Database;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the DB2 Satellite Administration Center, a tool of its own
 * that administers the satellites kept in a satellite control database: a
 * plain window, one at a time, whose title names that database.
 */
public class SatelliteAdminCenter extends HotKeyFrame
{
   private static SatelliteAdminCenter singleInstance;

   private SatelliteAdminCenter(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_SAC));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /**
    * the open Satellite Administration Center, made and shown on the first
    * call and after it was closed
    */
   public static SatelliteAdminCenter getSingleInstance(NavigatorFrame frame)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new SatelliteAdminCenter(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }

   /**
    * the open Satellite Administration Center, now on this database; null
    * when the database is not a satellite control database
    */
   public static SatelliteAdminCenter getSingleInstance(NavigatorFrame frame, Database database)
   {
      if (database == null || !database.isSatelliteControlDB())
         return null;
      SatelliteAdminCenter sac = getSingleInstance(frame);
      sac.setTitle(NavStringPool.get(NavStringPoolValues.NAV_SAC) + " - " + database.getDBName());
      return sac;
   }

   /**
    * cleans up after a start that failed; the stand-in checks the database
    * before it makes its window, so a failed start leaves nothing behind
    */
   public static void cleanUpSAC()
   {
   }
}
