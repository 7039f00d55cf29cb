package common;

import javax.swing.JTabbedPane;

/**
 * The notebook of the tools' windows and dialogs.
 */
public class CommonTabbedPane extends JTabbedPane
{
   public CommonTabbedPane()
   {
   }

   public CommonTabbedPane(int tabPlacement)
   {
      super(tabPlacement);
   }
}
