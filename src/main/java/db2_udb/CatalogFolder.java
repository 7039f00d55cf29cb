package db2_udb;

import common.ContainerColumn;
import common.Retryable;

import javax.swing.JFrame;

import navigator.FilterCountInterface;
import navigator.FilterInterface;
import navigator.LocateInterface;
import navigator.LocateObjectStateInterface;
import navigator.NavFilterCriteria;
import navigator.NavFilterWithCountHandler;
import navigator.NavStringPool;
import navigator.Navigator;
import navigator.ObjectCollection;
import navigator.ToolsSettingsObject;

/**
 * The folder of a database's tables, views or indexes: a leaf of the tree whose objects the
 * details pane lists, queried from the database's SYSCAT catalog. Its prefilter criteria
 * (and a filter passed in) become the query's WHERE clause, so the database selects them.
 * Opened in the tree while it holds more objects than the tools settings allow, it first
 * asks for criteria.
 */
public class CatalogFolder extends DB2UDBObject implements LocateInterface, FilterCountInterface
{
   private CatalogObject kind;

   CatalogFolder(Database database, CatalogObject kind)
   {
      super(database, NavStringPool.get(kind.folderId), 0);
      this.kind = kind;
   }

   protected ObjectCollection list(NavFilterCriteria filter, Retryable retryable, boolean prefilter)
   {
      NavFilterCriteria asked = null;
      if (prefilter && getPrefilterCriteria() == null && isOverFilterCount())
      {
         // Retrieve All leaves it empty, Apply Filter also makes it this folder's, Cancel makes it select none
         JFrame frame = retryable instanceof Navigator ? ((Navigator) retryable).getFrame() : null;
         asked = new NavFilterCriteria(new NavFilterWithCountHandler(frame));
         asked.obtainFilter(this);
         if (asked == getPrefilterCriteria())
            asked = null;
      }
      return select(retryable, new String[] { part(getPrefilterCriteria()), part(filter), part(asked) });
   }

   /** the objects of the folder meeting the conditions that are not null */
   UDBCollection select(Retryable retryable, String[] conditions)
   {
      Database database = (Database) owner;
      return collect(database, kind.sql(false, conditions), kind.getClass().getName(),
         rs -> kind.make(database, rs), retryable);
   }

   private static String part(NavFilterCriteria criteria)
   {
      String part = criteria == null ? null : criteria.getSQLPart();
      return part == null || part.isBlank() ? null : part;
   }

   /** whether the tools settings ask to filter folders of more objects than this one holds */
   private boolean isOverFilterCount()
   {
      try
      {
         return ToolsSettingsObject.TRUE.equals(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.FILTER_SETTING))
            && getRowCount(null, null) > Integer.parseInt(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.FILTER_COUNT).trim());
      }
      catch (RuntimeException e)
      {
         return false;
      }
   }

   /** the number of objects meeting the criteria, -1 when the query fails */
   public int getRowCount(NavFilterCriteria criteria, Retryable retryable)
   {
      UDBCollection count = collect((Database) owner, kind.sql(true, new String[] { part(criteria) }), "",
         rs -> Integer.valueOf(rs.getInt(1)), retryable);
      return count.getContext().hasError() ? -1 : ((Integer) count.elementAt(0)).intValue();
   }

   public boolean isLeaf()
   {
      return true;
   }

   public boolean isPrefilterCandidate()
   {
      return true;
   }

   public ContainerColumn[] getCatalogColumns(FilterInterface filterInfo, String objectType)
   {
      return kind.getCatalogColumns();
   }

   public String[][] getSQLObjectTypes()
   {
      return new String[][] { { name, kind.getClass().getName() } };
   }

   public String[] getFindObjectTypes()
   {
      return new String[] { name };
   }

   public String[][] getNonSQLObjectTypes()
   {
      return null;
   }

   public LocateObjectStateInterface getLocateObjectStateInterface(Object scope, String objectType)
   {
      return null;
   }
}
