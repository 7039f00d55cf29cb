package sched;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * Stands in for the DB2 Script Center (saved scripts of commands),
 * a tool of its own that the Control Center opens: a plain window with its
 * title, one at a time.
 */
public class ScriptCenter extends HotKeyFrame
{
   private static ScriptCenter singleInstance;

   private ScriptCenter(NavigatorFrame frame)
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_SCRIPT_CENTER));
      setSize(500, 350);
      setLocationRelativeTo(frame);
   }

   /** the open Script Center, made and shown on the first call and after it was closed */
   public static ScriptCenter getSingleInstance(NavigatorFrame frame)
   {
      if (singleInstance == null || singleInstance.isDisposed())
         singleInstance = new ScriptCenter(frame);
      singleInstance.setVisible(true);
      return singleInstance;
   }
}
