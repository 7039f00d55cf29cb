package db2_udb;

import common.Context;
import common.GenericObjectVector;
import common.Retryable;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import navigator.NavFilterCriteria;
import navigator.ObjectCollection;

/**
 * A DB2 instance of a system, partitioned or not; its child is the folder of its databases.
 * It offers the Satellite Administration Center while it holds a satellite control database.
 */
public class Instance extends DB2UDBObject
{
   private boolean partitioned;

   Instance(DB2System system, String name, boolean partitioned, boolean satellite)
   {
      super(system, name, partitioned ? 23 : 22);
      this.partitioned = partitioned;
      sat = satellite;
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      Vector folders = new Vector();
      folders.addElement(new DatabaseFolder(this));
      return new UDBCollection(folders, new Context(), this, DatabaseFolder.class.getName());
   }

   /**
    * The databases of this instance, of class Database.
    * @param refresh list them from the directory again, else as last listed
    */
   public GenericObjectVector getDatabases(boolean refresh)
   {
      // The only child list adds is the DatabaseFolder, at index 0.
      Database folder = (Database) getObjCollection().elementAt(0);
      // With refresh the directory is read again; without it the last listing is used, listed now
      // if never.
      return refresh ? folder.getChildren(null, null) : folder.getObjCollection();
   }

   public boolean isPartitioned()
   {
      return partitioned;
   }

   /**
    * Starts the instance: the administration server records it as started. A failure
    * leaves the SQL and its exception in the context.
    * @param wait unused: the stand-in starts an instance at once, so the call always waits
    */
   public void start(Context context, boolean wait)
   {
      String sql = "UPDATE DB2DAS.INSTANCES SET STARTED = TRUE WHERE SYSTEM_NAME = " + lit(getSystem().getName())
         + " AND INSTANCE_NAME = " + lit(name);
      // Set before running, so a failure leaves the SQL that caused it in the context.
      context.setSQL(sql);
      // Statement and connection are closed in that order, even when the update fails.
      try (Connection c = Host.getSingleInstance().getAttach(); Statement s = c.createStatement())
      {
         s.executeUpdate(sql);
      }
      catch (SQLException e)
      {
         // Recorded rather than thrown; callers learn of the failure from the context. An update
         // matching no row records nothing.
         context.setSQLException(e);
      }
   }
}
