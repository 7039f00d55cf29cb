/*
 * Adapts a tree of NavigatorTreeNode objects to Swing's TreeModel. Every child query first calls
 * populate with the shared Retryable, so nodes load their children only when the tree asks for
 * them. Collection events arriving in update become structure-changed or nodes-changed
 * notifications, sent to listeners from last registered to first. Callers must call setTree before
 * collapsePath or expandPath, because both use the JTree directly.
 */
package navigator;

import common.Retryable;

import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class NavigatorTreeModel implements TreeModel {

  /**
   * Holds listeners as alternating class and instance entries, which the fire methods walk in
   * pairs.
   */
  protected EventListenerList listenerList = new EventListenerList();
  NavigatorTreeNode root;
  /**
   * Passed to every populate call made by the child queries.
   */
  Retryable         retry;
  JTree             tree;
  private TreeModifier treeModifier;

  public NavigatorTreeModel( NavigatorTreeNode root,
                              Retryable pRetry ) {
    super();
    this.root = root;
    retry = pRetry;
    // Links the root back to this model, so the root must not be null.
    root.setTreeModel( this );
  }

  public void addTreeModelListener( TreeModelListener listener ) {
    listenerList.add(TreeModelListener.class, listener);
  }

  public void setTree( JTree pTree) {
    tree = pTree;
  }

  /**
   * getChild, getChildCount and getIndexOfChild each populate first, so whichever of them the tree
   * calls first triggers loading.
   */
  public Object getChild( Object parent, int index ) {
    NavigatorTreeNode node = (NavigatorTreeNode) parent;
    node.populate( retry );
    return node.getChild( index );
  }

  public int getChildCount( Object parent ) {
    NavigatorTreeNode node = (NavigatorTreeNode) parent;
    node.populate( retry );
    return node.getChildCount();
  }

  public int getIndexOfChild( Object parent, Object child ) {
    NavigatorTreeNode node = (NavigatorTreeNode) parent;
    node.populate( retry );
    return node.getIndexOfChild( child );
  }

  public Object getRoot() {
    return root;
  }

  public void setTreeModifier( TreeModifier treeModifier )
  {
      this.treeModifier = treeModifier;
  }
  public TreeModifier getTreeModifier()
  {
      return this.treeModifier;
  }

  /**
   * Does not populate, so a node answers whether it is a leaf without loading its children.
   */
  public boolean isLeaf(Object node)
  {
    return ((NavigatorTreeNode) node).isLeaf();
  }

  public void removeTreeModelListener(TreeModelListener listener)
  {
    listenerList.remove(TreeModelListener.class, listener);
  }

  /**
   * Left empty, so edits made in the tree do not change any node.
   */
  public void valueForPathChanged(TreePath path, Object newValue)
  {
  }

  /**
   * Recursive walk toward the root: depth counts the nodes already seen, and the array is
   * allocated at the top. On the way back each node is stored at length - depth. For root R, child
   * A and grandchild B: (B,0) -> (A,1) -> (R,2) allocates length 3 with R at 0, then A goes to 1
   * and B to 2, giving [R,A,B]. Reaching a null parent allocates just as the root does, and (null,
   * 0) returns null.
   */
  public Object[] getPathToRoot(Object aNode, int depth)
  {
    Object[] retNodes;

    if(aNode == null) {
      if(depth == 0) {
        return null;
      }
      else {

        retNodes = new Object[depth];
      }
    }
    else {
      depth++;
      if(aNode == root) {
        retNodes = new Object[depth];
      }
      else {
        retNodes = getPathToRoot(((NavigatorTreeNode)aNode).getParent(), depth);
      }

      retNodes[retNodes.length - depth] = aNode;
    }

    return retNodes;
  }

  /**
   * Clears the node's cached children, then reports the structure as changed so the tree asks for
   * that node's children again.
   */
  public synchronized void flushCache( TreePath  treePath  )
  {
    ((NavigatorTreeNode) treePath.getLastPathComponent() ).flushCache();
    fireTreeStructureChanged(this, treePath.getPath(), null, null);
  }
  protected void fireTreeNodesChanged(Object source, Object[] path,
                                        int[] childIndices,
                                        Object[] children) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        TreeModelEvent e = null;
        // Steps backward two entries at a time, so the most recently added listener is notified
        // first. The event is built once and shared by all interested listeners.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==TreeModelListener.class) {
                // Lazily create the event:
                if (e == null)
                    e = new TreeModelEvent(source, path,
                                           childIndices, children);
                ((TreeModelListener)listeners[i+1]).treeNodesChanged
(e);
            }
        }
    }
  protected void fireTreeNodesInserted(Object source, Object[] path,
                                        int[] childIndices,
                                        Object[] children) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        TreeModelEvent e = null;
        // Same backward, lazy-event pattern, for insertions.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==TreeModelListener.class) {
                // Lazily create the event:
                if (e == null)
                    e = new TreeModelEvent(source, path,
                                           childIndices, children);
                ((TreeModelListener)listeners[i+1]).treeNodesInserted
(e);
            }
        }
    }
  protected void fireTreeNodesRemoved(Object source, Object[] path,
                                        int[] childIndices,
                                        Object[] children) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        TreeModelEvent e = null;
        // Same pattern, for removals.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==TreeModelListener.class) {
                // Lazily create the event:
                if (e == null)
                    e = new TreeModelEvent(source, path,
                                           childIndices, children);
                ((TreeModelListener)listeners[i+1]).treeNodesRemoved
(e);
            }
        }
    }
  protected void fireTreeStructureChanged(Object source, Object[] path,
                                        int[] childIndices,
                                        Object[] children) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        TreeModelEvent e = null;
        // Same pattern, for structure changes, which flushCache, update, collapsePath and
        // expandPath use.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==TreeModelListener.class) {
                // Lazily create the event:
                if (e == null)
                    e = new TreeModelEvent(source, path,
                                           childIndices, children);
                ((TreeModelListener)listeners[i+1]).treeStructureChanged
 (e);
            }
        }
    }
   /**
    * Here source is the node whose collection changed. Arguments that are not
    * ObjectCollectionEvent, and event types not listed, are ignored.
    */
   public void update(Object source, Object arg) {
    if (arg instanceof ObjectCollectionEvent) {
      // Added, removed and inserted objects rebuild the subtree of a non-leaf node;
      // altered, refreshed, icon-changed and replaced ones only mark it as changed.
      switch (((ObjectCollectionEvent) arg).getEventType()) {
        case ObjectCollectionEvent.OBJECT_ADDED:
        case ObjectCollectionEvent.OBJECT_REMOVED:
        case ObjectCollectionEvent.OBJECT_INSERTED:
              // A leaf source gets no notification for added, removed or inserted objects.
              if ( !isLeaf( source )) {
                Object[] path = getPathToRoot( source, 0);
                fireTreeStructureChanged(this, path, null, null);
              }
              break;
        case ObjectCollectionEvent.OBJECT_ALTERED:
        case ObjectCollectionEvent.OBJECT_ICON_CHANGED:
        case ObjectCollectionEvent.OBJECT_REPLACED:
              Object[] path = getPathToRoot( source, 0 );
              fireTreeNodesChanged(this, path, null, null);
              break;
        // Last case, so no break is needed.
        case ObjectCollectionEvent.REFRESHED:
              fireTreeNodesChanged(this, getPathToRoot( source, 0), null, null);
      }
    }
  }

  /**
   * Selects the node before collapsing it, then reports its structure as changed.
   */
  public void collapsePath( Object lastNode) {
    TreePath path = new TreePath( getPathToRoot(lastNode, 0));
    tree.setSelectionPath( path );
    tree.collapsePath( path );
    fireTreeStructureChanged(this, getPathToRoot( lastNode, 0), null, null);
  }

  /**
   * Also scrolls the node into view before firing the structure change.
   */
  public void expandPath( Object lastNode) {
    TreePath path = new TreePath( getPathToRoot(lastNode, 0));
    tree.setSelectionPath( path );
    tree.expandPath( path );
    tree.scrollPathToVisible( path );
    fireTreeStructureChanged(this, getPathToRoot( lastNode, 0), null, null);
  }
}
