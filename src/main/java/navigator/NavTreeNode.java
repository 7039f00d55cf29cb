package navigator;

import common.Retryable;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Children are fetched from the model on first use and cached in children until flushCache.
 * getChildAt wraps a fresh node on every call.
 */
public class NavTreeNode
    extends DefaultMutableTreeNode {
  protected ObjectCollection children; // raw data from model
  boolean isLeaf;
  Retryable retryable;
  boolean isExpanding = false;
  public Icon getIcon(int state) {
    return getModel().getIcon(state);

  }

  public NavTreeNode(NavTreeObject modelObject, Retryable retryable, NavFilterHandler filter) {
  	setUserObject(modelObject);
    isLeaf = modelObject.isLeaf();
    setAllowsChildren(!isLeaf);
    this.retryable = retryable;
  }

  public String toString() {
    return getModel().getName();
  }

	public NavTreeObject getModel() {
    return (NavTreeObject)getUserObject();
  }

	/**
	* Dynamically populate leaves rather than return null
	* for unpopulated children.
	*/
  public int getChildCount() {
    if (isLeaf) {
			return 0;
		}

    populateIfNull(retryable);
    // The model may return null, which is counted as no children.
    return children == null ? 0 : children.getObjects().size();
	}

  /**
  * If the cache is null, populate the cache.
  */
  public void populateIfNull(Retryable retryable) {
    if (children == null) {
      children = getModel().getChildren(null, retryable);
    }
  }

  /**
  * Set the cache to null.
  */
  public void flushCache() {
    children = null;
  }

  /**
  * Public method that fills the cache and then returns it.
  */
  public ObjectCollection getChildren() {
    populateIfNull(retryable);
    return children;
  }

	/**
	 * Returns the child of the receiver at <code>index</code>.
	 * Note that this is a treenode.
	 */
  public TreeNode getChildAt(int index) {
  /*
   *  Make sure the contents are cached.
   */
    populateIfNull(retryable);

    // The child node gets a null filter and the same retryable as this node.
    return new NavTreeNode( (NavTreeObject)children.getObjects().elementAt(index),
                           retryable, null);

  }

 /**
  * Uses the isExpanding flag to make sure that users can't
  * try to expand several times at once.
  */
  public synchronized boolean expand(boolean doExpand) {
    // A second expand(true) while one is in progress returns false. expand(false) always clears
    // the flag and returns true.
    if (isExpanding && doExpand) {
			return false;
		}

    if (!doExpand) {
 			isExpanding = false;
			return true;
    }
     else {
      isExpanding = true;
      return true;
    }

	}

}
