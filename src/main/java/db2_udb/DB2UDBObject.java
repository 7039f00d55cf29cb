package db2_udb;

import com.ibm.db2.tools.common.CommonImageRepository;

import common.ContainerColumn;
import common.Context;
import common.GenericObjectVector;
import common.ObjectAction;
import common.ObjectDataInterface;
import common.ObjectNameInterface;
import common.Retryable;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Observable;
import java.util.Vector;

import javax.swing.Icon;

import navigator.NavAction;
import navigator.NavActionFactory;
import navigator.NavFilterCriteria;
import navigator.NavTreeObject;
import navigator.NvStringPool;
import navigator.NvStringPoolValues;
import navigator.ObjectCollection;
import navigator.PluginRepository;
import navigator.SatelliteAdminCenterAction;

/**
 * The base of the DB2 object model: a named object of the navigator's tree and a row of
 * its details pane, observed by the tree nodes that show it. Its children are listed from
 * the administration server's directory or from a database's SYSCAT catalog through JDBC;
 * its popup actions come from the class named after its own with "AbstractActions".
 */
public abstract class DB2UDBObject extends Observable
   implements NavTreeObject, ObjectDataInterface, DB2UDBObjectUI
{
   private static final ContainerColumn[] nameColumn =
      { new ContainerColumn(NvStringPool.get(NvStringPoolValues.NV_GN_NAVCOL_NAME), ObjectNameInterface.class, 30) };

   /** the object this one belongs to (the system of an instance, ...), null for a system */
   protected DB2UDBObject owner;
   protected String name;
   /** the id of its icon in CommonImageRepository */
   protected int icon;
   /** false leaves the Satellite Administration Center out of the popup */
   protected boolean sat;
   protected int custom;
   private NavFilterCriteria prefilterCriteria;
   private NavTreeObject parentTreeObject;
   private ObjectCollection children;

   /** makes a row of a query's result into an object */
   interface RowMaker
   {
      Object make(ResultSet rs) throws SQLException;
   }

   protected DB2UDBObject(DB2UDBObject owner, String name, int icon)
   {
      this.owner = owner;
      this.name = name;
      this.icon = icon;
   }

   /** the system this object belongs to, null for the folder of the systems */
   public DB2System getSystem()
   {
      DB2UDBObject o = this;
      while (o != null && !(o instanceof DB2System))
         o = o.owner;
      return (DB2System) o;
   }

   /** of an instance or a database: whether it offers the Satellite Administration Center */
   public void setIsSAT(boolean sat)
   {
      this.sat = sat;
   }

   public ObjectCollection getChildren(NavFilterCriteria filter, Retryable retryable)
   {
      return getChildren(filter, retryable, false);
   }

   public ObjectCollection getChildren(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      children = list(filter, retryable, prefilter);
      return children;
   }

   /** lists the children; an object without any has an empty list */
   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      return new UDBCollection(new Vector(), new Context(), this, "");
   }

   public ObjectCollection getObjCollection()
   {
      return children != null ? children : getChildren(null, null);
   }

   public boolean isLeaf()
   {
      return false;
   }

   public boolean isPrefilterCandidate()
   {
      return false;
   }

   public String getFullName()
   {
      return owner == null ? name : owner.getFullName() + " - " + name;
   }

   public void setParentTreeObject(NavTreeObject parent)
   {
      parentTreeObject = parent;
   }

   public NavTreeObject getParentTreeObject()
   {
      return parentTreeObject;
   }

   public int getCustom()
   {
      return custom;
   }

   public void setCustom(int custom)
   {
      this.custom = custom;
   }

   public NavFilterCriteria getPrefilterCriteria()
   {
      return prefilterCriteria;
   }

   public void setPrefilterCriteria(NavFilterCriteria prefilterCriteria)
   {
      this.prefilterCriteria = prefilterCriteria;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public Icon getIcon(int state)
   {
      return CommonImageRepository.getScaledIcon(icon);
   }

   public Icon getIcon()
   {
      return getIcon(CLOSED);
   }

   public Object getScope()
   {
      return null;
   }

   public NavAction[] getPopupActions()
   {
      NavAction[] actions;
      try
      {
         actions = ((NavActionFactory) Class.forName(getClass().getName() + "AbstractActions")
            .getDeclaredConstructor().newInstance()).makeActions(custom);
      }
      catch (ReflectiveOperationException e)
      {
         return null;
      }
      Vector kept = new Vector();
      for (int i = 0; i < actions.length; i++)
         if (sat || !(actions[i] instanceof SatelliteAdminCenterAction))
            kept.addElement(actions[i]);
      return PluginRepository.updateActions((NavAction[]) kept.toArray(new NavAction[kept.size()]), this);
   }

   public ObjectAction[] getActions()
   {
      return getPopupActions();
   }

   public ContainerColumn[] getColumns(Object scope)
   {
      return nameColumn;
   }

   public void getData(Object[] data, Object scope)
   {
      data[0] = this;
   }

   public void setData(Object data, int column)
   {
   }

   public String toString()
   {
      return name;
   }

   /** a string as an SQL literal */
   static String lit(String s)
   {
      return "'" + s.replace("'", "''") + "'";
   }

   /** the object of the given name (in any case) in a list, null when none */
   static DB2UDBObject find(GenericObjectVector objects, String name)
   {
      for (int i = 0; i < objects.size(); i++)
         if (((DB2UDBObject) objects.elementAt(i)).getName().equalsIgnoreCase(name))
            return (DB2UDBObject) objects.elementAt(i);
      return null;
   }

   /**
    * Runs a query on a database, or on the administration server when the database is
    * null, and collects the objects its rows make, with this object as the prototype. A
    * failure leaves the collection empty and its context holding the SQL and the
    * exception; the retryable, when there is one, is asked whether to run it again.
    */
   protected UDBCollection collect(Database db, String sql, String className, RowMaker maker, Retryable retryable)
   {
      Context context;
      Vector rows;
      do
      {
         context = new Context();
         context.setSQL(sql);
         rows = new Vector();
         Host host = Host.getSingleInstance();
         try (Connection c = db == null ? host.getAttach() : host.getConnection(db);
              Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql))
         {
            while (rs.next())
               rows.addElement(maker.make(rs));
         }
         catch (SQLException e)
         {
            rows.removeAllElements();
            context.setSQLException(e);
         }
      }
      while (context.hasError() && retryable != null && retryable.retry(context));
      return new UDBCollection(rows, context, this, className);
   }

   /** the delimiter of values and the escape character of names in its filters (FilterInterface) */
   public char getDelimiter()
   {
      return '\'';
   }

   public char getEscCh()
   {
      return '"';
   }

   public String getNameForInfoArea()
   {
      return getFullName();
   }
}
