package sched;

/**
 * Stands in for the scheduler's panel of the tools (scheduling a job to run
 * later), whose background work the Control Center stops when it ends. The
 * stand-in schedules nothing, so there is nothing to stop.
 */
public class ScheduleButtonPanel
{
   public static void stop()
   {
   }
}
