package navigator;

/**
 * An interface implemented by objects that can be located
 * with a Locate dialog.
 */

public interface LocateInterface extends FilterInterface {

   /**
    * LocateDialog calls this unless the panel is a folder or filter-properties type.
    */
   public String [][] getSQLObjectTypes();
   public String []   getFindObjectTypes();   
   public String [][] getNonSQLObjectTypes();
   public LocateObjectStateInterface
 getLocateObjectStateInterface(Object scope,
 String objType);
   
}
