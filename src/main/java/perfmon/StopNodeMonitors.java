package perfmon;

/**
 * Stands in for the performance monitor's request that stops every node
 * monitor: making one empties the list of monitored instances.
 */
public class StopNodeMonitors
{
   public StopNodeMonitors()
   {
      StartNodeMonitor.monitored.removeAllElements();
   }
}
