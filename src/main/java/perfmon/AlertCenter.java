package perfmon;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the DB2 Alert Center (performance monitor alerts),
 * a tool of its own that the Control Center opens: a plain window with its
 * title, one at a time.
 */
public class AlertCenter extends HotKeyFrame
{
   private static AlertCenter singleInstance;

   private AlertCenter(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_ALERT_CENTER));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /** the open Alert Center, made and shown on the first call and after it was closed */
   public static AlertCenter getSingleInstance(NavigatorFrame frame)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new AlertCenter(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }
}
