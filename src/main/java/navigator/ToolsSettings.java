/*
 * Tools settings window kept as one shared instance, holding six tabs that each edit values in the
 * shared ToolsSettingsObject. getSingleInstance creates the frame, but its tabs, toolbar and menus
 * are built only on the first setVisible(true); until then the tab fields are null. The remaining
 * public methods read settings through the static getToolSetting and write them through the
 * instance, turning stored strings into flags and numbers, with fallbacks for empty or unparsable
 * values. Closing the window saves the two node status commands when their tab marks them changed,
 * and resetRuntimeStatics discards the instance so the next request builds a new one.
 */
package navigator;

import com.ibm.db2.tools.common.GradientMenuBar;

import common.CommonTabbedPane;
import common.CommonToolbar;
import common.DB2ASubFrame;
import common.ImageRepository;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JScrollPane;

public class ToolsSettings extends DB2ASubFrame 
{

    /**
     * Set on the first setVisible(true) so that the layout is built and packed only once.
     */
    private boolean            initialized = false;
    JScrollPane                notebookPanel;
    CommonTabbedPane           notebook;

    CommonToolbar              toolBar;
    GradientMenuBar            menuBar;
    HelpMenu                   helpMenu;

    TSGeneral                  tsGeneral;
    TSAlert                    tsAlert;
    TSReplication              tsReplication;

    TSNodeStatus               tsNodeStatus;


    TSFonts                    tsFonts;
    TScc390                    tsCC390;
    private NavigatorFrame            controlCenter;
    private ToolsSettingsObject       toolsSettings;
    /**
     * Shared instance handed out by getSingleInstance; it is also used as the help menu's owner in
     * makeLayout.
     */
    private static ToolsSettings      theSingleInstance;


    /**
     * Calls shutDown on any existing instance and then clears it, so the next getSingleInstance
     * call with a non-null frame builds a fresh window.
     */
    public static void resetRuntimeStatics()
    {
        if(theSingleInstance != null)
            theSingleInstance.shutDown();
        theSingleInstance = null;
    }



    /**
     * Returns the existing instance whatever argument is passed. With no instance yet, a null
     * frame yields null and a non-null frame creates and stores one.
     */
    public static ToolsSettings getSingleInstance(NavigatorFrame mainFrameIn)
    {
        if(theSingleInstance != null)
            return theSingleInstance;

        if(mainFrameIn != null)
        {
            theSingleInstance = new ToolsSettings(mainFrameIn);
            return theSingleInstance;
        }
        else
            return null;
    }



    /**
     * Private so that instances come only from getSingleInstance. It stores the caller and the
     * shared settings object and builds no components.
     */
    private ToolsSettings(NavigatorFrame caller)
    {

        super("pnav01", null);

        controlCenter = caller;
        toolsSettings = ToolsSettingsObject.getSingleInstance();

    }


    private void makeLayout()
    {
        setTitle(NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS));

        setIconImage(
            ImageRepository.getIcon(250).getImage() );

                
       // The two toolbar flags are combined with bitwise OR so that the toolbar gets both groups.
       toolBar = new NavigatorToolbar(this, null, NavigatorToolbar.ALL_TOOLBAR_CENTERS | NavigatorToolbar.ALL_TOOLBAR_INFO);

                
       // Each tab gets this frame and the same settings object, so all tabs read and write one
       // shared store.
       tsGeneral = new TSGeneral(this, toolsSettings);
       tsAlert = new TSAlert(this, toolsSettings);
       tsReplication = new TSReplication(this, toolsSettings);
       tsNodeStatus = new TSNodeStatus(this, toolsSettings);
       tsFonts = new TSFonts(this, toolsSettings);
       tsCC390 = new TScc390(this, toolsSettings);

                            
       // Tabs appear in the order they are added: general, alert, replication, node status, fonts,
       // and then the TScc390 tab.
       notebook  = new CommonTabbedPane(CommonTabbedPane.TOP);
       notebook.add(NavStringPool.get(NavStringPoolValues.NAV_GENERAL), tsGeneral);
       notebook.add(NavStringPool.get(NavStringPoolValues.NAV_ALERT_CENTER), tsAlert);
       notebook.add(NavStringPool.get(NavStringPoolValues.NAV_REPLICATION), tsReplication);

       notebook.add(NavStringPool.get(NavStringPoolValues.NAV_NODE_STATUS), tsNodeStatus);

       notebook.add(NavStringPool.get(NavStringPoolValues.NAV_FONTS), tsFonts);
       notebook.add(NvStringPool.get(NvStringPoolValues.NV_CC390_TAB), tsCC390);
                            
       notebookPanel = new JScrollPane(notebook);
       getRootPane().getContentPane().add("Center", notebookPanel);
       getRootPane().getContentPane().add("North",  toolBar);

       menuBar = new GradientMenuBar();
       NavigatorToolsMenu  navigatorMenu = new NavigatorToolsMenu(NavigatorToolsMenu.TOOL_SETTINGS);
       navigatorMenu.addActionListener(this);
       menuBar.add(navigatorMenu);

       // theSingleInstance is already set here, because makeLayout runs from setVisible after
       // getSingleInstance has stored the new frame.
       helpMenu = new HelpMenu(theSingleInstance, "pnav01");
       helpMenu.addActionListener(this);
       menuBar.add(helpMenu);
        
       setJMenuBar(menuBar);  
    }


    public void windowClosing(WindowEvent e)
    {
        NavTrace tctf = new NavTrace(this, "windowClosing");

        // The node status commands are read from the tab after the base close handling and
        // shutDown. Each is written only when its changed flag is set, using text value 0 for
        // ND_COMMAND and 1 for SU_COMMAND.
        super.windowClosing(e);
        shutDown();
        if(tsNodeStatus.NDchanged == true)
          toolsSettings.setToolSetting(ToolsSettingsObject.ND_COMMAND, tsNodeStatus.getValueText(0));
        if(tsNodeStatus.SUchanged == true)
          toolsSettings.setToolSetting(ToolsSettingsObject.SU_COMMAND, tsNodeStatus.getValueText(1));
        tctf.x();
    }


    public void actionPerformed(ActionEvent evt)
    {
        NavTrace tctf = new NavTrace(this, "actionPerformed");

        // Help opens only for an AWT MenuItem whose label equals HelpMenu.general. Every event,
        // help or not, is then passed to the base frame.
        if(evt.getSource() instanceof MenuItem)
            if(((MenuItem)evt.getSource()).getLabel().compareTo(HelpMenu.general) == 0)
                showHelp();
        super.actionPerformed(evt);

        tctf.x(evt.getSource().toString());
    }


    private void shutDown() 
    {
    }


    public void setVisible(boolean b)
    {
        // The first show builds and packs the layout without notifying the general tab. Every
        // later call, whether showing or hiding, notifies that tab once it exists.
        if(b && initialized == false)
        {
            initialized = true;

            makeLayout();

            pack();
        }
        else
        {
            if(tsGeneral != null)
                tsGeneral.handleToolsSettingsSetVisible(b);
        }      
        super.setVisible(b);
    }


    /**
     * Returns -1 when filtering is off or the stored count is empty, and the parsed count
     * otherwise. For example, with filtering on and a stored count of "500", it returns 500. A
     * non-numeric count throws NumberFormatException.
     */
    public int getFilterCount()
    {
        int maxFilterCount = -1;

        if(!ToolsSettingsObject.getToolSetting(ToolsSettingsObject.FILTER_SETTING).equals(ToolsSettingsObject.TRUE))
            maxFilterCount =-1;
        else
        {
            String temp = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.FILTER_COUNT);

            if (temp.length() == 0)
                maxFilterCount =-1;
            else
                maxFilterCount = Integer.valueOf(temp).intValue();
        }
        return maxFilterCount;
    }


    /**
     * A null or empty setting falls back to the default before the comparison, so only a value
     * equal to TRUE yields true.
     */
    public boolean getSampleContentsCacheSizeInUse()
    {
        String temp = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SAMPLE_CONTENTS_CACHE_SIZE_IN_USE);
        if( (temp == null) || temp.length() == 0)
           temp = ToolsSettingsObject.DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE_IN_USE;

        if(temp.compareTo(ToolsSettingsObject.TRUE) != 0)
            return false;
        return true;
    }



    /**
     * Any value Integer.valueOf cannot parse, including null or "", falls back to the parsed
     * default, which is unboxed to int.
     */
    public int getSampleContentsCacheSize()
    {
        String temp = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SAMPLE_CONTENTS_CACHE_SIZE);
        try
        {
            return Integer.valueOf(temp).intValue();
        }
        catch(NumberFormatException e)
        {
            return Integer.valueOf(ToolsSettingsObject.DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE);
        }
    }





    /**
     * Follows the same pattern as the two sample contents cache methods above, applied to the
     * command center cache keys.
     */
    public boolean getCommandCenterCacheSizeInUse()
    {
        String temp = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.COMMAND_CENTER_CACHE_SIZE_IN_USE);
        if( (temp == null) || temp.length() == 0)
           temp = ToolsSettingsObject.DEFAULT_COMMAND_CENTER_CACHE_SIZE_IN_USE;

        if(temp.compareTo(ToolsSettingsObject.TRUE) != 0)
            return false;
        return true;
    }



    public int getCommandCenterCacheSize()  
    {
        String temp = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.COMMAND_CENTER_CACHE_SIZE);

        try
        {
            return Integer.valueOf(temp).intValue();
        }
        catch(NumberFormatException e)
        {
            return Integer.valueOf(ToolsSettingsObject.DEFAULT_COMMAND_CENTER_CACHE_SIZE);
        }
    }




    /**
     * Only an exact, untrimmed match with TRUE counts as on; the same rule holds for
     * isInfopopEnabled.
     */
    public boolean isTraceOn()
    {
        if( ToolsSettingsObject.getToolSetting(ToolsSettingsObject.TRACE_ON).equals(ToolsSettingsObject.TRUE))
            return true;
        return false;
    }


    public boolean isInfopopEnabled()
    {
        if( ToolsSettingsObject.getToolSetting(ToolsSettingsObject.INFOPOP).equals(ToolsSettingsObject.TRUE))
            return true;
        return false;
    }


    /**
     * The warehouse center getters return the stored strings unchanged; the setters below write
     * them through the shared settings instance.
     */
    public String getWarehouseCenterHostname()
    {
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.WC_HOSTNAME);        
    }


    public String getWarehouseCenterControlDB()
    {
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.WC_CONTROLDB);        
    }


    public String getWarehouseCenterServiceName()
    {
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.WC_SERVICENAME);
    }


    public String getWarehouseCenterLaunchpadStatus()
    {
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.WC_LPAD_STATUS);        
    }


    public String getWarehouseCenterLaunchpadStart()
    {
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.WC_LPAD_START);        
    }


    public void setWarehouseCenterHostname(String aString)
    {
        toolsSettings.setToolSetting(ToolsSettingsObject.WC_HOSTNAME, aString);
    }


    public void setWarehouseCenterControlDB(String aString)
    {
        toolsSettings.setToolSetting(ToolsSettingsObject.WC_CONTROLDB, aString);
    }


    public void setWarehouseCenterServiceName(String aString)
    {
        toolsSettings.setToolSetting(ToolsSettingsObject.WC_SERVICENAME, aString);
    }


    public void setWarehouseCenterLaunchpadStatus(String aString)
    {
        toolsSettings.setToolSetting(ToolsSettingsObject.WC_LPAD_STATUS, aString);
    }


    public void setWarehouseCenterLaunchpadStart(String aString)
    {
        toolsSettings.setToolSetting(ToolsSettingsObject.WC_LPAD_START, aString);
    }

    /**
     * Same check as TScc390.editUtilityIDSelected: the trimmed value must equal TRUE.
     */
    public boolean isEditUtilityIDSelected()
    {
        if(getEditUtilityID().compareTo(ToolsSettingsObject.TRUE) != 0)
            return false;
        return true;
    }

    public String getEditUtilityID()
    {
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.OS390_EDIT_UTIL).trim();
    }

    /**
     * Stores TRUE or FALSE, then syncs the tab's checkbox. If that changes the box's state, the
     * tab's item listener rewrites the key as "1" or "0". This needs the layout already built,
     * since tsCC390 is created there.
     */
    public void setEditUtilityID(boolean b)
    {
        if (b)
            toolsSettings.setToolSetting(ToolsSettingsObject.OS390_EDIT_UTIL, ToolsSettingsObject.TRUE);
        else
            toolsSettings.setToolSetting(ToolsSettingsObject.OS390_EDIT_UTIL, ToolsSettingsObject.FALSE);

        tsCC390.setEditUtilityID(b);
    }

    public String getUtilityIDTemplate()
    {
        return ToolsSettingsObject.getToolSetting(ToolsSettingsObject.OS390_UTILID);
    }


   /**
    * The test is inverted: a stored "1" disables hover help, and any other value, including an
    * empty one, enables it.
    */
   public boolean isHoverEnabled()
    {
      if( ToolsSettingsObject.getToolSetting(ToolsSettingsObject.HOVER_HELP).equals("1"))
         return false;
      return true;
    }

}
