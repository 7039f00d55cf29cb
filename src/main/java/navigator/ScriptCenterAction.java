/*
 * Any action event switches the navigator registry to the Script Center tool.
 */
package navigator;

public class ScriptCenterAction implements java.awt.event.ActionListener
{
  public void actionPerformed( java.awt.event.ActionEvent actionEvent )
  {
    NavigatorRegistry.getSingleInstance().switchTo( NavigatorRegistry.SCRIPT_CENTER );
  }
}
