/*
 * Loads the navigator's localized strings and mnemonics on first use into one static pool. Each
 * static getter initializes the pool if needed and then delegates to it.
 */
package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.db2.tools.common.GeneratedStringPool;

public class NavStringPool extends DB2StringPoolFactory implements NavStringPoolValues
{
   private static GeneratedStringPool pool;
   /**
    * Set by initialize and cleared by resetRuntimeStatics; the getters check it before touching
    * the pool.
    */
   private static boolean initialized;

   private NavStringPool()
   {
      // defeat instantiation
   }

   public static String get(int stringId)
   {
      if ( !initialized )
         initialize();

      return pool.get(stringId);
   }


   public static String get(int iStringNumber, String args[])
   {
      if ( !initialized )
         initialize();

      return pool.get(iStringNumber, args);
   }


   public static void resetRuntimeStatics() {
     if (initialized) {
         // Resets the pool before dropping it, so that the next getter call loads a fresh pool.
         pool.reset();
         initialized = false;
         pool = null;
     }
   }

   private static void initialize()
   {
      pool = new GeneratedStringPool();
      // Fills the pool from the string pool resource named "navstr".
      pool.unconvertedTextBytes = DB2StringPoolFactory.loadStringPool("navstr");

      initialized = true;
   }

   public static int getMnemonicCode(int stringId)
   {
      if ( !initialized )
         initialize();

      return pool.getMnemonicCode(stringId);
   }
}
