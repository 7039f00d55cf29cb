package common;

import javax.swing.JFrame;

/**
 * The popup adapter of a container whose selection may hold objects of
 * several kinds: it starts in intersect mode, offering only the actions
 * every selected object offers.
 */
public class MultiStatePopupAdapter extends ObjectDataContainerPopupAdapter
{
   public MultiStatePopupAdapter(JFrame frame)
   {
      super(frame);
      setCheckIntersectMode(true);
   }
}
