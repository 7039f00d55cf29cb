package license;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the DB2 License Center (product licenses and their users),
 * a tool of its own that the Control Center opens: a plain window with its
 * title, one at a time.
 */
public class LicenseCenter extends HotKeyFrame
{
   private static LicenseCenter singleInstance;

   private LicenseCenter(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_LICENSE_CENTER));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /** the open License Center, made and shown on the first call and after it was closed */
   public static LicenseCenter getSingleInstance(NavigatorFrame frame)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new LicenseCenter(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }
}
