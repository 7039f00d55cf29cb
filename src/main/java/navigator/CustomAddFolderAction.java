package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/**
 * Defines the functionality for an action to be taken when
 * a custom tree folder is added to the tree.
 */
public abstract class CustomAddFolderAction 
extends NavAction
implements ActionListener
{
	CustomTreeNode	treeNodeToAddFolder;
	protected Navigator	navigator;
	protected TreePath	path;


	public
	CustomAddFolderAction(String name)
	{
	// Folder actions are built through this constructor only, with a fixed second argument.
	super(name, 0);
	}

	public
	void setCustomTreeNode(CustomTreeNode n)
	{
	CommonTrace ltrace = new NavTrace(this, "setCustomTreeNode");

	ltrace.write("  node="+n);
	// Must be called before addFolder, which adds to this node.
	treeNodeToAddFolder = n;

	ltrace.x();
	}

  public
  abstract 
  void actionPerformed( ActionEvent event, NavObject actionObject, NavObject actionObjects[], JFrame parentFrame );

  /** the folder that this action makes of a stored one, for reopening a custom tree */
  public
  abstract
  ObjectCollection getFolder( CustomTreeSerializableObject stored );

	public
	void addFolder(ObjectCollection oc)
	{
	CommonTrace ltrace = new NavTrace(this, "addFolder");
		
	ltrace.write("  collection="+oc);
	// Throws NullPointerException if setCustomTreeNode has not been called.
	treeNodeToAddFolder.addChild(oc);
		
	ltrace.x();
	}

	public
	void setInfoForRefresh(Navigator navigator, TreePath path)
	{
	// Kept so subclasses can refresh the tree at this path after adding a folder.
	this.navigator = navigator;
	this.path = path;
	}
}
