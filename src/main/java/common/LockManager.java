package common;

import java.util.Hashtable;

/**
 * Locks objects for the operations working on them (drop, refresh): an
 * object is locked by one owner at a time.
 */
public class LockManager
{
   private static final Hashtable locks = new Hashtable();

   /**
    * Locks the object for the owner.
    * @return null when locked, or a context whose error says who holds it
    */
   public static synchronized Context lockForDrop(LockObjectInterface object, Object owner)
   {
      Object holder = locks.get(object);
      if (holder != null && holder != owner)
      {
         Context context = new Context();
         String name = object instanceof ObjectNameInterface ? ((ObjectNameInterface) object).getName() : String.valueOf(object);
         context.setError(MessageDialog.text("LOCKED", new String[] { name }));
         return context;
      }
      locks.put(object, owner);
      return null;
   }

   public static synchronized void unlockFromDrop(LockObjectInterface object, Object owner)
   {
      if (locks.get(object) == owner)
         locks.remove(object);
   }

   /** @return true while any object is locked */
   public static synchronized boolean objectsStillLocked()
   {
      return !locks.isEmpty();
   }
}
