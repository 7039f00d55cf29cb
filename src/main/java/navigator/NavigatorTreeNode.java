package navigator;

import common.Retryable;

import java.beans.PropertyChangeListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.event.SwingPropertyChangeSupport;

/**
  Instances of this class represent nodes in a single <code>Navigator</code> tree.
  <p>
  A tree node wraps a single tree model (a <code>NavTreeObject</code> object).
  */
public abstract class NavigatorTreeNode implements Observer {

	/// name of the property that fires events when populate is completed.
	protected static final String POPULATE_DONE = "populateDone";

	/// tree node's parent.
	protected NavigatorTreeNode parent;

	/// true if node is being populated.
	protected boolean isPopulating = false;

	/// tree model.
	protected NavTreeObject model;

	/// child nodes of this tree node.
	protected Vector treeNodes;

	/// wrapped DB collection of objects.
	protected ObjectCollection objects;

	/// tree model that contains this tree node.
	protected NavigatorTreeModel treeModel;

	/// object used to fire property change events.
	protected SwingPropertyChangeSupport propertySupport;
/**
  Default finalizer.
  */
protected void finalize() {

	// Clearing every reference field drops this node's links to its parent, children, collection
	// and listeners once it is finalized.
	parent = null;
	model = null;
	treeNodes = null;
	objects = null;
	treeModel = null;
	propertySupport = null;

	// Any Throwable from the superclass finalizer is swallowed, so finalization never throws out
	// of this method.
	try {

		super.finalize();

	}
	catch (Throwable e) {
	}
}
/**
  Populates this tree node with child tree nodes.
  <p>
  Subclasses must implement.
  */
public abstract boolean populate(Retryable retryable);
/**
  Returns true if this tree node has been populated with child tree nodes.
  
  @return true if this tree node has been populated with child tree nodes.
  */
public abstract boolean isPopulated();
/**
  Deletes all children of this tree node.
  <p>
  Subclasses must implement.
  */
public abstract void flushCache();
/**
  Retrieves a collection of objects (DB objects) or the tree model that this tree node wraps.
  <p>
  Usage example:
  <pre>
  ObjectCollection objs = (ObjectCollection)treeNode.getObjects(retryable).['first()' | 'next()' ... ];
  Table elem = (objs != null) ? (Table)objs.['first()' | 'next()' ...] : null;
  while(elem) {
  ...
  }
  </pre>
  Subclasses must implement if the functionality is applicable.
  @return <code>ObjectCollection</code> for this tree node's wrapped tree model
  */
public abstract ObjectCollection getObjects(Retryable retryable);
/**
  Retrieves a <code>Vector</code> of popup menu items to be added to popup menu.
  <p>
  Subclasses must implement if the functionality is applicable.
  */
public abstract Vector getPopupActions();
/**
  Returns true if this tree node's children are being populated.
  
  @return true if this tree node's children are being populated.
  */
public boolean isBeingPopulated() {

	return isPopulating;
}
/**
  Sets the tree model that contains this tree node.

  @param treeModel a <code>NavigatorTreeModel</code> object that contains this tree node.
  */
public void setTreeModel(NavigatorTreeModel treeModel) {

	this.treeModel = treeModel;
}
/**
  Returns the tree model that contains this tree node.

  @return a <code>NavigatorTreeModel</code> object that contains this tree node.
  */
public NavigatorTreeModel getTreeModel() {

	return treeModel;
}
/**
  Retrieves the tree model of the tree node.

  @return the tree model <code>NavTreeObject</code>.
  */
public NavTreeObject getModel() {

	return model;
}
/**
  Sets the tree model of the tree node.

  @param model tree node model.
  */
public void setModel(NavTreeObject model) {

	this.model = model;
}
/**
  Returns the number of children of this tree node.

  @return the number of children of this tree node.
  */
public int getChildCount() {

	// treeNodes stays null until the first addNode, so a node that was never given children
	// reports zero.
	if (treeNodes != null) return treeNodes.size();
	else return 0;
}
/**
  Returns the child of this tree node at index <code>index</code>.

  @return an <code>Object</code> that is the child of this tree node at index <code>index</code>.
  */
public Object getChild(int index) {

	// Requires at least one prior addNode, since treeNodes is null before that; getIndexOfChild
	// has the same precondition.
	return treeNodes.elementAt(index);
}
/**
  Returns the index of the given element in the list of this tree node's children.

  @param child an <code>Object</code>.
  
  @return the index of the given element in the list of this tree node's children or -1 if the element is not found.
  */
public int getIndexOfChild(Object child) {

	return treeNodes.indexOf(child);
}
/**
  Returns parent tree node. If this tree node is a root, null is returned.

  @return a NavigatorTreeNode object that is parent of this tree node.
  */
public NavigatorTreeNode getParent() {

	return parent;
}
/**
  Tells whether a tree node is leaf or not. Used to optimize child fetches and display of child indicators (+ sign in the tree).
  <p>
  @return boolean true if tree node is a leaf.
  */
public boolean isLeaf() {

	// setTreeModel must have been called first. A tree modifier, when present, overrides the
	// model's own leaf answer.
	if (treeModel.getTreeModifier() == null) return model.isLeaf();
	else return treeModel.getTreeModifier().isLeaf(model);
}
/**
  Rebuilds collection of objects to include those objects that this class wraps are handled by this special node.

  @param objs a <code>ObjectCollection</code> object for all objects from this tree node.
  
  @return <code>ObjectCollection</code> containing only objects relevant to this tree node.
  */
protected ObjectCollection filterChildren(ObjectCollection objs) {

	// Without a tree modifier the collection is returned unchanged.
	if (treeModel.getTreeModifier() == null) return objs;
	else return treeModel.getTreeModifier().filterChildren(model, objs);
}
/**
  Adds a child tree node to this tree node.

  @param node tree node to add.
  */
public void addNode(NavigatorTreeNode node) {

	if (treeNodes == null) treeNodes = new Vector();
	treeNodes.addElement(node);
}
/**
  Adds <b>and updates</b> a child tree node to this tree node.

  @param node tree node to add.
  */
public void addNodeAndUpdate(NavigatorTreeNode node) {

	addNode(node);
	// The event carries a fresh Object as its source and no payload; only the OBJECT_ADDED kind is
	// passed on to the tree model.
	treeModel.update(this, new ObjectCollectionEvent(new Object(), ObjectCollectionEvent.OBJECT_ADDED, null));
}
/**
  Removes a child tree node from this tree node.

  @param node tree node to remove.
  */
public void removeNode(NavigatorTreeNode node) {

	if (treeNodes != null) {

		treeNodes.removeElement(node);

		// Precondition: objects is non-null whenever treeNodes is. The child's model is dropped
		// from the collection too, and the tree model is notified with a null event.
		objects.remove(node.getModel());
		treeModel.update(this, null);
	}
}
/**
  Adds a listener that will be notified when tree node population is done.

  @param listener a listener that will be notified when tree node population is done.
  @see NavigatorTreeNode#removePopulateDoneListener
  */
public synchronized void addPopulateDoneListener(PropertyChangeListener listener) {

	// Created lazily under the lock, so two first registrations cannot build two supports and lose
	// a listener. Listeners hear only POPULATE_DONE.
	if (propertySupport == null) propertySupport = new SwingPropertyChangeSupport(this);
	propertySupport.addPropertyChangeListener(POPULATE_DONE, listener);
}
/**
  Removes a listener that will be notified when tree node population is done.

  @param listener a listener that will be notified when tree node population is done.
  @see NavigatorTreeNode#addPopulateDoneListener
  */
public synchronized void removePopulateDoneListener(PropertyChangeListener listener) {

	// Removing before any listener was added is a no-op.
	if (propertySupport != null) propertySupport.removePropertyChangeListener(POPULATE_DONE, listener);
}
/**
  Flags that this tree node will be populated.

  @return boolean true if tree node can be populated.
  */
protected synchronized boolean beginPopulate() {

	boolean canPopulate = false;
	// Test-and-set under this node's lock: only one caller gets true until endPopulate runs;
	// others should skip populating.
	if (isPopulating == false) {

		isPopulating = true;
		canPopulate = true;
	}

	return canPopulate;
}
/**
  Flags that this tree node population is done.
  */
protected synchronized void endPopulate() {

	// Must follow every beginPopulate that returned true, failures included, or later populate
	// attempts are refused.
	isPopulating = false;
}
/**
  Returns the name of the tree node's model.

  @return a <code>String</code> for the tree node's model name.
  */
public String toString() {

	// model must be set before this node is displayed or printed.
	return model.getName();
}
/**
  Tells if two tree nodes wrap the same DB object.

  @return boolean true if two tree nodes wrap the same DB object.
  */
public boolean wrapsTheSameDBObject(NavigatorTreeNode node) {

	// build list of parents for the node.
	Vector path = new Vector();
	// Prepending each ancestor yields the path root first, so index 0 is the root and the last
	// index is the node itself.
	NavigatorTreeNode tmp = node;
	while (tmp != null) {

		path.insertElementAt(tmp, 0);
		tmp = tmp.getParent();
	}

	// build list of parents for <b>this</b> object.
	Vector myPath = new Vector();
	tmp = this;
	while (tmp != null) {

		myPath.insertElementAt(tmp, 0);
		tmp = tmp.getParent();
	}

	boolean sameObject = false;

	// paths of different length cannot wrap the same object.

	if (path.size() == myPath.size()) {

		// Levels are compared pairwise from the root. Each model must be non-null, and classes are
		// compared by name.
		for (int i = 0; i < path.size(); i++) {

			NavObject obj = ((NavigatorTreeNode)path.elementAt(i)).getModel();
			NavObject tobj = ((NavigatorTreeNode)myPath.elementAt(i)).getModel();

			// if classes are different -- the objects are different.
			if (obj.getClass().getName().equals(tobj.getClass().getName()) == true ) {

				String objName = obj.getName();
				String tobjName = tobj.getName();

				// both names null: go on with the next element; the last one is the same object.
				if (objName == null && tobjName == null) {
					// Two null names match; if this is the last level, the nodes count as the same
					// object.
					if (i == path.size() - 1) sameObject = true;
					continue;
				}

				// both names cannot be same if one is null and other is not.
				if (objName == null || tobjName == null) {

					sameObject = false;
					break;
				}
				else {

					// Names are trimmed before comparing, so "EMP  " equals "EMP".
					objName = objName.trim();
					tobjName = tobjName.trim();

					// both objects are the same if their names are the same.
					if (objName.equals(tobjName) == false) {

						sameObject = false;
						break;
					}

					// last element?  If so, objects are the same.
					if (i == path.size() - 1) sameObject = true;

				}

			}
			else {

				sameObject = false;
				break;
			}

		}

	}
	else sameObject = false;

	return sameObject;
}
/**
  Causes the <code>NavigatorTreeNode</code> to change if the tree node's underlying tree model has been changed.
  <p>
  Must be implemented by subclasses.
  @param obs The observable object, the tree model that has changes.
  @param obj The associated <code>ObjectCollectionEvent</code>.
  */
public abstract void update(Observable obs, Object obj);
}
