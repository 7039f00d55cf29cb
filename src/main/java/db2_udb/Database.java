package db2_udb;

import common.ContainerColumn;
import common.Context;
import common.Retryable;

import java.util.Vector;

import navigator.CustomInterface;
import navigator.FilterInterface;
import navigator.LocateInterface;
import navigator.LocateObjectStateInterface;
import navigator.NavFilterCriteria;
import navigator.ObjectCollection;

/**
 * A database cataloged in an instance, reached at the JDBC URL the directory gives; its
 * children are the folders of its tables, views and indexes. A satellite control database
 * offers the Satellite Administration Center. The Add Folder dialog of a custom view rooted
 * at it locates its tables, views or indexes.
 */
public class Database extends DB2UDBObject implements CustomInterface, LocateInterface
{
   /** the JDBC URL of the database */
   String url;
   private boolean satelliteControl;

   Database(Instance instance, String name, String url, boolean satelliteControl)
   {
      super(instance, name, 20);
      this.url = url;
      this.satelliteControl = satelliteControl;
      // Kept in both fields: isSatelliteControlDB reads satelliteControl, while sat is set as
      // Instance sets it for its own satellite state.
      sat = satelliteControl;
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      Vector folders = new Vector();
      // The order is tables (0), views (1), indexes (2), matching folder(int); getSQLObjectTypes
      // and getFindObjectTypes rely on the same positions.
      for (int i = 0; i < 3; i++)
         folders.addElement(folder(i));
      return new UDBCollection(folders, new Context(), this, CatalogFolder.class.getName());
   }

   /** a new folder of its tables (0), views (1) or indexes (2) */
   CatalogFolder folder(int kind)
   {
      // Any kind other than 0 or 1 gives an index folder.
      return new CatalogFolder(this, kind == 0 ? new Table() : kind == 1 ? new View() : new Index());
   }

   /** the rows {name of the folder, class of its objects} of its tables, views and indexes */
   public String[][] getSQLObjectTypes()
   {
      String[][] types = new String[3][];
      for (int i = 0; i < 3; i++)
         types[i] = folder(i).getSQLObjectTypes()[0];
      return types;
   }

   public String[] getFindObjectTypes()
   {
      String[][] types = getSQLObjectTypes();
      // Folder names in the order tables, views, indexes.
      return new String[] { types[0][0], types[1][0], types[2][0] };
   }

   public String[][] getNonSQLObjectTypes()
   {
      return null;
   }

   public LocateObjectStateInterface getLocateObjectStateInterface(Object scope, String objectType)
   {
      return null;
   }

   /** the catalog columns of the objects of the class named */
   public ContainerColumn[] getCatalogColumns(FilterInterface filterInfo, String objectType)
   {
      return CatalogObject.kind(objectType).getCatalogColumns();
   }

   public String getDBName()
   {
      return name;
   }

   public Instance getInstance()
   {
      // The constructor takes only an Instance as owner, hence the cast.
      return (Instance) owner;
   }

   public boolean isSatelliteControlDB()
   {
      return satelliteControl;
   }

   public navigator.CustomAddFolderAction getAddFolderAction()
   {
      return new CustomAddFolderAction(this);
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
