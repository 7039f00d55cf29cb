package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import common.Context;
import common.ErrorHandler;
import common.Retryable;

import java.awt.Window;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JFrame;

/**
 *  Custom Tree Node
 */
public class CustomTreeNode extends NavigatorTreeNode {
	/**
	 * Shared by every node whose children were never loaded, so callers must not add to it.
	 */
	private static GenericObjectCollection emptyCollection = new GenericObjectCollection(new Vector(), new Context());

	boolean isDynamic = false; // whether the tree node was loaded dynamically
	boolean pendingCacheFlush = false; // indicates whether a cache flush is pending, i.e. contents are not yet populated
	boolean isPopulated = false; // indicates whether children objects are already populated.
	JFrame customNavigator;
	CustomTreeNode oldTreeNode;

	protected Window parentWindow;

	public CustomTreeNode(CustomTreeNode parent, NavTreeObject model, NavigatorTreeModel treeModel, CustomTreeNode oldTreeNode, Window parentWindow) {
		this(parent, model, treeModel, parentWindow);
		// Drops the old node's own predecessor link so only one generation of earlier nodes stays
		// reachable; oldTreeNode must not be null.
		oldTreeNode.oldTreeNode = null;
		this.oldTreeNode = oldTreeNode;
	}

	/**
	 *  Creates a new CustomTreeNode
	 */
	public CustomTreeNode(CustomTreeNode parent, NavTreeObject model, NavigatorTreeModel treeModel,Window parentWindow) {

		CommonTrace trace = new NavTrace(this,"constructor");
		trace.write("  parent="+parent);
		trace.write("  model="+model);
		trace.write("  treeModel="+treeModel);

		// The model must be Observable, or the cast at the end throws after these fields are
		// already set.
		this.parent = parent;
		this.model = model;
		this.treeModel = treeModel;
		this.parentWindow = parentWindow;


		// look for changes to the model
		((Observable)model).addObserver(this);
		trace.x();
	}
	public CustomTreeNode(CustomTreeNode parent, NavTreeObject model, NavigatorTreeModel treeModel) {
		this(parent,model,treeModel,null);
	}

	public CustomTreeNode(CustomTreeNode parent, NavTreeObject model) {
		this(parent,model,null);
	}


	public void addChild( ObjectCollection collection) {
		CommonTrace trace = new NavTrace(this,"addChild");
		trace.write("this custom tree node="+this);
		trace.write("collection to add="+collection.getName());
		trace.write("class name of the collection="+collection.getClassName());

		// is objects list in TreeNode initialized
		if (objects==null) {
			// The first child creates the collection and a fresh treeNodes list together, so later
			// child events find treeNodes non-null.
			objects = new GenericObjectCollection(new Vector(), new Context());
			objects.addObserver(this);
			treeNodes = new Vector();
		}

		objects.add(collection);
		trace.x();

	}


	public ObjectCollection getObjects(Retryable retryable) {

		// populate always returns true, but objects stays null when the model is not a collection
		// or its fetch returns null; the shared empty collection is returned then.
		populate(retryable);
		if (objects==null)
			return emptyCollection;

		return objects;
	}

	public boolean isPopulated() {
		return this.isPopulated;
	}

	/**
	 * Fetches children on the first call, or again once a cache flush is pending. A full fetch
	 * runs when nothing is cached or the model is a leaf. A refresh that keeps customizations runs
	 * for cached non-leaf models, except when the prototype class is db2_390.CustomCollection. The
	 * flush flag is always cleared and the node marked populated, even when nothing was fetched.
	 */
	public boolean populate(Retryable retryable) {
		CommonTrace trace = new NavTrace(this,"populate");
		trace.write("Custom tree node to be populated="+this);

		// is model an ObjectCollection
		if (model instanceof ObjectCollection)  {

			// objects not retrieve or need to refresh cache of parent only
			if (objects==null || (pendingCacheFlush && getModel().isLeaf())) {

				ObjectCollection coll =((ObjectCollection)model).getChildren(null,retryable);

				if (coll!=null) {

					// Each child points at this model before the collection is handed out.
					setParent(coll,model);  // add parent
					Context context = (Context)coll.getContext();
					// check if there was an error on the retrieve
					if (context!=null && context.hasError()) {
						// The error is reported, but the returned collection is still adopted.
						ErrorHandler.handleError(parentWindow,coll.getContext());
					}
					objects = coll;
					// Rebuilds treeNodes for the fresh objects, carrying over filters from the
					// previous node's children that have the same full name.
					syncupFilters(oldTreeNode, coll.getObjects());
					// add self as observer to be notified whenever objects are added, deleted or changed
					trace.write("populating "+getModel().getName());
					objects.addObserver(this);

				}

			// objects were retrieved and refresh of cache was requested
			} else if (objects!=null && (pendingCacheFlush && getModel() instanceof ObjectCollection) &&
					   (getModel().isLeaf()==false) && 
					   ((ObjectCollection)getModel()).getPrototype().getClass().getName().equals("db2_390.CustomCollection")==false) {


				ObjectCollection coll =((ObjectCollection)model).getChildren(null,retryable,true);

				if (coll!=null) {
					//  sync up customizations with new values from the server
					setParent(coll,model);  // add parent
					// check if there was an error on the retrieve
					if (coll.getContext().hasError()) {
						ErrorHandler.handleError(parentWindow,coll.getContext());
					}

					// sync up list of objects to be added to tree node and
					//  return the updated object list for ObjectCollection
					Vector newObjects = syncup(coll.getObjects());
					// syncup has already replaced treeNodes, so objects and treeNodes stay in the
					// same order, index for index.
					coll.setVectorContents(newObjects);
					objects = coll;
					// add self as observer to be notified whenever objects are added, deleted or changed
					objects.addObserver(this);
					trace.write("refreshing w/ cache flush and sync: "+getModel().getName());

				}
			}

		}
		// Cleared even when no fetch ran, so a flush on a node whose model is not a collection is
		// dropped.
		pendingCacheFlush = false;
		this.isPopulated = true;

		trace.x();

		return true;

	}

	/**
	 *  Creates the list of dynamic child tree nodes from the objects vector.
	 */
	private void createTreeNodes(boolean creatCustomizedNodes) {
		// Replaces treeNodes with one dynamic child per object. A leaf model leaves treeNodes
		// untouched. objects must be non-null.
		CommonTrace trace = new NavTrace(this,"constructor");
		// do not create tree nodes for leaf model objects prior to adding them
		// since they do not have children
		if (model.isLeaf()==false) {
			Vector vector = objects.getObjects();

			trace.write("Adding tree nodes...");
			trace.write("  Number of customized tree nodes to add = "+vector.size());
			treeNodes = new Vector();

			CustomTreeNode newNode;

			for (int i=0;i<vector.size();i++) {
				newNode = new CustomTreeNode(this,(NavTreeObject)vector.elementAt(i),treeModel,this.parentWindow);
				newNode.setDynamic(true);
				treeNodes.addElement(newNode);

			}


		} // end of leaf node check
		trace.x();
	}
	/**
	 *  Flushes the cache of this node and of all child nodes
	 */
	public void flushCache() {
		// Only marks this node and every existing descendant; the reload happens on each node's
		// next populate.
		pendingCacheFlush = true;
		if (treeNodes!= null) {
			for (int c=0; c<treeNodes.size();c++){
				((CustomTreeNode)treeNodes.elementAt(c)).flushCache();
			}
		}
	}


	/**
	 *
	 * 1) This method is called when a DesktopObject in the tree is changed in some way,
	 *    i.e. deleted, added, etc. and the tree model must be updated appropriately.
	 * 2) Also used as a way to clear the cache in case of customize actions.
	 *    In this case we have to clear our cached tree nodes as well.
	 */
	public void update(Observable obs, Object arg) {
		CommonTrace trace = new NavTrace(this,"update");

		// is this a change event
		if (arg instanceof ObjectCollectionEvent) {

			ObjectCollectionEvent event = (ObjectCollectionEvent)arg;
			trace.write("  event type is "+event.getEventType());

			switch (event.getEventType()) {

				case ObjectCollectionEvent.OBJECT_ADDED:
					// Appends in event order; assumes treeNodes was created by an earlier load or
					// addChild.
					if (isLeaf()==false) {
						trace.write("  Add a customized tree node.");

						CustomTreeNode newNode = new CustomTreeNode(this,(NavTreeObject)event.getArg(),treeModel,this.parentWindow);
						treeNodes.addElement(newNode);
						((Observable)event.getArg()).addObserver(newNode);

					}
					break;

				case ObjectCollectionEvent.OBJECT_INSERTED:
					if (isLeaf()==false) {
						trace.write("  Insert a customized tree node.");

						CustomTreeNode newNode = new CustomTreeNode(this,(NavTreeObject)event.getArg(),treeModel,this.parentWindow);
						// Inserting at the event's index keeps treeNodes aligned with the
						// collection's order.
						treeNodes.insertElementAt(newNode,event.getIndex());
						((Observable)event.getArg()).addObserver(newNode);
					}
					break;

				case ObjectCollectionEvent.OBJECT_REMOVED:
					// remove from vector of child nodes
					// is this tree node "not" a leaf (i.e. is there a vector to remove it from?)
					if (isLeaf()==false) {

						for (int i=0;i<treeNodes.size();i++) {
							CustomTreeNode treeNode = (CustomTreeNode)treeNodes.elementAt(i);
							// Matches by identity of the model, not equality, and empties the
							// child's subtree before dropping it.
							if (event.getArg() == treeNode.getModel()) {
								treeNode.removeAllChildren();
								treeNodes.removeElementAt(i);
							}
						}
					}
					break;

				case ObjectCollectionEvent.OBJECTS_DELETED:
					// The whole node leaves its parent, so a root node (null parent) cannot take
					// this event.
					parent.removeNode(this);
					break;

				case ObjectCollectionEvent.REFRESHED:
					// force tree update
					treeModel.update(this,null);
					break;

				default:
					break;
			}

			// now also tell the JTree to update
			treeModel.update(this,arg);

		} else if (arg instanceof String && ((String)arg).equals("CLEARCACHE")) {

			// Collapses this path and flags only the children for a flush; this node's own cache
			// is kept.
			treeModel.collapsePath(this);
			if (treeNodes!= null) {
				for (int c=0; c<treeNodes.size();c++){
					((CustomTreeNode)treeNodes.elementAt(c)).flushCache();
				}
			}
		}
		trace.x();
	}


	public Vector getPopupActions() {
		CommonTrace trace = new NavTrace(this,"getPopupActions");
		trace.write("  model="+model);

		NavAction[] storeActions = model.getPopupActions();

		trace.write("  custom="+ model.getCustom());
		trace.write("  scope="+ model.getScope());
		trace.write("  name="+ model.getName());
		trace.write("  fullname="+ model.getFullName());

		// No model actions also means no add-folder action.
		if (storeActions == null) {
			trace.x("null");
			return null;
		}

		Vector vector=null;

		// Copied into a Vector so the add-folder action can be appended without changing the
		// model's array.
		vector = new Vector(storeActions.length);
		for (int j=0; j<storeActions.length; j++)
			vector.addElement(storeActions[j]);
		// add the "add folder" action for non-leaf folders or where children are explicitly allowed
		if (( (isLeaf()==false) && ((model.getCustom() & NavConstants.CUSTOMIZED_FOLDER)==0)) ||
			  ((model.getCustom() & NavConstants.GENERIC_FOLDER)!=0)) {

			// Added for non-leaf nodes without the CUSTOMIZED_FOLDER bit, and for any node with
			// the GENERIC_FOLDER bit, even a leaf. The model must implement CustomInterface.
			CustomAddFolderAction addFolderAction = ((CustomInterface)model).getAddFolderAction();
			// The action is bound to this node; it gets a frame only if setCustomNavigator was
			// called.
			addFolderAction.setCustomTreeNode(this);
			if (customNavigator != null) {
				addFolderAction.setFrame(customNavigator);
			}
			vector.addElement(addFolderAction);
		}

		trace.x();
		return vector;
	}

	public void setDynamic(boolean isDynamic) {
		this.isDynamic = isDynamic;
	}

	public boolean getDynamic() {
		return isDynamic;
	}

	/**
	 * Builds one record per child node, recursively. Pairs objects element c with child node c, so
	 * both lists must be index-aligned. If objects is null while children exist, elementAt throws.
	 */
	public void getSerializableChildObjects(CustomTreeSerializableObject parentObject) {
		CommonTrace trace = new NavTrace(this,"getSerializableChildObjects");
		NavObject childObject;
		Vector objectVector = new Vector();

		if (objects!=null) {
			objectVector = objects.getObjects();
		}

		int numberOfChildren = getChildCount();

		trace.write("Number of children="+numberOfChildren);
		for (int c=0; c<numberOfChildren;c++) {

			CustomTreeSerializableObject serializableObject = new CustomTreeSerializableObject();


			childObject = (NavObject)objectVector.elementAt(c);
			serializableObject.setFolderName(childObject.getName());
			// get class name if it is a collection
			if (childObject instanceof ObjectCollection) {
				serializableObject.setClassName(((ObjectCollection)childObject).getClassName());
			} else {
				// Children that are not collections are always recorded under this fixed class
				// name.
				serializableObject.setClassName("db2_390.Database");
			}
			// get criteria
			serializableObject.setCriteria(childObject.getPrefilterCriteria());

			// set state filter
			if (childObject instanceof ObjectCollection) {
				// Stored inside the criteria set just above, under the object-state key.
				serializableObject.setObjectStateFilter(((ObjectCollection)childObject).getObjectState());
			}

			// set custom info
			serializableObject.setCustom(childObject.getCustom());

			// set isDynamic info
			CustomTreeNode childTreeNode = (CustomTreeNode)getChild(c);
			serializableObject.setDynamic(childTreeNode.getDynamic());

			trace.write("  folder name="+serializableObject.getFolderName());
			trace.write("  class name="+serializableObject.getClassName());
			trace.write("  custom="+serializableObject.getCustom());
			trace.write("  isDynamic="+serializableObject.getDynamic());
			trace.write("----------------------------------------");

			// set children of child
			if (childTreeNode.getChildCount()>0) {
				// Recurses only into children that have children of their own, so leaf records
				// keep children null.
				childTreeNode.getSerializableChildObjects(serializableObject);
			}

			parentObject.addChild(serializableObject);

		}

		trace.x();
	}


	/**
	 * Utility method to set parent of the objects of a collection.
	 */
	private void setParent(ObjectCollection collection, NavTreeObject parent) {

		Vector children = collection.getObjects();
		for (int i=0; i<children.size();i++) {
			((NavTreeObject)children.elementAt(i)).setParentTreeObject(parent);
		}
	}
	/**
	 * Sync up cached Customtree nodes with filtered list of objects from server.
	 * This method is called from populate.
	 *
	 */
	private Vector syncup(Vector objectList) {
		// Rebuilds treeNodes in server order and returns the matching object list. Matches
		// previous nodes by short name, unlike syncupFilters, which uses the full name.
		Hashtable table;
		CustomTreeNode otherTreeNode;
		NavObject myObject;
		Vector updatedNodeList = new Vector();
		Vector updatedObjectList = new Vector();

		// create hashtable of customized folders that were in the previous list
		if (treeNodes.size()>0 ) {
			table = new Hashtable(treeNodes.size());
		} else {
			table = new Hashtable();
		}

		// add list of customized tree nodes to hashtable
		for (int i=0;i<treeNodes.size();i++) {
			// If two previous nodes share a name, the later one wins.
			table.put(((CustomTreeNode)treeNodes.elementAt(i)).getModel().getName(),treeNodes.elementAt(i));
		}

		// go through list from server and check if this name is in the
		// hashtable of customized folders

		for (int i=0;i<objectList.size();i++) {

			myObject = (NavObject)objectList.elementAt(i);

			// is the current object in the list of customized folder objects?
			if(table.containsKey(myObject.getName())) {

				otherTreeNode = (CustomTreeNode)table.get(myObject.getName());

				// retain filters if object was initialized
				myObject.setPrefilterCriteria(otherTreeNode.getModel().getPrefilterCriteria());
				// do not create nodes and sub-nodes for leaf model objects
				// since they do not have children
				if (model.isLeaf()==false) {
					CustomTreeNode newNode = new CustomTreeNode(this,(NavTreeObject)myObject,treeModel,otherTreeNode,parentWindow);
					updatedNodeList.addElement(newNode);

					// A node that was not loaded dynamically passes its whole subtree and object
					// list to the replacement, and its children are reparented to it. Dynamic
					// nodes start empty.
					if (otherTreeNode.isDynamic==false) {
						newNode.treeNodes = otherTreeNode.treeNodes;
						newNode.objects = otherTreeNode.objects;
						newNode.isDynamic = false;
						if (newNode.treeNodes != null) {
							for (int c=0; c<newNode.treeNodes.size();c++) {
								((CustomTreeNode)newNode.treeNodes.elementAt(c)).parent=newNode;
							}
						}
					}

				}

				updatedObjectList.addElement(myObject);

			// this is a new object in the list with which is not yet defined in customized prefs
			} else {

				// do not create nodes and sub-nodes for leaf model objects
				// since they do not have children
				if (model.isLeaf()==false) {
					// Names not seen before get a plain node; nothing carries over.
					updatedNodeList.addElement(new CustomTreeNode(this,(NavTreeObject)objectList.elementAt(i),treeModel,this.parentWindow));
				}
				updatedObjectList.addElement(objectList.elementAt(i));

			}
		}

		// For a leaf model this leaves treeNodes empty.
		treeNodes = updatedNodeList;

		return updatedObjectList;
	}

	public void setCustomNavigator(JFrame customNavigator) {
		this.customNavigator = customNavigator;
	}
	/**
	 *  Clean-out this tree nodes's nested children from the data model
	 */
	public void removeAllChildren() {

			if (treeNodes!= null) {
				// Removes from last to first so the remaining indices stay valid, clearing each
				// subtree before its node.
				for (int i=treeNodes.size()-1; i>=0;i--){
					((CustomTreeNode)treeNodes.elementAt(i)).removeAllChildren();
					treeNodes.removeElementAt(i);
				}
			}
	}

	private void syncupFilters(CustomTreeNode oldTreeNode, Vector objectList) {
		Hashtable table=null;
		// Reset first; a leaf model ends with an empty list. Without an old node, every object
		// gets a plain new node.
		treeNodes = new Vector();

		Vector oldTreeNodes = null;
		if (oldTreeNode != null) {
			oldTreeNodes = oldTreeNode.treeNodes;
		}
		if (oldTreeNodes != null) {
			table = new Hashtable();
			for (int i = 0; i < oldTreeNodes.size(); i ++) {
				CustomTreeNode customTreeNode = (CustomTreeNode)oldTreeNodes.elementAt(i);
				table.put(customTreeNode.getModel().getFullName(), customTreeNode);
			}
		}

		for (int i = 0; i < objectList.size(); i ++) {
			NavTreeObject modelNode = (NavTreeObject)objectList.elementAt(i);
			if (table != null && table.containsKey(modelNode.getFullName())) {
				CustomTreeNode otherTreeNode = (CustomTreeNode)table.get(modelNode.getFullName());
				modelNode.setPrefilterCriteria(otherTreeNode.getModel().getPrefilterCriteria());
				if (model.isLeaf() == false) {
					CustomTreeNode newNode = new CustomTreeNode(this, modelNode, treeModel, otherTreeNode, this.parentWindow);
					treeNodes.addElement(newNode);
				}
			} else {
				if (model.isLeaf() == false) {
					treeNodes.addElement(new CustomTreeNode(this, modelNode, treeModel, this.parentWindow));
				}
			}
		}


	}

}
