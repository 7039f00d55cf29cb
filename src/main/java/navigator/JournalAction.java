/*
 * Switches to the journal through the shared NavigatorRegistry instance whenever the action fires.
 */
package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class JournalAction implements ActionListener
{
  public JournalAction()
  {
  }

  public void actionPerformed(ActionEvent e)
  {
    NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.JOURNAL);
  }
}
