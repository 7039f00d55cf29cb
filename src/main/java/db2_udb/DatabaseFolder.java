package db2_udb;

import common.Retryable;

import navigator.NavFilterCriteria;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.ObjectCollection;

/**
 * The folder of an instance's databases, as the directory lists them. It is a Database, as
 * the tools take an instance's first child for one.
 */
public class DatabaseFolder extends Database
{
   DatabaseFolder(Instance instance)
   {
      // No URL and not a satellite control database: the folder stands for no database of its own.
      super(instance, NavStringPool.get(NavStringPoolValues.NAV_DATABASES), null, false);
      icon = 0;
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      Instance instance = getInstance();
      // Names go through lit before joining the SQL; rows come back sorted by database name.
      String sql = "SELECT DATABASE_NAME, JDBC_URL, SATELLITE_CONTROL FROM DB2DAS.DATABASES WHERE SYSTEM_NAME = "
         + lit(instance.getSystem().getName()) + " AND INSTANCE_NAME = " + lit(instance.getName()) + " ORDER BY 1";
      return collect(null, sql, Database.class.getName(),
         rs -> new Database(instance, rs.getString(1), rs.getString(2), rs.getBoolean(3)), retryable);
   }
}
