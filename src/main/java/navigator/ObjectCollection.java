package navigator;

import common.CommonContext;
import common.ContainerColumn;
import common.GenericObjectVector;
import common.ObjectAction;
import common.ObjectDataInterface;
import common.ObjectNameInterface;
import common.Retryable;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;

/** An ObjectCollection is a collection of homogeneous objects.
 *  For example, tables for a specific user or all tables for a schema.
 *  Holds representative object for the list and a vector of the objects.
 *  @see GenericObjectCollection
 */

public abstract class ObjectCollection extends GenericObjectVector
                          implements ObjectDataInterface,
                                     ObjectNameInterface,
				     NavTreeObject,
				     LocateInterface,
				     NvStringPoolValues {

    // prototype is the stand-in for the set of objects in this collection
    Object prototypeLock = new Object();
    /**
     * Null until a constructor, setPrototype or the first getPrototype call sets it; getPrototype
     * fills a null value from makeObject.
     */
    private NavTreeObject prototype;
    /**
     * Shared by every collection. It has a single column that shows the collection itself through
     * ObjectNameInterface, and the third argument is 30.
     */
    private static ContainerColumn[] detailColumns = new ContainerColumn[1];
    static
    {
	detailColumns[0] =
	    new ContainerColumn(NvStringPool.get(NV_GN_NAVCOL_NAME),
				ObjectNameInterface.class, 30);
    }
    private String name;
    // default action factory name is the contained class name followed by
    // AbstractActions; alternatives are supported by overriding getPopupActions
    protected NavActionFactory actionsFactory;
    /**
     * Null means no leaf value was pushed, and isLeaf then defers to the prototype.
     */
    private Boolean leafObject;
    protected CommonContext context;
    /**
     * Passed to the factory's makeActions and stays 0 unless setCustom changes it.
     */
    protected int custom = 0;
    private NavTreeObject parentObject;
    private ObjectCollection children;

    /** Construct an ObjectCollection of the specified class from the parameter.
     * @param name the name of the collection
     * @param classNameString name for the objects contained
     */
    public ObjectCollection(String name, String classNameString) {
	super(classNameString);
	this.name = name;
    }

    /** Construct an ObjectCollection of the specified class from the parameter.
     * @param classNameString name for the objects contained
     */
    public ObjectCollection(String classNameString) {
	this(null, classNameString);
    }

    /** Constructor for creating a complete object collection with
     * contents and prototype at construction time.
     * @param c the collection
     * @param cc the common context
     * @param p the prototypical NavTreeObject (this collection if null)
     */
    protected ObjectCollection(Vector c, CommonContext cc, NavTreeObject p) {
	this(c, cc, p, null);
    }

    /** Constructor for creating a complete object collection with the name,
     * contents and prototype at construction time.
     * @param c the collection
     * @param cc the common context
     * @param p the prototypical NavTreeObject (this collection if null)
     * @param n the object name
     */
    protected ObjectCollection(Vector c, CommonContext cc, NavTreeObject p, String n) {
	super(c);
	name = n;
	context = cc;
	if (p != null) {
	    prototype = p;
	}
	else {
	    // With no prototype given the collection stands for itself, so getChildren returns it
	    // without loading anything.
	    prototype = this;
	}
    }

    /** Set the prototype for the class so we don't need to create
     * the prototype lazily.
     */
    protected void setPrototype(NavTreeObject p) {
	prototype = p;
    }

    /** allow pushing the leaf value back to the collection
     * @param leaf true or false
     */
    public void setLeaf(boolean leaf) {
	leafObject = new Boolean(leaf);
    }

    /** set the contents of the vector in one operation
     * @param dataObjectContents the new contents
     * @param cc the common context
     */
    public void setVectorContents(Vector dataObjectContents, CommonContext
				  cc) {
	setVectorContents(dataObjectContents);
	context = cc;
    }

    /** Return the prototype (which is stand-in representative for the
     * Collection and builds itself lazily if it is not yet filled in.
     * @return a representative object for the collection
     */
    public NavTreeObject getPrototype() {
        // lazy construction may be done by derived types
        synchronized (prototypeLock) {
            if (prototype == null) {
                // Only the first call that finds a null prototype runs makeObject; the lock keeps
                // concurrent first calls from building two.
                prototype = makeObject();
            }
        }
	return prototype;
    }

    /** makeObject creates the object for the object collection
     * @return the created object
     */
    public abstract NavTreeObject makeObject();

    /** return the name for the "vector" representation
     * which is the name of the collection
     * @return the name
     */
    public String getName() {
	return name;
    }

    /** set the name for the "vector" which is the name of the collection
     * @param name the name for this object
     */
    public void setName(String name) {
	this.name = name;
	// The prototype is renamed too, which may first build it through makeObject.
	getPrototype().setName(name);
    }

    /** get the class name which contains the menu definitions
     * For an ObjectCollection for objects of type Z the
     * class name is ZAbstractActions
     * @return the name
     */
    public String getMenuClassName() {
	// For contained class name Z this gives "ZAbstractActions".
	return (getClassName() + "AbstractActions");
    }

    /**
     * The factory is loaded by reflection on first use. If that fails it stays null, the lookup is
     * tried again on the next call, and null is returned.
     */
    public NavAction[] getPopupActions() {

	// the menu default is based on the contained class name;
	// derived classes may override getPopupActions

	if (actionsFactory == null) {
	    // Any failure is swallowed here, including a missing class, one that can't be
	    // instantiated, or one that is not a NavActionFactory.
	    try {
		actionsFactory = (NavActionFactory)(Class.
			forName(getMenuClassName()).newInstance());
	    }
	    catch (Exception e) {
		// the actions class may not exist
	    }
	}

	if (actionsFactory != null) {
	    return actionsFactory.makeActions(custom);
	}
	else {
	    return null;
	}
    }

    /**
     * The deep flag is ignored, so this behaves like the two-argument form.
     */
    public synchronized ObjectCollection getChildren(NavFilterCriteria
						     filter,
						     Retryable retryer,
						     boolean deep) {
	return getChildren(filter, retryer);
    }

    /** getChildren loads and returns the children of the object collection
     * and these are returned by the collection as its objects
     * @param filter the nav filter criteria applied
     * @param retryer a Retryable interface object which handles retries
     * @return this ObjectCollection with the filtered children as contents
     */
    public synchronized ObjectCollection getChildren(NavFilterCriteria
						     filter,
						     Retryable retryer) {
	// a collection that is its own prototype holds its children already
	if (getPrototype() == this)
	    return this;
	// pass the request down to the prototypical class
	children = getPrototype().getChildren(filter, retryer);

	// Takes over both the contents and the context of the collection the prototype returned, and
	// keeps that collection in children.
	setVectorContents(children.getVectorContents());
	context = children.context;

	return this;
    }

    /** Return the raw objects in the Collection
     * @return the vector of objects
     */
    public Vector getObjects() {
	return getVectorContents();
    }

    /** Get the common context for this collection
     * @return the nav common context
     */
    public CommonContext getContext() {
	return context;
    }

    /** Returns the explicitly set leaf value, or the prototype's
     * leaf value if none was set.
     * @return true or false
     */
    public boolean isLeaf() {
	if (leafObject == null) {
	    return getPrototype().isLeaf();
	}
	else {
	    return leafObject.booleanValue();
	}
    }

    /** getData returns this collection as the single column value
     * @param data receives the column values
     * @param refreshValue unused
     */
    public void getData(Object[] data, Object refreshValue) {
        // data needs at least one slot, matching the single entry of detailColumns.
        data[0] = this;
    }

    /**
     * Values written back are ignored.
     */
    public void setData(Object obj, int col) {
    }

    public ContainerColumn[] getColumns(Object refreshValue) {
	return detailColumns;
    }

    public Icon getIcon() {
      return getPrototype().getIcon();
    }

    public Icon getIcon(int size) {
      return getPrototype().getIcon(size);
    }

    public Object getScope() {
        return getPrototype().getScope();
    }

    /**
     * @return An array of ObjectAction objects that defines the Object actions
     * that can be performed.
     */
    public ObjectAction[] getActions() {
       return getPopupActions();
    }

	public boolean isPrefilterCandidate() {
		return getPrototype().isPrefilterCandidate();
	}


    /**add adds an element to our Collection and notifies observers
     * @param o the parameter to add
     */
    public void add(Object o) {
	// If o is not an ObjectDataInterface the cast throws first, so nothing is added and observers
	// hear nothing.
	addElement((ObjectDataInterface) o);

	setChanged();
	notifyObservers(new ObjectCollectionEvent(this, ObjectCollectionEvent.OBJECT_ADDED, o));
    }

    /**Insert an element at the specified index.
     *@param o  the object to insert.
     *@param index  the index at which to insert the object.
     */
    public void insert(Object o, int index) {
  		// The event carries the index so observers can place the object at the same position.
  		insertElementAt((ObjectDataInterface)o, index);

		setChanged();
		notifyObservers(new ObjectCollectionEvent(this, ObjectCollectionEvent.OBJECT_INSERTED, o, index));
	}

    /**Notify observers that the objects of the collection were deleted.
     */
    public void delete() {
		setChanged();
		// Only notifies observers; the contents are left as they are.
		notifyObservers(new ObjectCollectionEvent(this, ObjectCollectionEvent.OBJECTS_DELETED, null));
	}

    /** removes an element from the collection
     * @param o the element to remove
     */
    public void remove(Object o) {
	// Observers are notified even when o was not in the collection.
	removeElement((ObjectDataInterface) o);

	setChanged();
	notifyObservers(new ObjectCollectionEvent(this, ObjectCollectionEvent.OBJECT_REMOVED, o));
    }

    /**Replace the first occurence of an element in the collection.
     *@param oldObj  the object to replace.
     *@param newObj  the replacement object.
     */
    public void replace(Object oldObj, Object newObj) {
      // Only the first match is replaced. With no match nothing changes and no event is sent.
      int idx = indexOf((ObjectDataInterface) oldObj);
      if (idx != -1) {
          setElementAt((ObjectDataInterface)newObj, idx, false);

          setChanged();
          notifyObservers(new ObjectCollectionEvent(this, ObjectCollectionEvent.OBJECT_REPLACED, newObj, idx));
      }
    }

    /** used when wants to update the whole collection again */
    public void refresh() {
	super.refresh();
	setChanged();
	notifyObservers(new ObjectCollectionEvent(this, ObjectCollectionEvent.REFRESHED, null));
    }

    // following methods support locating objects *******************

    public String[][] getSQLObjectTypes() {
	// The prototype must implement LocateInterface, or this cast throws ClassCastException; the
	// same holds for the other casts below.
	return ((LocateInterface) getPrototype()).getSQLObjectTypes();
    }

    public String getNameForInfoArea() {
	// The prototype must implement FilterInterface.
	return ((FilterInterface)getPrototype()).getNameForInfoArea();
    }

    public String[] getFindObjectTypes() {
	return ((LocateInterface) getPrototype()).getFindObjectTypes();
    }

    public String[][] getNonSQLObjectTypes() {
	return ((LocateInterface) getPrototype()).getNonSQLObjectTypes();
    }

    public ContainerColumn[] getCatalogColumns(FilterInterface f,
					       String objectType) {
	return ((FilterInterface)getPrototype()).getCatalogColumns(f, objectType);
    }

    public LocateObjectStateInterface getLocateObjectStateInterface
	(Object x, String mode) {
	return ((LocateInterface) getPrototype()).getLocateObjectStateInterface(x, mode);
    }

    public NavFilterCriteria getPrefilterCriteria() {
	return getPrototype().getPrefilterCriteria();
    }

    public void setPrefilterCriteria(NavFilterCriteria cri) {
	getPrototype().setPrefilterCriteria(cri);
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public Hashtable getObjectState() {
	// Stays null when there are no prefilter criteria or they hold no object-state filter.
	Hashtable objectState = null;
	NavFilterCriteria cri =
	    getPrefilterCriteria();
	if (cri != null) {
	    objectState = (Hashtable)
		cri.getFilterByKey(NavConstants.
				   OBJECT_STATE_FILTER);
	}
	return objectState;
    }


    /**
     * Ignored; the object state is read from the prefilter criteria instead.
     */
    public void setObjectState(Hashtable objectState) {
    }

    public char getDelimiter() {
	return ((FilterInterface)getPrototype()).getDelimiter();
    }

    public char getEscCh() {
	return ((FilterInterface)getPrototype()).getEscCh();
    }

    public String getFullName() {
	// If the prototype is a GenericObjectCollection, the collection's own name is used; otherwise
	// the prototype supplies the full name.
	if (getPrototype() instanceof GenericObjectCollection)
	    return getName();
	else
	    return getPrototype().getFullName();
    }

    public NavTreeObject getParentTreeObject() {
      return parentObject;
    }

    public void setParentTreeObject(NavTreeObject parentObject) {
        this.parentObject = parentObject;
    }
}
