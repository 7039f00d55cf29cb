/*
 * Builds a horizontal toolbar whose buttons are picked by a bit mask of the flag constants below.
 * addButton(long) tests each bit in a fixed order and fills four groups: the centers, settings and
 * legend, container operations, then information and help. After each of the first three groups it
 * adds a separator, but only if that group produced a button. The container actions work on the
 * frame and view given to the constructor. The legend and help buttons report back to this
 * toolbar, and actionPerformed routes their commands to a legend listener or a new HelpAction.
 */
package navigator;

import com.ibm.db2.tools.common.CCEnvironment;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.SystemSpecific;

import common.CommonContainer;
import common.CommonToolbar;
import common.DB2ToolBar;
import common.DeselectAllAction;
import common.FilterAction;
import common.FindAction;
import common.ImageRepository;
import common.LaunchSPB;
import common.SelectAllAction;
import common.SortAction;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class NavigatorToolbar extends CommonToolbar implements ActionListener
{
   /**
    * Owner frame handed to the control center, container and default legend actions.
    */
   private JFrame parentFrame;
   /**
    * View that the sort, filter, customize, find, select-all and deselect-all actions operate on.
    */
   private CommonContainer detailsView;
   /**
    * Listener run for the LEGEND command; it stays null until setLegendAction is called or the
    * first legend click creates a default one.
    */
   private ActionListener legendAction;
   /**
    * Help file name given to the HelpAction built on each HELP click, so setHelpFile affects only
    * later clicks.
    */
   private String helpFile = "ctlctr01";

   /**
    * Set when the current group adds a button and cleared when its separator is emitted, so a
    * group with no buttons leaves no separator behind.
    */
   private boolean addSeparator = false;

   // Used to specify which clients to show buttons for
   public static final long NO_TOOLBAR_BUTTONS =          0L;
   /**
    * Each flag is a distinct single bit, so flags combine with | and are tested with &; for
    * example CONTROL_CENTER | LEGEND is 0x00401 and adds exactly those two buttons, while
    * NO_TOOLBAR_BUTTONS adds none.
    */
   public static final long CONTROL_CENTER =              0x00001;
   public static final long SATELLITE_CENTER =            0x00002;
   public static final long WAREHOUSE_CENTER =            0x00004;
   public static final long COMMAND_CENTER =              0x00008;
   public static final long SCRIPT_CENTER =               0x00010;
   public static final long ALERT_CENTER =                0x00020;
   public static final long JOURNAL =                     0x00040;
   public static final long LICENSE_CENTER =              0x00080;
   public static final long STORED_PROCEDURE =            0x00100;
   public static final long TOOLS_SETTINGS =              0x00200;
   public static final long LEGEND =                      0x00400;
   public static final long SORT_CONTAINER =              0x00800;
   public static final long FILTER_CONTAINER =            0x01000;
   public static final long CUSTOMIZE_CONTAINER =         0x02000;
   public static final long FIND_CONTAINER =              0x04000;
   public static final long SELECT_ALL =                  0x08000;
   public static final long DESELECT_ALL =                0x10000;
   public static final long INFO_CENTER =                 0x20000;
   public static final long HELP_BUTTON =                 0x40000;

   /**
    * The group masks match the separator groups in addButton.
    */
   public static final long ALL_TOOLBAR_CENTERS =
      CONTROL_CENTER |
      SATELLITE_CENTER |
      WAREHOUSE_CENTER |
      COMMAND_CENTER |
      SCRIPT_CENTER |
      ALERT_CENTER |
      JOURNAL |
      LICENSE_CENTER |
      STORED_PROCEDURE;

   public static final long ALL_TOOLBAR_SETTINGS =
      TOOLS_SETTINGS |
      LEGEND;

   public static final long ALL_TOOLBAR_CONTAINER =
      SORT_CONTAINER |
      FILTER_CONTAINER |
      CUSTOMIZE_CONTAINER |
      FIND_CONTAINER |
      SELECT_ALL |
      DESELECT_ALL;

   public static final long ALL_TOOLBAR_INFO =
      INFO_CENTER |
      HELP_BUTTON;

   /**
    * Covers the center, settings and info groups but not the container group. Control, command,
    * script and other centers plus tools settings are added unconditionally, so a toolbar built
    * with this mask gets exactly two separators: one after the centers and one after settings.
    */
   public static final long CONTROL_CENTER_TOOLBAR =
               ALL_TOOLBAR_CENTERS |
               ALL_TOOLBAR_SETTINGS |
               ALL_TOOLBAR_INFO;

   /**
    * The fields are stored before addButton runs because the actions it creates capture
    * parentFrame and detailsView; reversing the order would hand them nulls.
    */
   public NavigatorToolbar(JFrame parentFrame, CommonContainer detailsView, long buttons)
   {
      super(HORIZONTAL);
      this.parentFrame = parentFrame;
      this.detailsView = detailsView;
      addButton(buttons);
   }

   /**
    * Appends buttons for every set bit, in group order rather than bit order. addSeparator is
    * always false on return, so a second call starts clean. Its buttons follow the existing ones
    * with no separator between the two calls' buttons unless a group boundary adds one.
    */
   public void addButton(long buttons)
   {
      if((buttons & CONTROL_CENTER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(1),
                   new ControlCenterAction(parentFrame),
                   NavStringPool.get(NavStringPoolValues.NAV_CONTROL_CENTER),
                   null);
         addSeparator = true;
      }
      if((buttons & SATELLITE_CENTER) != 0)
      {
         // Icon and tooltip come from the action's own values; the casts throw ClassCastException
         // if those values are not an ImageIcon and a String.
         Action act = new SatelliteAdminCenterAction();
         addButton((ImageIcon)act.getValue(Action.SMALL_ICON),
                   act,
                   (String)act.getValue(Action.SHORT_DESCRIPTION),
                   null);

         addSeparator = true;
      }
      if((buttons & WAREHOUSE_CENTER) != 0)
      {
         /*
          * We want to leave this button off the toolbar if we are running on
          * Linux, or if we're running as an applet, or if there is some reason
          * we aren't able to load the library.
          */
         if(   (CCEnvironment.getApplet() == null) &&
               !SystemSpecific.getOSName().equals("Linux"))
         {
            // Added only outside an applet and when the OS name is not exactly "Linux". The native
            // library is loaded before the button is added, so a failed load, caught as any
            // Throwable, leaves neither a button nor a separator flag.
            try
            {
               System.loadLibrary("dddjni");
               addButton(CommonImageRepository.getCommonIcon(39),
                         new WarehouseCenterAction(),
                         NavStringPool.get(NavStringPoolValues.NAV_WAREHOUSE_CENTER),
                         null);
               addSeparator = true;
            }
            catch (Throwable t) { }
         }
      }
      if((buttons & COMMAND_CENTER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(2),
                   new CommandCenterAction(),
                   NavStringPool.get(NavStringPoolValues.NAV_COMMAND_PROCESSOR),
                   null);
         addSeparator = true;
      }
      if((buttons & SCRIPT_CENTER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(3),
                   new ScriptCenterAction(),
         NavStringPool.get(NavStringPoolValues.NAV_SCRIPT_CENTER),
         null);
         addSeparator = true;
      }
      if((buttons & ALERT_CENTER) != 0)
      {
         // Unlike its neighbours, this icon comes from ImageRepository rather than
         // CommonImageRepository.
         addButton(ImageRepository.getIcon(0),
                   new AlertCenterAction(),
                   NavStringPool.get(NavStringPoolValues.NAV_ALERT_CENTER),
                   null);
         addSeparator = true;
      }
      if((buttons & JOURNAL) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(4),
                   new JournalAction(),
                   NavStringPool.get(NavStringPoolValues.NAV_JOURNAL),
                   null);
         addSeparator = true;
      }
      if((buttons & LICENSE_CENTER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(34),
                   new LicenseCenterAction(),
                   NavStringPool.get(NavStringPoolValues.NAV_LICENSE_CENTER),
                   null);
         addSeparator = true;
      }
      if((buttons & STORED_PROCEDURE) != 0)
      {
         /*
          * We want to leave this button off the toolbar if we are running on
          * Linux, or if we're running as an applet, or if there is some reason
          * we aren't able to load the library.
          */
         if(   (CCEnvironment.getApplet() == null) &&
               !SystemSpecific.getOSName().equals("Linux"))
         {
            // Same guard as the warehouse button, with a different native library; its label comes
            // from MenuStringPool instead of NavStringPool.
            try
            {
               System.loadLibrary("DB2SPBcl");
               addButton(ImageRepository.getIcon(321),
                         new LaunchSPB(),
                         MenuStringPool.get(MenuStringPoolValues.SPB),
                         null);
               addSeparator = true;
            }
            catch (Throwable t) { }
         }
      }

      // Closes the centers group.
      if(addSeparator)
      {
         this.add(DB2ToolBar.createSeparator());
         addSeparator = false;
      }
      if((buttons & TOOLS_SETTINGS) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(5),
                   new ToolsSettingsAction(),
                   NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS),
                   null);
         addSeparator = true;
      }
      if((buttons & LEGEND) != 0)
      {
         // This toolbar is the listener here; the "LEGEND" argument matches the command that
         // actionPerformed checks.
         addButton(CommonImageRepository.getCommonIcon(10),
                   this,
                   NavStringPool.get(NavStringPoolValues.NAV_TOGGLE_LEGEND),
                   "LEGEND");
         addSeparator = true;
      }
      // Closes the settings and legend group.
      if(addSeparator)
      {
         this.add(DB2ToolBar.createSeparator());
         addSeparator = false;
      }
      if((buttons & SORT_CONTAINER) != 0)
      {
         // The container actions all receive the same frame and view, so they act on one shared
         // details view.
         addButton(CommonImageRepository.getCommonIcon(9),
                   new SortAction(parentFrame, detailsView),
         NavStringPool.get(NavStringPoolValues.NAV_SORT),
         null);
         addSeparator = true;
      }
      if((buttons & FILTER_CONTAINER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(12),
                   new FilterAction(parentFrame, detailsView),
         NavStringPool.get(NavStringPoolValues.NAV_FILTER),
         null);
         addSeparator = true;
      }
      if((buttons & CUSTOMIZE_CONTAINER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(13),
                   new CustomizeAction(parentFrame, detailsView),
         NavStringPool.get(NavStringPoolValues.NAV_CUSTOMIZE_COLUMNS),
         null);
         addSeparator = true;
      }
      if((buttons & FIND_CONTAINER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(6),
                   new FindAction(parentFrame, detailsView),
         NavStringPool.get(NavStringPoolValues.NAV_FIND),
         null);
         addSeparator = true;
      }
      if((buttons & SELECT_ALL) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(7),
                   new SelectAllAction(parentFrame, detailsView),
         NavStringPool.get(NavStringPoolValues.NAV_SELECT_ALL),
         null);
         addSeparator = true;
      }
      if((buttons & DESELECT_ALL) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(8),
                   new DeselectAllAction(parentFrame, detailsView),
         NavStringPool.get(NavStringPoolValues.NAV_DESELECT_ALL),
         null);
         addSeparator = true;
      }
      // Closes the container group.
      if(addSeparator)
      {
         this.add(DB2ToolBar.createSeparator());
         addSeparator = false;
      }
      // The info group never sets addSeparator, so no separator trails the last buttons.
      if((buttons & INFO_CENTER) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(14),
                  new InformationCenterAction(),
                  NavStringPool.get(NavStringPoolValues.NAV_INFORMATION_CENTER),
                  null);
      }
      if((buttons & HELP_BUTTON) != 0)
      {
         addButton(CommonImageRepository.getCommonIcon(11),
                   this,
                   NavStringPool.get(NavStringPoolValues.NAV_HELP),
                   "HELP");
      }
   }

   /**
    * Passing null makes the next legend click create a new default LegendAction.
    */
   public void setLegendAction(ActionListener aListener)
   {
      legendAction = aListener;
   }

   public void setHelpFile(String helpFile)
   {
      this.helpFile = helpFile;
   }

   /**
    * The command is compared to both strings independently; any other command is ignored.
    */
   public void actionPerformed(ActionEvent anEvent)
   {
      if (anEvent.getActionCommand().equals("LEGEND"))
      {
         if (legendAction == null)
         {
            // Created on first use and kept in the field, so later clicks reuse the same instance.
            legendAction = new LegendAction(parentFrame);
         }

         legendAction.actionPerformed(anEvent);
      }

      if (anEvent.getActionCommand().equals("HELP"))
      {
         (new HelpAction(helpFile)).actionPerformed(anEvent);
      }
   }
}// NavigatorToolbar
