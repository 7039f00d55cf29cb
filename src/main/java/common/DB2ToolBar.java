package common;

import java.awt.Component;

import javax.swing.JToolBar;

/**
 * A tool bar of the tools, and the separators between its groups of buttons.
 */
public class DB2ToolBar extends JToolBar
{
   public DB2ToolBar(int orientation)
   {
      super(orientation);
   }

   public static Component createSeparator()
   {
      return new JToolBar.Separator();
   }
}
