package db2_udb;

import navigator.ObjectCollection;

/**
 * An object of the DB2 object model as the tools see it: the collection of its children.
 */
public interface DB2UDBObjectUI
{
   /** the children last listed, listed now if never */
   public ObjectCollection getObjCollection();
}
