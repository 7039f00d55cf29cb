package sched;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the DB2 Journal (history of jobs, alerts and messages),
 * a tool of its own that the Control Center opens: a plain window with its
 * title, one at a time.
 */
public class Journal extends HotKeyFrame
{
   private static Journal singleInstance;

   private Journal(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_JOURNAL));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /** the open Journal, made and shown on the first call and after it was closed */
   public static Journal getSingleInstance(NavigatorFrame frame)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new Journal(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }
}
