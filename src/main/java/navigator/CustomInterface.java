package navigator;

import db2_udb.Host;

/**
 * Interface used for any class that would be added to the custom folder.
 */
public interface CustomInterface {

	/**
	 * The int passed to setCustom is returned by getCustom; its meaning is up to the implementing
	 * class.
	 */
	public
	void	setCustom(int v);
	
	public
	CustomAddFolderAction
		getAddFolderAction();
	
	public 
	String	getName();
	
	public
	String	getClassName();
	
	public
	String	getSystemName();
	
	public
	Host getHost();
	
	public
	int		getCustom();
}
