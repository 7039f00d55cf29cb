/*
 * Opens the satellite administration center window for the selected navigator object. For a
 * database, SatelliteAdminCenter.getSingleInstance is asked for a window bound to that database,
 * with the Control Center frame from the registry as parent. For an instance, the instance's
 * databases are searched for one named "SATCTLDB". Any other object only switches the registry to
 * the satellite admin center tool. When no window comes back, cleanUpSAC is called and the SAT
 * flags of the database or instance are cleared.
 */
package navigator;

import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.CommonTrace;

import common.GenericObjectVector;
import common.HotKeyFrame;

import db2_udb.Database;
import db2_udb.Instance;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import satellte.sac.SatelliteAdminCenter;

public class SatelliteAdminCenterAction extends NavAction
{
  public SatelliteAdminCenterAction()
  {
    // The label and the short description both come from the NAV_SAC pool key.
    super(NavStringPool.get(NavStringPoolValues.NAV_SAC)); //NLS
    putValue(AbstractAction.SHORT_DESCRIPTION, NavStringPool.get(NavStringPoolValues.NAV_SAC)); //NLS
    putValue(AbstractAction.SMALL_ICON, CommonImageRepository.getCommonIcon(26)); //Image

    setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_SAC)); //NLS
  }

  public SatelliteAdminCenterAction( String label  )
  {
    super( label );
  }

  public void actionPerformed( ActionEvent actionevent, NavObject navObject, NavObject[] navObjects)
   {
     CommonTrace t = new NavTrace ( this, "actionPerformed()" );
     if ( navObject instanceof Database) {
         t.write ("obj is Database" );
         
         NavigatorRegistry nrn = NavigatorRegistry.getSingleInstance();
         // A null result leads to the cleanup branch below. Any other result is an existing or new
         // window for this database.
         SatelliteAdminCenter s = SatelliteAdminCenter.getSingleInstance( (NavigatorFrame)nrn.getTool( NavigatorRegistry.CONTROL_CENTER ), (Database) navObject);
         if ( s == null ){
            SatelliteAdminCenter.cleanUpSAC();
            // SAC could not be opened: clear the database's SAT flag and
            // recompute the instance's flag from its databases
            ((Database) navObject).setIsSAT( false );
            Instance i = ((Database) navObject).getInstance();
            // The database list is read from the first element of the instance's object
            // collection, cast to Database.
            GenericObjectVector dv = ((Database)i.getObjCollection().elementAt(0)).getObjCollection();
            boolean hasControlDB = false;
            // A null or empty list leaves hasControlDB false, so the instance flag is cleared as
            // well.
            if ( dv != null && dv.size()> 0){
              for ( int j = 0; j < dv.size(); j++ ){
                if ( ((Database)dv.elementAt(j)).isSatelliteControlDB()){
                  hasControlDB = true;
                  break;
                }
              }
            }
            // The instance stays flagged only while at least one of its listed databases still
            // reports isSatelliteControlDB.
            i.setIsSAT( hasControlDB );
            return;
         }
         
         // The window is first focused, then raised, then shown.
         s.requestFocus();
         s.toFront();
         s.setVisible( true );
     }
     else if ( navObject instanceof Instance )
     {
       t.write ("obj is Instance" );
         
       NavigatorRegistry nrn = NavigatorRegistry.getSingleInstance();
       NavigatorFrame nf = (NavigatorFrame)nrn.getTool( NavigatorRegistry.CONTROL_CENTER );
       SatelliteAdminCenter sac = null;
       GenericObjectVector gv = ((Instance) navObject).getDatabases(true);
       // A matching entry whose window cannot be opened is cleaned up and the search goes on. The
       // first window that opens ends the loop.
       for (int i = 0; i < gv.size(); i++ ) {
          if (((Database)gv.elementAt(i)).getDBName().equals("SATCTLDB"))
          {
            sac = SatelliteAdminCenter.getSingleInstance( nf,(Database)gv.elementAt(i));
            if ( sac == null ) {
               SatelliteAdminCenter.cleanUpSAC();
            }
            else {
              sac.requestFocus();
              sac.toFront();
              sac.setVisible( true );
              break;
            }
          }
        }
        // The flag is cleared when no database is named "SATCTLDB", and also when every matching
        // one failed to open.
        if (sac == null) {
          ((Instance) navObject).setIsSAT( false );
        }
      }
      else
      {  
          t.write ("obj is neither Database, nor Instance" );
          NavigatorRegistry.getSingleInstance().switchTo( NavigatorRegistry.SATELLITE_ADMIN_CENTER );
      }
  }

   

}
