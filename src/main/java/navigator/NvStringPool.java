package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.db2.tools.common.GeneratedStringPool;

/**
  The class provides constants to access language specific text.
  <p>
  Users of this class specify a String ID as provided in <b>NvStringPoolValues.java</b> and to get the corresponding text, they invoke:
  <p>
  <pre><b>navigator.NvStringPool.get(int id)</b></pre>
  and pass the appropriate String ID.
  The corresponding text is returned.
*/
public class NvStringPool extends DB2StringPoolFactory implements NvStringPoolValues {

	/**
	 * The pool is loaded lazily on the first lookup; initialized tells whether it is loaded.
	 */
	private static GeneratedStringPool pool;

	private static boolean initialized;

/**
 * Disallow instantiation.
 */
private NvStringPool() {
}
/**
 * Get a String from the pool
 *
 * @param   int  The id of the String to retrieve
 * @return  String  The String retrieved.
 */
public static String get( int id )
{
	if (!initialized)
		initialize();
	return pool.get( id );
}
/**
 * Get a String from the pool and substitute the values
 * contained in the String array.
 *
 * @param   int  The id of the String to retrieve
 * @param   String[] The array containing the values to be
 *                   substituted.
 * @return  String  The String retrieved.
 */
public static String get( int id, String[] values )
{
	if (!initialized)
		initialize();
	// The pool substitutes the given values into the stored text.
	return pool.get( id, values );
}
/**
 * Get the mnemonic assigned to the String.
 *
 * @param  int  The id of the String of which you want the mnemonic.
 * @return char The mnemonic for the String.
 */
public static char getMnemonic( int id )
{
	// This casts the mnemonic code to a char; getMnemonicCode triggers loading if needed.
	return (char)getMnemonicCode( id );
}
/**
 * Get the accelerator key code for the String.
 *
 * @param  int The id of the String
 * @return int The key code or numeric constant within the KeyEvent class.
 */
public static int getAcceleratorCode( int id )
{
	if (!initialized)
		initialize();
	return pool.getAcceleratorCode( id );
}
/**
 * Get the accelerator modifier for the String.
 *
 * @param  int The id of the String
 * @return int The code values of the modifier(s).
 */
public static int getAcceleratorModifierCode( int id )
{
	if (!initialized)
		initialize();
	return pool.getAcceleratorModifierCode( id );
}
/**
 *  Clean up static references
 */
public static void resetRuntimeStatics()
{
	if (initialized)
	{
		// After a reset, the next lookup reloads "nvstr" through initialize.
		pool.reset();
		pool = null;
		initialized = false;
	}
}
/**
 * Initialize the generated string pool
 *
 */
private static void initialize()
{
	pool = new GeneratedStringPool();
	pool.unconvertedTextBytes = DB2StringPoolFactory.loadStringPool( "nvstr" );
	// This is set only after loading returns. If loadStringPool throws, initialized stays false
	// and the next lookup tries again.
	initialized = true;
}
/**
 * Get the mnemonic code assigned to the String.
 *
 * @param  int  Id of the String from which the mnemonic is desired
 * @return int  The code for the mnemonic.
 */
public static int getMnemonicCode( int id )
{
	if (!initialized)
		initialize();
	return pool.getMnemonicCode( id );
}
}
