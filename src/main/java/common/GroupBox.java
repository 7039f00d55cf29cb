package common;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * A panel framed with a title around a group of controls.
 */
public class GroupBox extends JPanel
{
   public GroupBox(String title)
   {
      setBorder(new TitledBorder(title));
   }
}
