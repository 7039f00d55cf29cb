package perfmon;

import db2_udb.Instance;

import java.util.Vector;

/**
 * Stands in for the performance monitor's node monitor, which watches the
 * nodes of a partitioned instance for the Node Status settings: making one
 * starts monitoring the instance, which here means entering it in the list
 * of monitored instances (once).
 */
public class StartNodeMonitor
{
   /** the instances being monitored */
   static final Vector monitored = new Vector();

   public StartNodeMonitor(Instance instance)
   {
      synchronized (monitored)
      {
         if (!monitored.contains(instance))
            monitored.addElement(instance);
      }
   }
}
