package navigator;

import common.ContainerColumn;
import common.ObjectAction;
import common.ObjectDataInterface;

import java.io.Serializable;

import javax.swing.Icon;

/**
 * Represents the files that are available in a "Navigate From Custom Folder"
 * dialog.  Each entry in the selection list box represents the following:
 * <br>
 * "HOST NAME.SYSTEM NAME.TREE NAME" (as a string)
 */
public class CustomTreeEntry
	implements NavObject, ObjectDataInterface,
	NvStringPoolValues, Serializable
{
	/**
	 * A fixed serialVersionUID keeps stored entries readable as long as the fields stay
	 * compatible.
	 */
	static final long serialVersionUID = -7276213428899951079L;
   
	protected String	hostName;
	protected String	db2SystemName;
	protected String	treeName;
	protected static 
	ContainerColumn detailColumns[] = {
		new ContainerColumn(NvStringPool.get( NV_GN_NAVCOL_NAME ), String.class, 35)
		};

public
CustomTreeEntry(String hName, String sysName, String tName)
{
	// Host and system names must be non-null. A null tree name becomes empty, so ("host ", "SYS",
	// null) gives the full name "host.SYS.".
	hostName = hName.trim();
	db2SystemName = sysName.trim();

	if (tName == null)
		{
		treeName = "";
		}
	else
	{

	treeName = tName.trim();
	}
}

//= ObjectDataInterface =================================================================
/**
 * Return a parent's data
 * @param data Object[]
 * @param column Object
 */
public void
getData(Object[] data, Object column)
{
	// return the full name
	data[0] = hostName + "." + db2SystemName + "." + treeName;
}

/**
 * Return the column names
 * @param column Object
 * @return ContainerColumn[]
 */
public ContainerColumn[]
getColumns(Object column)
{
	return detailColumns;
}
	
/**
 * Return the parent's actions
 * @return ObjectAction[]
 * @see ObjectAction
 */	
public ObjectAction[]
getActions()
{
	// No actions: callers receive null, not an empty array.
	return null;
}

/**
 * Sets the data
 * @param data Object
 * @param flag int
 */
public void
setData(Object data, int flag)
{
}

//= Support for alphabetic sorting	
/** Return a string representation 
 * @return String
 */
public String
getFullName()
{
	return hostName + "." + db2SystemName + "." + treeName;
}

/**
 * Compare one property to another
 * @param prop
 * @return int
 */
public int
compareTo(CustomTreeEntry prop)
{
	int cmp;
	// Ordered by host, then system, then tree name, using case-sensitive String comparison. The
	// result is clamped to -1, 0 or 1.
	cmp = getHostName().compareTo(prop.getHostName());
	if (cmp == 0)
	{
		cmp = getDb2SystemName().compareTo(prop.getDb2SystemName());
		if (cmp == 0)
			cmp = getTreeName().compareTo(prop.getTreeName());
	}
	if (cmp < 0)
		cmp = -1;
	else if (cmp > 0)
		cmp = 1;
	return cmp;
}

//= Portability for sorting
	public String getHostName() {

		return hostName;
	}

	public String getDb2SystemName() {
		return db2SystemName;
	}

	public String getTreeName() {
		return treeName;
	}
	
//= NavObject ========================================================
	/**
	 * getName
	 * @return java.lang.String
	 */
	public String getName() {
		// Only the tree name; getFullName gives the dotted host.system.tree form.
		return treeName;
	}

	/**
	 * getCustom
	 * @return int
	 */
	public int getCustom() {
		return 0;
	}
	
	/**
	 * getPrefilterCriteria
	 * @return NavFilterCriteria
	 */
	public NavFilterCriteria getPrefilterCriteria() {
		return null;
	}
	/**
	 * setPrefilterCriteria
	 * 
	 */
	public void setPrefilterCriteria(NavFilterCriteria nfc) {		
	}

	/**
	 * setName
	 * @return void
	 */
	public void setName(String s) {
		// Stored as given, without the trimming the constructor applies.
		treeName = s;
	}
	
	/**
	 * getIcon
	 *@param dimension size
	 * @return javax.swing.Icon
	 */	
	public Icon getIcon(int x) 
	{		
		return null;
	}
	
	/**
	 * getPopupActions
	 * @return NavAction []
	 */
	public NavAction [] getPopupActions()
	{
		return null;
	}

	
	// Don't need these...
	/**
	 * getIcon
	 * @return javax.swing.Icon
	 */
	public Icon
	getIcon() 
	{
		return null;
	}

	
	public Object getScope()
	{
		return null;
	}     
}   // End of CustomTreeEntry object.
