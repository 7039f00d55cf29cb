/*
 * Lists a system's instances from the administration server's DB2DAS.INSTANCES, sorted by name,
 * and makes one Instance per row.
 */
package db2_udb;

import common.Retryable;

import navigator.NavFilterCriteria;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.ObjectCollection;

/**
 * The folder of a system's instances, as the directory lists them.
 */
public class InstanceFolder extends DB2UDBObject
{
   InstanceFolder(DB2System system)
   {
      super(system, NavStringPool.get(NavStringPoolValues.NAV_INSTANCES), 0);
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      DB2System system = (DB2System) owner;
      // The EXISTS column is true when any database cataloged under that instance is a satellite
      // control database.
      String sql = "SELECT I.INSTANCE_NAME, I.PARTITIONED, EXISTS (SELECT 1 FROM DB2DAS.DATABASES D"
         + " WHERE D.SYSTEM_NAME = I.SYSTEM_NAME AND D.INSTANCE_NAME = I.INSTANCE_NAME AND D.SATELLITE_CONTROL)"
         + " FROM DB2DAS.INSTANCES I WHERE I.SYSTEM_NAME = " + lit(system.getName()) + " ORDER BY 1";
      // Each row's name, PARTITIONED value and satellite flag go to the Instance constructor in
      // column order.
      return collect(null, sql, Instance.class.getName(),
         rs -> new Instance(system, rs.getString(1), rs.getBoolean(2), rs.getBoolean(3)), retryable);
   }
}
