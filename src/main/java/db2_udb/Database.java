package db2_udb;

import common.Context;
import common.Retryable;

import java.util.Vector;

import navigator.CustomAddFolderAction;
import navigator.CustomInterface;
import navigator.NavFilterCriteria;
import navigator.ObjectCollection;

/**
 * A database cataloged in an instance, reached at the JDBC URL the directory gives; its
 * children are the folders of its tables, views and indexes. A satellite control database
 * offers the Satellite Administration Center.
 */
public class Database extends DB2UDBObject implements CustomInterface
{
   /** the JDBC URL of the database */
   String url;
   private boolean satelliteControl;

   Database(Instance instance, String name, String url, boolean satelliteControl)
   {
      super(instance, name, 20);
      this.url = url;
      this.satelliteControl = satelliteControl;
      sat = satelliteControl;
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      Vector folders = new Vector();
      folders.addElement(new CatalogFolder(this, new Table()));
      folders.addElement(new CatalogFolder(this, new View()));
      folders.addElement(new CatalogFolder(this, new Index()));
      return new UDBCollection(folders, new Context(), this, CatalogFolder.class.getName());
   }

   public String getDBName()
   {
      return name;
   }

   public Instance getInstance()
   {
      return (Instance) owner;
   }

   public boolean isSatelliteControlDB()
   {
      return satelliteControl;
   }

   public void setIsSAT(boolean sat)
   {
      this.sat = sat;
   }

   /** none yet: a custom tree of a database cannot add folders */
   public CustomAddFolderAction getAddFolderAction()
   {
      return null;
   }

   public String getClassName()
   {
      return getClass().getName();
   }

   public String getSystemName()
   {
      return getSystem().getName();
   }

   public Host getHost()
   {
      return Host.getSingleInstance();
   }
}
