package common;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The look of a notebook whose tabs keep their rows when one is selected,
 * so that a tab stays where the user saw it.
 */
public class CommonTabbedPaneUI extends BasicTabbedPaneUI
{
   protected boolean shouldRotateTabRuns(int tabPlacement)
   {
      return false;
   }
}
