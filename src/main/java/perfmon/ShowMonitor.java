package perfmon;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Stands in for the performance monitor's window that shows a monitor's
 * activity, a tool of its own: the navigator only tells it apart (it does not
 * keep the tools open and is closed on its own), so it is a plain window with
 * its title.
 */
public class ShowMonitor extends HotKeyFrame
{
   public ShowMonitor()
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_PERFORMANCE));
   }
}
