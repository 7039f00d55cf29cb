package explain;

import common.HotKeyFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Stands in for Visual Explain's window (the access plan graph of a
 * statement), a tool of its own: the navigator only tells it apart when it
 * closes, so it is a plain window with its title.
 */
public class VEFrame extends HotKeyFrame
{
   public VEFrame()
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_ACCESS_PLAN));
   }
}
