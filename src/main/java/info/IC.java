package info;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the DB2 Information Center (the product's books and help
 * topics), a tool of its own that the Control Center opens: a plain window
 * with its title, one at a time.
 */
public class IC extends HotKeyFrame
{
   private static IC singleInstance;

   private IC(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_INFORMATION_CENTER));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /**
    * the open Information Center, made and shown on the first call and after
    * it was closed; standalone (opened by itself rather than from the Help
    * menu) makes no difference to the stand-in
    */
   public static IC getSingleInstance(NavigatorFrame frame, boolean standalone)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new IC(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }
}
