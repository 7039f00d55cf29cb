package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.db2.tools.common.GeneratedStringPool;

/**
 * The string pool resource file contents are listed in this file
 * along with their automatically assigned ID numbers, which
 * can be used to access and retrieve string values from the resource.
 */
public class MenuStringPool extends DB2StringPoolFactory implements MenuStringPoolValues
{
    private static com.ibm.db2.tools.common.GeneratedStringPool pool;
    private static boolean initialized;
    /**
     * Only static access. No instances are made.
     */
    private MenuStringPool()
    {
    }
    public static String get(int i)
    {
        // Every accessor loads the pool on first use. After resetRuntimeStatics, the next lookup
        // loads it again.
        if(!initialized)
            initialize();
        return pool.get(i);
    }

    public static String get(int i, String s[])
    {
        if(!initialized)
            initialize();
        return pool.get(i, s);
    }

    public static int getAcceleratorCode(int i)
    {
        if(!initialized)
            initialize();
        return pool.getAcceleratorCode(i);
    }

    public static int getAcceleratorModifierCode(int i)
    {
        if(!initialized)
            initialize();
        return pool.getAcceleratorModifierCode(i);
    }

    /**
     * Does nothing if the pool was never loaded.
     */
    public static void resetRuntimeStatics()
    {
        if(initialized)
        {
            pool.reset();
            initialized = false;
            pool = null;
        }
    }

    private static void initialize()
    {
        pool = new GeneratedStringPool();
        pool.unconvertedTextBytes = loadStringPool("menustr");
        // Set only after the pool has its text bytes.
        initialized = true;
    }

    public static int getMnemonicCode(int i)
    {
        if(!initialized)
            initialize();
        return pool.getMnemonicCode(i);
    }
}
