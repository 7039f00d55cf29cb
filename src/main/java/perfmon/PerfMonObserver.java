package perfmon;

/**
 * Stands in for the performance monitor's observer of all monitoring; the
 * Control Center asks it to stop everything when it ends, which here stops
 * the node monitors.
 */
public class PerfMonObserver
{
   public static void shutdownAllMonitoring()
   {
      new StopNodeMonitors();
   }
}
