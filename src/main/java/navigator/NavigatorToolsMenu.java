/*
 * Builds a Tools menu of launcher items for the administration centers, leaving out the one named
 * by the constructor argument. The constants are sequential identifiers compared with !=, so only
 * one center can be excluded, and ALL_CENTERS (0) matches no test and excludes nothing. The
 * warehouse and SPB items also require a non-applet, non-"Linux" environment and a native library
 * that loads.
 */
package navigator;

import com.ibm.db2.tools.common.CCEnvironment;
import com.ibm.db2.tools.common.CommonMenu;
import com.ibm.db2.tools.common.SystemSpecific;

import common.DB2AMenuItem;
import common.LaunchSPB;

import java.awt.event.ActionListener;
import javax.swing.Action;

public class NavigatorToolsMenu extends CommonMenu {

  /**
   * These are not bit flags: OR-ing CONTROL_CENTER (1) with SATELLITE_CENTER (2) gives 3, which
   * equals COMMAND_CENTER and would exclude that item instead.
   */
  public static final long ALL_CENTERS =        0x0000;
  public static final long CONTROL_CENTER =     0x0001;
  public static final long SATELLITE_CENTER =   0x0002;
  public static final long COMMAND_CENTER =     0x0003;
  public static final long SCRIPT_CENTER =      0x0004;
  public static final long ALERT_CENTER =       0x0005;
  public static final long JOURNAL =            0x0006;
  public static final long TOOL_SETTINGS =      0x0007;
  public static final long LICENSE_CENTER =     0x0008;
  public static final long SHOW_MONITOR =       0x0009;
  public static final long WAREHOUSE_CENTER =    0x000A;
  public static final long SPB =                0x000B;

  /** Creates a new <code>NavigatorToolsMenu</code> instance.
    *
    * @param centerToExclude The center to exclude from the menu.  This
    * should be the center where the menu will be displayed.
    */
  public NavigatorToolsMenu(long centerToExclude)
  {
    // Title and mnemonic both come from the same MenuStringPool key.
    super(MenuStringPool.get(MenuStringPoolValues.TOOLS));
    setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.TOOLS));

    // Each item takes its label and mnemonic from the same string pool key, and the menu order is
    // fixed by the order of these blocks.
    if(centerToExclude != CONTROL_CENTER)
    {
      // Built without a frame here, unlike the toolbar's control center action.
      ActionListener ccAction = new ControlCenterAction();
      DB2AMenuItem ccMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_CONTROL_CENTER), ccAction, 1);
      ccMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_CONTROL_CENTER));
      add(ccMenuItem);
    }

    if(centerToExclude != SATELLITE_CENTER)
    {
      SatelliteAdminCenterAction acAction = new SatelliteAdminCenterAction();
      // The label comes from the action's NAME value and the mnemonic from the action itself
      // rather than from NavStringPool.
      DB2AMenuItem acMenuItem = new DB2AMenuItem((String)acAction.getValue(Action.NAME), acAction, 1);
      acMenuItem.setMnemonic(acAction.getMnemonic());
      add(acMenuItem);
    }

    // The && short-circuits, so an excluded warehouse center or an applet or "Linux" environment
    // never attempts the library load.
    if((centerToExclude != WAREHOUSE_CENTER) &&
       (CCEnvironment.getApplet() == null) &&
       !SystemSpecific.getOSName().equals("Linux"))
    {
      try
      {
         // Loading comes before the item is created, so any Throwable from the load skips the item
         // and leaves the rest of the menu intact.
         System.loadLibrary("dddjni");
         ActionListener wcAction = new WarehouseCenterAction();
         DB2AMenuItem wcMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_WAREHOUSE_CENTER), wcAction, 1);
         wcMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_WAREHOUSE_CENTER));
         add(wcMenuItem);
      }
      catch (Throwable t) { }
    }

    if(centerToExclude != COMMAND_CENTER)
    {
      ActionListener cmAction = new CommandCenterAction();
      DB2AMenuItem cmMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_COMMAND_CENTER), cmAction, 1);
      cmMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_COMMAND_CENTER));
      add(cmMenuItem);
    }

    if(centerToExclude != SCRIPT_CENTER)
    {
      ActionListener scAction = new ScriptCenterAction();
      DB2AMenuItem scMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_SCRIPT_CENTER), scAction, 1);
      scMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_SCRIPT_CENTER));
      add(scMenuItem);
    }

    if(centerToExclude != ALERT_CENTER)
    {
      ActionListener alAction = new AlertCenterAction();
      DB2AMenuItem alMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_ALERT_CENTER), alAction, 1);
      alMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_ALERT_CENTER));
      add(alMenuItem);
    }

    if(centerToExclude != JOURNAL)
    {
      ActionListener jrAction = new JournalAction();
      DB2AMenuItem jrMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_JOURNAL), jrAction, 1);
      jrMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_JOURNAL));
      add(jrMenuItem);
    }

    if(centerToExclude != LICENSE_CENTER)
    {
      ActionListener licAction = new LicenseCenterAction();
      DB2AMenuItem licMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_LICENSE_CENTER), licAction, 1);
      licMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_LICENSE_CENTER));
      add(licMenuItem);
    }

    if(centerToExclude != SPB &&
      (CCEnvironment.getApplet() == null) &&
      !SystemSpecific.getOSName().equals("Linux"))
    {
       try
       {
          // Same load-first pattern as the warehouse item, with a different native library and
          // MenuStringPool strings.
          System.loadLibrary("DB2SPBcl");
          ActionListener spbAction = new LaunchSPB();
          DB2AMenuItem spbMenuItem = new DB2AMenuItem(MenuStringPool.get(MenuStringPoolValues.SPB), spbAction, 1);
          spbMenuItem.setMnemonic(MenuStringPool.getMnemonicCode(MenuStringPoolValues.SPB));
          add(spbMenuItem);
       }
       catch (Throwable t) { }
    }

    // Tool settings is always the last item when present.
    if(centerToExclude != TOOL_SETTINGS)
    {
      ActionListener tsAction = new ToolsSettingsAction();
      DB2AMenuItem tsMenuItem = new DB2AMenuItem(NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS), tsAction, 1);
      tsMenuItem.setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_TOOLS_SETTINGS));
      add(tsMenuItem);
    }

  } // NavigatorToolsMenu constructor

} // NavigatorToolsMenu
