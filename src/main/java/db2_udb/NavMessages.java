package db2_udb;

/**
 * The navigator's messages to the user; they are shown as they come, so at the end there is
 * nothing left to stop.
 */
public class NavMessages
{
   private NavMessages()
   {
   }

   public static void stop()
   {
   }
}
