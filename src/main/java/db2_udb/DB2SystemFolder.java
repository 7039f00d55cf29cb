/*
 * Holds the one root of the navigator's tree, made on first request; its children are DB2System
 * objects named by the first column of a directory query, in name order.
 */
package db2_udb;

import common.Retryable;

import navigator.NavFilterCriteria;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.ObjectCollection;

/**
 * The root of the Control Center's tree, "Systems": the systems of the administration
 * server's directory.
 */
public class DB2SystemFolder extends DB2UDBObject
{
   private static DB2SystemFolder singleInstance;

   private DB2SystemFolder()
   {
      super(null, NavStringPool.get(NavStringPoolValues.NAV_SYSTEMS), 0);
   }

   /**
    * Synchronized, so callers on different threads share one root.
    */
   public static synchronized DB2SystemFolder getSingleInstance()
   {
      if (singleInstance == null)
         singleInstance = new DB2SystemFolder();
      return singleInstance;
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      // A null database sends the query to the administration server; a failed query gives an
      // empty list whose context holds the exception.
      return collect(null, "SELECT SYSTEM_NAME FROM DB2DAS.SYSTEMS ORDER BY 1", DB2System.class.getName(),
         rs -> new DB2System(rs.getString(1)), retryable);
   }
}
