/*
 * Supplies the Control Center legend with paired names and icons. className and displayName are
 * parallel arrays, so entry i of one describes entry i of the other, and getIcons builds an icon
 * array of the same length in the same order. Icons come either from sample objects created by
 * reflection or from CommonImageRepository. One shared legend is kept and is created on the first
 * request.
 */
package navigator;

import com.ibm.db2.tools.common.CommonImageRepository;

import common.Legend;

import db2_udb.DB2UDBObject;
import db2_udb.NodeContainerObject;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Legend of the objects shown in the Control Center.
 */
public class CCLegend extends Legend 
{
// Construct arrays of class names and display names

	static private 
	String className[] = {
		"db2_udb.DB2System",
		"db2_udb.Instance",
		"db2_udb.Database",
		"db2_udb.Table",
		"db2_udb.View",
		"db2_udb.Alias",
		"db2_udb.Schema",
		"db2_udb.Index",
		"db2_udb.Trigger",
		"db2_udb.Tablespace",
		"repl.ReplicationSource",
		"repl.ReplicationSubscription",
		"db2_udb.Bufferpool",
		"db2_udb.Datatype",
		"db2_udb.Function",
		"db2_udb.Package",
		"db2_udb.Procedure",
		"db2_udb.User",
		"db2_udb.Group",
		"db2_udb.InstanceMPP",
		"db2_udb.DatabasePartition",
		"db2_udb.TablespacePartition",
		"db2_udb.TablePartition",
		"db2_udb.NodeGroup",
	};

	/**
	 * Resolved once, when the class is initialised. The order and length must match className,
	 * because getNames and getIcons are read side by side by index.
	 */
	static private 
	String displayName[] = {
		NavStringPool.get(NavStringPoolValues.NAV_SYSTEMS),
		NavStringPool.get(NavStringPoolValues.NAV_INSTANCES),
		NavStringPool.get(NavStringPoolValues.NAV_DATABASES),
		NavStringPool.get(NavStringPoolValues.NAV_TABLES),
		NavStringPool.get(NavStringPoolValues.NAV_VIEWS),
		NavStringPool.get(NavStringPoolValues.NAV_ALIASES),
		NavStringPool.get(NavStringPoolValues.NAV_SCHEMAS),
		NavStringPool.get(NavStringPoolValues.NAV_INDEXES),
		NavStringPool.get(NavStringPoolValues.NAV_TRIGGERS),
		NavStringPool.get(NavStringPoolValues.NAV_TABLESPACES),
		NavStringPool.get(NavStringPoolValues.NAV_REPLICATION_SOURCES),
		NavStringPool.get(NavStringPoolValues.NAV_REPLICATION_SUBSCRIPTIONS),
		NavStringPool.get(NavStringPoolValues.NAV_BUFFERPOOLS),
		NavStringPool.get(NavStringPoolValues.NAV_USER_DEFINED_TYPES),
		NavStringPool.get(NavStringPoolValues.NAV_FUNCTIONS),
		NavStringPool.get(NavStringPoolValues.NAV_PACKAGES),
		NavStringPool.get(NavStringPoolValues.NAV_STORED_PROCEDURES),
		NavStringPool.get(NavStringPoolValues.NAV_DB_USERS),
		NavStringPool.get(NavStringPoolValues.NAV_DB_GROUPS),
		NavStringPool.get(NavStringPoolValues.NAV_NODES),
		NavStringPool.get(NavStringPoolValues.NAV_DATABASE_PARTITIONS),
		NavStringPool.get(NavStringPoolValues.NAV_TABLESPACE_PARTITIONS),
		NavStringPool.get(NavStringPoolValues.NAV_TABLE_PARTITIONS),
		NavStringPool.get(NavStringPoolValues.NAV_NODEGROUPS),
	};

	protected String[]
	getNames()
	{
		// Returns the static array itself, so a caller that writes into it changes the names every
		// later caller sees.
		return displayName;
	}

	protected Icon[]
	getIcons()
	{
		// Slots start as null, and any class whose icon can't be made keeps a null entry instead
		// of failing the whole legend.
		Icon icons[] = new Icon[className.length];
		DB2UDBObject object;	
	
		for (int x = 0; x < icons.length; x++)
		{
			try
			{
				// The three partition classes are created through their no-argument constructors
				// and give their icon as a NodeContainerObject.
				if (className[x] == "db2_udb.DatabasePartition" ||
					className[x] == "db2_udb.TablespacePartition" ||
					className[x] == "db2_udb.TablePartition")
				{			
					NodeContainerObject nodeObj = (NodeContainerObject)(Class.forName(className[x]).newInstance());	
					icons[x] = nodeObj.getIcon();
				}
				else if ( (className[x] == "db2_udb.InstanceMPP") ||
						  (className[x] == "db2_udb.Instance")    ||
						  (className[x] == "db2_udb.Database")  )
				{
					// These three classes take a fixed scaled image from the repository by index
					// instead of creating an object.
					if (className[x] == "db2_udb.Instance") 
					{
						icons[x] = CommonImageRepository.getScaledIcon( 22 );
					}
					else if (className[x] == "db2_udb.Database") 
					{
						icons[x] = CommonImageRepository.getScaledIcon( 20 );
					}
					else 
					{
						icons[x] = CommonImageRepository.getScaledIcon( 23 );
					}
				}
				else
				{
					// Any other class is created by reflection. A missing class, a failed
					// construction or a null pointer is caught below, and the slot stays empty.
					object = (DB2UDBObject)(Class.forName(className[x]).newInstance());	
					// Get the tree-sized icon
					icons[x] = object.getIcon(2);
				}
			}
			catch( NullPointerException npe )
			{	
				// Leave the icon empty
			}
			catch( ClassNotFoundException cnf )
			{
				// Leave the icon empty
			}
			catch( InstantiationException inst )
			{
				// Leave the icon empty
			}
			catch( IllegalAccessException illaccess )
			{
				// Leave the icon empty
			}
		}

		return icons;
	}
	
	private static CCLegend theLegendInstance = null;
	
	/**
	 * Builds the one legend lazily. The parent passed on the first call is kept, and parents given
	 * on later calls are ignored. The method is synchronized so that two first calls can't create
	 * two legends.
	 */
	public static synchronized CCLegend getSingleInstance( JFrame parent )
	{
		if( theLegendInstance == null ) 
			theLegendInstance = new CCLegend( parent );
		return theLegendInstance;
	}
	
// Construct object

	private
	CCLegend( JFrame parent )
	{
		super( parent );
		setHelp("pnav04", "");

	}
}
