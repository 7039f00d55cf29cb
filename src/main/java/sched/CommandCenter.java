package sched;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the DB2 Command Center (entering and running commands and SQL),
 * a tool of its own that the Control Center opens: a plain window with its
 * title, one at a time.
 */
public class CommandCenter extends HotKeyFrame
{
   private static CommandCenter singleInstance;

   private CommandCenter(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_COMMAND_CENTER));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /** the open Command Center, made and shown on the first call and after it was closed */
   public static CommandCenter getSingleInstance(NavigatorFrame frame)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new CommandCenter(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }
}
