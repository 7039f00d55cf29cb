/*
 * Listener that refreshes the navigator tree from the top. It builds a tree path from the root of
 * the navigator's tree model and hands that path to the navigator's refresh.
 */
package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/*****************************************************************************
 * Execute refresh on the root node.
 ******************************************************************************/

public class RefreshRootAction implements ActionListener
{
  private JFrame parentFrame;
  private Navigator navigator;

  public RefreshRootAction(Navigator navigator)
  {
    this.navigator=navigator;
  }

  public void actionPerformed(ActionEvent ae){
    NavigatorTreeModel nm = (NavigatorTreeModel)navigator.getTree().getModel();
    // The path starts at the model's root node, so the refresh covers the whole tree rather than
    // the current selection.
    TreePath path = new TreePath(nm.getPathToRoot(nm.getRoot(),0));
    navigator.refresh(path);
  }

}
