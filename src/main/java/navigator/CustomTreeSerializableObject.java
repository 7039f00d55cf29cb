/*
 * Serializable snapshot of one folder in a customized navigator tree: its name, class name, filter
 * criteria, custom flags and whether it was loaded dynamically, plus nested child snapshots, so a
 * whole tree can be written out. CustomTreeNode.getSerializableChildObjects builds one per child
 * node, recurses into that node's children and attaches each result through addChild.
 */
package navigator;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class CustomTreeSerializableObject implements Serializable {
	/**
	 * An explicit serialVersionUID keeps the stream identity fixed instead of being computed from
	 * the class shape.
	 */
	static final long serialVersionUID=-4969408334280004013L;
	protected String folderName;
	protected String className;
	protected NavFilterCriteria criteria;
	protected int custom;
	protected boolean isDynamic = false; // whether the tree node was loaded dynamically
	protected Vector stateFilterCriteria;
	protected Vector children;

	/**
	 *  Constructor
	 */
	public CustomTreeSerializableObject() {

	}

	/**
	 *  Constructor
	 */
	public CustomTreeSerializableObject(String folderName,
										String className,
										NavFilterCriteria criteria,
										int custom) {

		this.folderName = folderName;
		this.className = className;
		this.criteria = criteria;
		this.custom = custom;

	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setCriteria(NavFilterCriteria criteria) {
		this.criteria = criteria;
	}

	public NavFilterCriteria getCriteria() {
		return criteria;
	}

	/**
	 * Creates empty criteria on demand so a state filter can be stored with no prefilter set; a
	 * later setCriteria call replaces the criteria, state filter included.
	 */
	public void setObjectStateFilter(Hashtable stateFilter) {
		if (criteria==null) {
			criteria = new NavFilterCriteria();
		}
		criteria.setFilterByKey(NavConstants.OBJECT_STATE_FILTER,stateFilter);
	}

	public Hashtable getObjectStateFilter() {
		Hashtable hashtable=null;

		if (criteria!=null) {
			// Null when no state filter was stored under this key.
			hashtable = (Hashtable)criteria.getFilterByKey(NavConstants.OBJECT_STATE_FILTER);
		}

		return hashtable;
	}

	public void setCustom(int custom) {
		this.custom = custom;
	}

	public int getCustom() {
		return custom;
	}

	public void setDynamic(boolean isDynamic) {
		this.isDynamic = isDynamic;
	}

	public boolean getDynamic() {
		return isDynamic;
	}

	public void addChild(Object child) {

		if (children == null) {
			children = new Vector();
		}

		children.addElement(child);
	}

	public Vector getChildren() {
		return children;
	}

	public int getChildCount() {

		int size = 0;

		if (children!= null) {
			size = children.size();
		}

		return size;
	}

	/**
	 * Expects at least one prior addChild, since the children vector stays null until then.
	 */
	public CustomTreeSerializableObject  childAt(int i) {
		return (CustomTreeSerializableObject)(children.elementAt(i));
	}

}
