package db2_390;

import navigator.NvStringPool;
import navigator.NvStringPoolValues;

/**
 * Stands in for the string pool of the DB2 for OS/390 tools (another
 * product). The navigator only asks it for text 64, the name of the data set
 * object type, which it compares with the navigator's own name for it.
 */
public class D390StringPool
{
   public static String get(int id)
   {
      return id == 64 ? NvStringPool.get(NvStringPoolValues.NV_LC_DATASETS) : "";
   }
}
