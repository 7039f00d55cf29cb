package db2_udb;

/**
 * The messages the host's administration server sends, kept for the tools while the Control
 * Center runs; the stand-in sends none.
 */
public class MessageRepository
{
   private static MessageRepository singleInstance;

   private MessageRepository()
   {
   }

   public static synchronized MessageRepository getSingleInstance(Host host)
   {
      if (singleInstance == null)
         singleInstance = new MessageRepository();
      return singleInstance;
   }

   public static synchronized void stop()
   {
      singleInstance = null;
   }
}
