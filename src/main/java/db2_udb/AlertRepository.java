package db2_udb;

/**
 * The alerts the host's instances raise, kept for the Alert Center while the Control Center
 * runs; the stand-in's instances raise none.
 */
public class AlertRepository
{
   private static AlertRepository singleInstance;

   private AlertRepository()
   {
   }

   public static synchronized AlertRepository getSingleInstance(Host host)
   {
      if (singleInstance == null)
         singleInstance = new AlertRepository();
      return singleInstance;
   }

   public static synchronized void stop()
   {
      singleInstance = null;
   }
}
