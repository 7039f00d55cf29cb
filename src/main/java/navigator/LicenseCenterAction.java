/*
 * Switches to the License Center through the NavigatorRegistry singleton on each action.
 */
package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LicenseCenterAction implements ActionListener
{
  public void actionPerformed(ActionEvent evt)
  {
    NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.LICENSE_CENTER);
  }
}
