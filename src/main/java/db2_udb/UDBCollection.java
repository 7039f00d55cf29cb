package db2_udb;

import common.Context;

import java.util.Vector;

import navigator.NavAction;
import navigator.NavTreeObject;
import navigator.ObjectCollection;

/**
 * The children of an object of the model as a query listed them, with the query's context;
 * the object is the collection's prototype, so the collection filters, counts and offers
 * popup actions as the object does (a custom tree's folder is such a collection).
 */
class UDBCollection extends ObjectCollection
{
   UDBCollection(Vector objects, Context context, DB2UDBObject prototype, String className)
   {
      super(prototype.getName(), className);
      setVectorContents(objects, context);
      setPrototype(prototype);
   }

   /** never called: the prototype is given */
   public NavTreeObject makeObject()
   {
      return null;
   }

   public NavAction[] getPopupActions()
   {
      return getPrototype().getPopupActions();
   }
}
