/*
 * Opens a help topic when triggered; the no-argument constructor uses ctlctr01, and each action
 * passes helpFile with an empty second argument to HelpManager.showHelp.
 */
package navigator;

import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class HelpAction implements ActionListener
{
  JFrame parentFrame;
  protected String helpFile;

  public HelpAction()
  {
    this("ctlctr01");
  }
  
  public HelpAction(String helpFile)
  {
    this.helpFile = helpFile;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    HelpManager.showHelp(helpFile, "");
  }
}
