package db2_udb;

import common.Context;
import common.Retryable;

import java.util.Vector;

import navigator.NavFilterCriteria;
import navigator.ObjectCollection;

/**
 * A DB2 system of the directory (a machine with DB2 instances); its child is the folder
 * of its instances.
 */
public class DB2System extends DB2UDBObject
{
   public DB2System()
   {
      this(null);
   }

   DB2System(String name)
   {
      super(null, name, 21);
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      Vector folders = new Vector();
      folders.addElement(new InstanceFolder(this));
      return new UDBCollection(folders, new Context(), this, InstanceFolder.class.getName());
   }

   /** the instance of the given name, null when the system has none */
   public Instance getInstance(String name)
   {
      InstanceFolder folder = (InstanceFolder) getObjCollection().elementAt(0);
      return (Instance) find(folder.getObjCollection(), name);
   }
}
