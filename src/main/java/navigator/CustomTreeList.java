/*
 * Holds one CustomTreeEntry per saved customized tree and is stored in the profile under
 * CUSTOM_TREE_LIST_PROFILE_KEY. insertItem keeps items in ascending CustomTreeEntry.compareTo
 * order and refuses duplicates, and deleteItem relies on that order to stop early. addItem appends
 * without ordering. The two filters return the entries matching a host name, or a host name and a
 * db2 system name.
 */
package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import java.io.Serializable;
import java.util.Vector;

/**
 *  This class represents a customized tree list.
 */
public class CustomTreeList 
  implements Serializable 
	{
			/**
			 * A fixed serialVersionUID keeps lists already stored in the profile readable after
			 * the class is recompiled.
			 */
			static final long serialVersionUID = 3315808934960062402L;
			public static final String CUSTOM_TREE_LIST_PROFILE_KEY = "db2ccCustomizedTreeList";
			protected Vector items;

	public CustomTreeList() 
	{
		CommonTrace trace = new NavTrace(this, "CustomTreeList");

		items = new Vector();

		trace.x();
	}

	public void addItem(CustomTreeEntry customTreeEntry) 
	{
		CommonTrace trace = new NavTrace(this, "addItem");

		trace.write("Number of items in the Customized Tree list is " +items.size());

		if (customTreeEntry != null)
		{
			items.addElement(customTreeEntry);
			trace.write(customTreeEntry.getTreeName() + " is added to the list.");
		}
  
		trace.x();
	}
  
	/**
	 * Returns 0 when inserted, -1 when an entry comparing equal is already present, and -2 for
	 * null. For example, with items ranked A then C, B compares greater than A and less than C, so
	 * it goes in at index 1; D passes every item and is appended.
	 */
	public int insertItem(CustomTreeEntry customTreeEntry)
	{
		CommonTrace trace=new NavTrace(this,"insertItem");
		int rtn=0;
    
		if (customTreeEntry==null)
		{
			rtn=-2;
		} 
		else 
		{
			trace.write("Number of items in the Customized Tree list is " +items.size());
      
			boolean added=true;
			// added also guards the loop, so the scan stops at the first item that is equal or
			// ranked after the entry.
			for (int i=0;i<items.size()&&added;i++)
			{
				int compareRtn=customTreeEntry.compareTo((CustomTreeEntry)items.elementAt(i));
        
				if (compareRtn==0)
				{
					rtn=-1;
					trace.write(customTreeEntry.getTreeName() + " already exists in the list");
					added=false;        
				} 
				else if (compareRtn<0)
				{
					items.insertElementAt(customTreeEntry,i);
					trace.write(customTreeEntry.getTreeName() + " is inserted to the list at position " +i);
					added=false;        
				}
			} //end for loop

			if (added)
			{
				items.addElement(customTreeEntry);
				trace.write(customTreeEntry.getTreeName() + " is appended to the list");
			}
		}
    
		trace.x(rtn);
		return rtn;
	}
  

	/**
	 * Removes the first item comparing equal. The scan stops at the first item ranked after the
	 * entry, because insertItem's ascending order means no match can follow. A null entry is
	 * ignored, and a missing one only writes a trace line.
	 */
	public void deleteItem(CustomTreeEntry customTreeEntry)
	{
		CommonTrace trace=new NavTrace(this,"deleteItem");

		if (customTreeEntry!=null)
		{
			boolean notFound=true;
			for(int i=0;i<items.size()&&notFound;i++)
			{
				int compareRtn=customTreeEntry.compareTo((CustomTreeEntry)items.elementAt(i));
        
				if (compareRtn==0)
				{
					items.removeElementAt(i);
					trace.write(customTreeEntry.getTreeName() + " is deleted from the list");
					notFound=false;
				} 
				else if (compareRtn<0)
          notFound=false;
			}
        
			if (notFound)
				trace.write("***** Error: " + customTreeEntry.getTreeName() + " is not found in the list!");         
		}
     
		trace.x();
	}
  
	/**
	 * Returns the internal Vector itself, so changes made through it alter this list.
	 */
	public Vector getItems()
	{
		return items;
	}
  
	public CustomTreeEntry getItemAt(int index)
	{
		return (CustomTreeEntry)items.elementAt(index);
	}

	/**
	 * Compares the trimmed argument exactly with each entry's host name. Returns null rather than
	 * an empty Vector when nothing matches; a null argument throws NullPointerException at trim.
	 */
	public Vector itemsWithHostName(String _hostName) 
	{    
		Vector filteredList = new Vector();
		_hostName = _hostName.trim();
    
		int length = items.size();
		CustomTreeEntry item = null;
    
		for(int i=0;i<length;i++)
		{
			item =(CustomTreeEntry)items.elementAt(i);
			if ( _hostName.equals(item.getHostName()))
			{
				filteredList.addElement(item);
			} 
		} 

		if ( 0 == filteredList.size())
			filteredList = null;
     
		return filteredList;
	}
  
	/**
	 * Both names must match, with the same trimming and the same null result as itemsWithHostName.
	 */
	public Vector itemsWithDb2SystemName(String _hostName, String _db2SystemName) 
	{    
		Vector filteredList = new Vector();

		_hostName = _hostName.trim();
		_db2SystemName = _db2SystemName.trim();
    
		int length = items.size();
		CustomTreeEntry item = null;
    
		for(int i=0;i<length;i++)
		{
			item =(CustomTreeEntry)items.elementAt(i);
			
			if ( (_hostName.equals(item.getHostName())) && 
				(_db2SystemName.equals(item.getDb2SystemName())) )
			{
				filteredList.addElement(item);
			} 
		} 

		if ( 0 == filteredList.size()) { filteredList = null; }

		return filteredList;
	}
}
