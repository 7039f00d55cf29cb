/*
 * Static, lazily loaded lookup of strings by index: the first get call loads the "drdastr" pool,
 * and resetRuntimeStatics drops it so that the next get loads it again. The private constructor
 * means no instances are created.
 */
package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.db2.tools.common.GeneratedStringPool;

/**
 *  Class DRDANavStringPool is a C-like string pool.
 */
public class DRDANavStringPool extends DB2StringPoolFactory implements DRDANavStringPoolValues {

	private static GeneratedStringPool pool;
	private static boolean initialized = false;

	private DRDANavStringPool() {
		// Not publicly constructable
	}

	public static String get(int index) {
		if (!initialized) {
			initialize();
		}
		return pool.get(index);
	}

	public static String get(int index, String[] nls) {
		if (!initialized) {
			initialize();
		}
		return pool.get(index,nls);
	}

	public static void resetRuntimeStatics() {
		if (initialized) {
			pool.reset();
			initialized = false;
			pool = null;
		}
	}

	private static void initialize() {
		pool = new GeneratedStringPool();
		pool.unconvertedTextBytes = loadStringPool("drdastr");
		// The flag is set only after the pool and its text bytes are assigned.
		DRDANavStringPool.initialized = true;
	}
}
