package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import common.ErrorHandler;
import common.Retryable;

import java.awt.Window;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
  * Derived tree node class that looks after object collections.<br>
  */
public class ObjectTreeNode extends NavigatorTreeNode 
      implements NvStringPoolValues {
   /**
    * Set by flushCache and cleared at the end of every populate that gets past beginPopulate.
    * While it is true, getObjects reloads and isPopulated reports false.
    */
   boolean pendingCacheFlush = false;
   /**
    * Node from the previous generation. Its child nodes hand their prefilter criteria to matching
    * new objects in syncupFilters, and it is dropped after one populate.
    */
   ObjectTreeNode oldTreeNode;
   protected Window parentWindow;

   protected void finalize() {
      oldTreeNode = null;
      try { 
         super.finalize(); 
      }
      catch (Throwable t) { }
   }

   /**
     * Constructor for syncing up treenodes, ie if a flushCache
     * and populate occurs, attempt to maintain as many of 
     * the previous treenodes as possible.<br>
     * @param parent ObjectTreeNode - the parent tree node as NavigatorTreeObject
     * object<br>
     * @param model NavTreeObject<br>
     * @param treeModel NavigatorTreeModel<br>
     * @param oldNode previous ObjectTreeNode<br>
     * @param parentWindow java.awt.Window<br>
     */
   public ObjectTreeNode (ObjectTreeNode parent, NavTreeObject model,
                          NavigatorTreeModel treeModel,
                          ObjectTreeNode oldNode,
                          java.awt.Window parentWindow) {
      this(parent, model, treeModel, parentWindow);
      // oldNode must not be null, since it is dereferenced here. Cutting its own back link means
      // at most one earlier generation stays reachable, instead of a chain of all of them.
      oldNode.oldTreeNode = null;
      this.oldTreeNode = oldNode;
   }

   /**
     * Constructor.<br>
     * @param parent ObjectTreeNode - the parent tree node as NavigatorTreeObject
     * object<br>
     * @param model NavTreeObject<br>
     */
   public ObjectTreeNode (ObjectTreeNode parent, NavTreeObject model) {
      this(parent, model, null);
   }

   /**
     * Constructor.<br>
     * @param parent ObjectTreeNode - the parent tree node as NavigatorTreeObject
     * object<br>
     * @param model NavTreeObject<br>
     * @param treeModel NavigatorTreeModel<br>
     */
   public ObjectTreeNode (ObjectTreeNode parent, NavTreeObject model,
	                      NavigatorTreeModel treeModel) {
      this(parent, model, treeModel, null);
   }

   /**
     * Constructor.<br>
     * @param parent ObjectTreeNode - the parent tree node as NavigatorTreeObject
     * object<br>
     * @param model NavTreeObject<br>
     * @param treeModel NavigatorTreeModel<br>
     * @param parentWindow java.awt.Window<br>
     */
   public ObjectTreeNode (ObjectTreeNode parent, 
                          NavTreeObject model,
                          NavigatorTreeModel treeModel,
                          java.awt.Window parentWindow) {
      
      CommonTrace trace =
            CommonTrace.create(this, "ObjectTreeNode(main constructor)");
         
      this.parent      = parent;
      this.model       = model;
      this.treeModel   = treeModel;
      this.parentWindow = parentWindow;
      
      // observe the NavigatorTreeObject object
      ((java.util.Observable)model).addObserver(this);

      CommonTrace.exit(trace);
   }

   /**
     * Return child objects.<br>
     * @param retryable Retryable<br>
     * @return ObjectCollection<br>
     */
   public ObjectCollection getObjects(Retryable retryable) {
      // A pending flush forces a reload even when a collection is already cached.
      if (objects == null || pendingCacheFlush) {
         populate(retryable);
      }
      return objects;
   }

   /**
     * Check to see whether tree object is already populated.<br>
     * @return boolean - True if tree object is populated, False otherwise<br>
     */
   public boolean isPopulated() {
      // Reports false while a flush is pending or a populate is running, because the cached
      // collection is about to be replaced then.
      if ((objects == null) || (pendingCacheFlush != false) ||
	           (isPopulating != false)) {
	      return false;
      }
      return true;
   }

   /**
     * @param retryable Retryable passed to the model when retrieving its children<br>
     * @return boolean - True if populating, False otherwise.<br>
     */
   public boolean populate(Retryable retryable) {
      CommonTrace trace = CommonTrace.create(this, "populate");
      // When beginPopulate returns false, nothing is loaded and no event fires. oldTreeNode is
      // still cleared and false is returned.
      boolean startedPopulating = beginPopulate();
      ObjectCollection objsNew;
      if (startedPopulating) {

         boolean isNodePopulated = (objects != null);
         boolean isNodePendingFlush = pendingCacheFlush;
         boolean isLeafNode = isLeaf();

         // This branch covers a node never populated, or a leaf with a pending flush. A leaf keeps
         // no child nodes to carry over, so its collection is simply replaced. A populated
         // non-leaf with a pending flush takes the syncup branch below.
         if ((isNodePopulated != true) || ((isNodePendingFlush != false) &&
                                            (isLeafNode != false))) {

            // Filtering runs before setParent, so only the kept objects get a parent reference.
            objects = model.getChildren(null, retryable, true);
            objects = filterChildren(objects);
            // set up parent references
            setParent(objects, model);

            // The error is reported after objects is assigned. Population still completes and
            // POPULATE_DONE still fires.
            if (objects.getContext().hasError()) {
               ErrorHandler.handleError(parentWindow, objects.getContext());
            }
            
	         // Rebuilds treeNodes from scratch. Prefilter criteria are matched by full name
	         // against oldTreeNode's children, and a null oldTreeNode yields only fresh nodes.
	         syncupFilters(oldTreeNode,
	           objects.getVectorContents());
            objects.addObserver(this);
         }
         else if ((isNodePopulated != false) && (isNodePendingFlush != false)) {
            objsNew = model.getChildren(null, retryable, true);
            objsNew = filterChildren(objsNew);

            Vector newvec = objsNew.getObjects();
            // set up parent references
            setParent(objsNew, model);

            // On error the new collection is emptied before it replaces objects, so no stale
            // children stay visible.
            if (objsNew.getContext().hasError()) {
               // needs to clear out old entries before erroring
               objsNew.setVectorContents(new Vector());
               objects = objsNew;
               ErrorHandler.handleError(parentWindow, objects.getContext());
            }
            else {
               // syncup returns the same objects in the same order and replaces treeNodes.
               // Existing nodes are matched by getName, not getFullName.
               objsNew.setVectorContents
		                  (syncup(newvec));
               objects = objsNew;
            }
            objects.addObserver(this);
         }
         // else already populated and no flush pending, nothing to reload
         pendingCacheFlush = false;
         endPopulate();
         // Listeners receive the new collection as the new value, with null as the old value.
         if (propertySupport != null && 
	         propertySupport.hasListeners(POPULATE_DONE) == true) {
	        propertySupport.firePropertyChange
               (POPULATE_DONE, null, objects);
         }
      }

      // the previous generation's nodes are only needed for one populate
      oldTreeNode = null;
      CommonTrace.exit(trace, startedPopulating);
      return startedPopulating;
   }

   /**
     * Clears the cache.<br>
     */
   public void flushCache() {
      CommonTrace trace = CommonTrace.create(this, "flushcache");

      // Only marks this node and its existing child nodes, recursively, as pending. The reload
      // itself happens on the next getObjects or populate.
      boolean startedPopulating = beginPopulate();
      if (startedPopulating) {
         pendingCacheFlush = true;
         if (treeNodes != null) {
            for (int i=0; i<treeNodes.size(); i++) {
               ((ObjectTreeNode)treeNodes.elementAt(i)).flushCache();
            }
         }
      }
      endPopulate();
      CommonTrace.exit(trace);
   }

   /**
     * Process collection events and string notifications for this node.<br>
     * @param o Observable - the source of this event<br>
     * @param arg Object - type of event<br>
     */
   public void update(java.util.Observable o, Object arg) {
      CommonTrace trace = CommonTrace.create(this, "update");
      ObjectCollectionEvent ev;

      if (arg instanceof ObjectCollectionEvent) {
         ev = (ObjectCollectionEvent)arg;
         CommonTrace.write(trace, "event type = " + ev.getEventType());
         switch(ev.getEventType()) {
            case ObjectCollectionEvent.OBJECT_ADDED:
               // Leaves keep no child tree nodes, so collection events only reshape treeNodes on
               // non-leaf nodes.
               if (isLeaf() != true) {
                  ObjectTreeNode child =
                     new ObjectTreeNode(this,
                         (NavTreeObject)ev.getArg(), 
		                    treeModel, parentWindow);
                  if (treeNodes == null)
		               treeNodes = new Vector();
                  treeNodes.addElement(child);
               }
               break;
            case ObjectCollectionEvent.OBJECT_REMOVED:
               if (isLeaf() != true) {
                  for (int i=0; i < treeNodes.size(); i++) {
                     ObjectTreeNode objTreeNode =
                           (ObjectTreeNode)treeNodes.elementAt(i);
                     // Compares by identity, so only the exact model instance that was removed
                     // matches.
                     if (ev.getArg() == objTreeNode.getModel()) {
                        objTreeNode.removeAllChildren();
                        treeNodes.removeElementAt(i);
                     }
                  }
               }
               break;
            //Notify that alter has completed
            case ObjectCollectionEvent.OBJECT_REPLACED:
               ((ObjectTreeNode)treeNodes.elementAt(ev.getIndex())).
                  setModel((NavTreeObject)ev.getArg());
               break;
            case ObjectCollectionEvent.OBJECT_INSERTED:
               if (isLeaf() != true) {
                  ObjectTreeNode child =
                     new ObjectTreeNode(this,
                        (NavTreeObject)ev.getArg(),
                        treeModel, parentWindow);
                  // Inserting at the event index keeps treeNodes positionally aligned with the
                  // collection.
                  treeNodes.insertElementAt(child, ev.getIndex());
               }
               break;
         }
         // The tree model hears about every collection event, including on leaves.
         treeModel.update(this, arg);
      }
      else if (arg instanceof String) {
	     // Collapses this path first, then marks each child node for flush. This node's own
	     // pendingCacheFlush is not set.
	     if (((String)arg).equals("CLEARCACHE")) {
             treeModel.collapsePath(this);
             if (treeNodes != null) {
                for (int i=0; i<treeNodes.size(); i++) {
                   ((ObjectTreeNode)treeNodes.elementAt(i)).flushCache();
                }
             }
         }
        else if (((String)arg).equals("UPDATE")) {
           // treeModel is null-checked only on this path. The event carries the notifying
           // Observable as its argument.
           if (treeModel != null)
              treeModel.update(this,
                 new ObjectCollectionEvent(this, ObjectCollectionEvent.OBJECT_ALTERED, o));
	     }
      }
      CommonTrace.exit(trace);
   }

   /**
     * Traverse down the model in order to expand this path.<br>
     */
   public void expandPath() {
      treeModel.expandPath(this);
   }

   /**
     * Remove all children in this subtree.<br>
     */
   public void removeAllChildren() {
      CommonTrace trace = CommonTrace.create(this, "removeAllChildren");
      if (treeNodes != null) {
        // walk backwards so removals don't skip elements
        for (int i=treeNodes.size()-1; i>=0; i--) {
               ObjectTreeNode objTreeNode =
                  (ObjectTreeNode)treeNodes.elementAt(i);
               // Depth-first, so the whole subtree is emptied before this child is detached.
               objTreeNode.removeAllChildren();
               treeNodes.removeElementAt(i);
        }
     }
      CommonTrace.exit(trace);
   }

   /**
     * Return popup actions as a vector.<br>
     * @return Vector<br>
     */
   public Vector getPopupActions() {
      CommonTrace trace = CommonTrace.create(this, "getPopupActions");
      NavAction actionArray[];
      Vector actions     = null;
      // Returns null rather than an empty Vector when the model has no popup actions.
      NavTreeObject obj  = getModel(); // subclassed object
      actionArray        = obj.getPopupActions();
      if (actionArray != null) {
	      actions = new Vector(actionArray.length);
	      for (int i=0; i<actionArray.length; i++) {
	         actions.addElement(actionArray[i]);
	      }
      }
      CommonTrace.exit(trace);
      return actions;
   }

   /**
     * Set parent whose children are in this structure.<br>
     * @param objects ObjectCollection - collection of objects<br>
     * @param parent NavTreeObject - the parent tree object<br>
     */
   private void setParent(ObjectCollection objects, NavTreeObject parent) {
      Vector collection = objects.getObjects();
      for (int i=0; i<collection.size(); i++) {
         ((NavTreeObject)collection.elementAt(i)).setParentTreeObject(parent);
      }
   }

   /**
     * Sync the new structure with the old one.<br>
     * @param objs Vector - objects to be compared<br>
     * @return Vector<br>
     */
   private Vector syncup(Vector objs) {
      // treeNodes must be non-null here, because it is iterated without a check. Old nodes are
      // keyed by getName, so a later node with the same name overwrites an earlier one.
      Hashtable oldFilters        = new Hashtable();
      Vector newTree              = new Vector();
      Vector realObjects          = new Vector();
      //Copy old tree nodes to hashtable to make faster look up
      for (int i=0; i<treeNodes.size(); i++) {
	      oldFilters.put(((ObjectTreeNode)
	             treeNodes.elementAt(i)).getModel().getName(), 
		             treeNodes.elementAt(i));
      }
      
      //Go through new objects looking for gui children we already have
      for (int i=0; i<objs.size(); i++) {
	      NavObject newObject = ((NavObject)objs.elementAt(i));
	      //This item exists, copy to new tree
         if (oldFilters.containsKey(newObject.getName())) {
	         ObjectTreeNode oldFilter =
	            (ObjectTreeNode)oldFilters.get(newObject.getName());
            // Prefilter criteria move from the old node's model onto the new object before the new
            // node is built.
            newObject.setPrefilterCriteria(oldFilter.getModel().getPrefilterCriteria());
            if (isLeaf() != true) {
               ObjectTreeNode newBranch =
		            new ObjectTreeNode(this, (NavTreeObject)newObject, 
	                  treeModel, oldFilter, parentWindow);
               newTree.addElement(newBranch);
            }
            realObjects.addElement(newObject);
	      }
          else {
             // This node is built even for a leaf, where it is never added to treeNodes; its
             // constructor still registers it as an observer of the object.
             ObjectTreeNode newFilter = new ObjectTreeNode(this,
	                 (NavTreeObject)objs.elementAt(i), 
		             treeModel, parentWindow);
	        //Add me to the object vector
             realObjects.addElement(objs.elementAt(i));
             if (isLeaf() != true) {
                newTree.addElement(newFilter);
             }
          }
      }
      treeNodes  = newTree;
      oldFilters = null;
      return realObjects;
   }

   /**
     * This syncs up the filters from the prior generation
     * to the current generation.
     * @param oldnode  an ObjectTreeNode, it this argument is null
     * no pre filters exist<br>
     * @param nvObjects the new objects, which receive the prefilters of
     *         matching objects from the prior generation
     */
   private void syncupFilters(ObjectTreeNode oldnode,
           Vector nvObjects) {
      Hashtable oldFilters= null;
      treeNodes           = new Vector();
      Vector oldTree      = (oldnode == null) ? null : oldnode.treeNodes;
      NavTreeObject nvObject;
      if (oldTree != null) {
         //Copy old tree nodes to hashtable to make faster look up

         oldFilters = new Hashtable();
         for (int i=0; i < oldTree.size(); i++) {
            ObjectTreeNode oldFilter = (ObjectTreeNode)oldTree.elementAt(i);
            // Keyed by getFullName here, whereas syncup uses getName.
            oldFilters.put(oldFilter.getModel().getFullName(), oldFilter);
          }
      }

      //Go through new objects looking for gui children that exist
      for (int i=0; i<nvObjects.size(); i++) {
         nvObject = ((NavTreeObject)nvObjects.elementAt(i));
         //This item exists, copy prefiltering information
         if ((oldFilters != null) &&
             (oldFilters.containsKey(nvObject.getFullName()))) {
            ObjectTreeNode oldFilter = (ObjectTreeNode)oldFilters.get(nvObject.getFullName());       
                    
            nvObject.setPrefilterCriteria(oldFilter.getModel().
                    getPrefilterCriteria());

            if (isLeaf() != true) {
               ObjectTreeNode newFilter = new ObjectTreeNode(this, nvObject, 
		             treeModel, oldFilter, parentWindow);
		           treeNodes.addElement(newFilter);
             }
         }
          else {
              if (isLeaf() != true) {
                 ObjectTreeNode newFilter = new ObjectTreeNode(this,
		              nvObject, treeModel, parentWindow);
	             //Add me to the object vector
                 treeNodes.addElement(newFilter);
              }
          }
      }
      oldFilters = null;
   }

} //class ObjectTreeNode
