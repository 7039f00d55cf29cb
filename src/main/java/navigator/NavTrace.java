package navigator;

import com.ibm.db2.tools.common.CommonTrace;

/**
* Class used internally to handle Navigator trace processing.
*
*/
public class NavTrace extends CommonTrace
{

  /**
   * Default constructor.
   */
  public NavTrace() {
    super ();
  }

  /**
  * Creates a new NavTrace instance, naming identifying the current
  * class and method of invocation.
  *
  * @param source  object used for obtaining class instantiated
  * @param name    Name of current method
  */
  public NavTrace(Object source, String name)
  {
    // Created at method entry and closed with x() at exit, as getSQLPart does.
    super (source, name);
  }

  /**
   * Creates a new NavTrace instance
   */
  public NavTrace(String className, String name) {
    super(className, name);
  }

  /**
   * Creates a new NavTrace instance, naming identifying the current
   * class, the display strings for the parms and method of invocation.
   *
   * @param source   object used for obtaining class instantiated
   * @param name     Name of current method
   * @param pDisplay display strings for parms
   */
  public NavTrace(Object source, String name, Object pDisplay) {
    super(source, name);
  }

  /**
   * Creates a new NavTrace instance
   */
  public NavTrace(String className, String name, Object parmDisplay) {
    super(className, name);
  }

  // -----------------------------------------------------------------------

  /**
  * Clear trace settings
  *
  * @param traceClear level of trace which is to be turned off
  */
  public static void clear(int traceClear)
  {
     // Static delegate, so the change applies to CommonTrace as a whole, not only to navigator
     // tracing.
     CommonTrace.clear( traceClear );
  }


   /**
   * Set trace level for processing
   *
   * @param  traceLevel level of trace that is to be set
   */
  public static void set(int traceLevel)
  {
     // Static delegate; the level is held by CommonTrace, so all of its users see it.
     CommonTrace.set( traceLevel );
  }

  // -----------------------------------------------------------------------


  /**
  * Predicate method used for determining if trace is currently turned on
  *
  * @return boolean true if current level of tracing is turned on; otherwise,
  *         false.
  */
  public static boolean isTrace()
  {
     // Reports CommonTrace's current setting, which is shared with every other CommonTrace user.
     return CommonTrace.isTrace();
  }
}
