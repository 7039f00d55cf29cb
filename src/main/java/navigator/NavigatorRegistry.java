/*
 * Keeps one process-wide list of the open tool frames and decides when closing a window should
 * only hide it, when it should close it, and when it should shut down all tools. The singleton is
 * created lazily by the first call that passes a main window, and that window becomes the first
 * registered frame. Unregistering the last visible frame starts a shutdown: if objects are still
 * locked, the user is asked through a message dialog whose answer arrives in processResult. A
 * forced shutdown sets shutdownInProgress, then hides, terminates and disposes every registered
 * frame, starting from the most recently registered one. getTool and switchTo map the integer tool
 * ids to the singleton window of each tool.
 */
package navigator;

import com.ibm.db2.tools.common.ResultProcessor;

import common.GenericObjectVector;
import common.GenericObjectVectorSettings;
import common.HotKeyFrame;
import common.HotKeyWindowInterface;
import common.LockManager;
import common.MessageDialog;

import db2_udb.Host;

import db2_vw.WarehouseCenter;

import explain.VEFrame;

import info.IC;

import java.awt.Window;
import java.util.Vector;

import license.LicenseCenter;

import perfmon.AlertCenter;
import perfmon.ShowMonitor;

import satellte.sac.SatelliteAdminCenter;

import sched.CommandCenter;
import sched.Journal;
import sched.ScriptCenter;

public class NavigatorRegistry
    implements ResultProcessor
{
    /**
     * Tool ids accepted by getTool and switchTo. An id with no case there, such as 5, 8 or 14,
     * yields a null window.
     */
    public static final int CONTROL_CENTER  = 0;
    public static final int ALERT_CENTER    = 1;
    public static final int JOURNAL         = 2;
    public static final int COMMAND_CENTER  = 3;
    public static final int SCRIPT_CENTER   = 4;
    public static final int LEGEND          = 6;
    public static final int TOOLS_SETTINGS  = 7;
    public static final int INFORMATION_CENTER  = 9;
    public static final int INFORMATION_CENTER_STANDALONE  = 15;    
    public static final int PREFILTER       = 10;   
    public static final int SATELLITE_ADMIN_CENTER = 11;
    public static final int LICENSE_CENTER = 12;
    public static final int WAREHOUSE_CENTER = 13;
    private final int NUMBER_OF_TOOLS  = 14;


    /**
     * Return codes of continueClosingFrame and continueShutdownDB2Tools that tell the caller what
     * to do with the window being closed.
     */
    public static final int HIDE_WINDOW            = 0;
    public static final int CLOSE_WINDOW           = 1;
    public static final int OPEN_WINDOW            = 2;
    public static final int COMMAND_CENTER_WINDOW  = 3;
    public static final int SATELLITE_CENTER_WINDOW  = 4;
  	public static final int VE_WINDOW  = 5;
    public static final int SHOWMONITOR_WINDOW = 6;
    /**
     * Answer to the lock warning dialog, set by processResult; it stays true until a dialog result
     * says otherwise.
     */
    private boolean messageAnswer                  =true;

    /**
     * Once set by shutdownDB2ToolsForce it is never cleared, so unregister no longer triggers a
     * shutdown and continueClosingFrame always returns CLOSE_WINDOW.
     */
    private boolean shutdownInProgress    = false;

    public static void resetRuntimeStatics()
    {
        NavigatorRegistry.singleInstance = null;
    }

    private Vector registeredFrames = new Vector();

    private static NavigatorRegistry singleInstance;

    /**
     * Only the first call uses its argument. Later calls return the existing instance and ignore
     * the window they are given.
     */
    public static NavigatorRegistry getSingleInstance(DB2AFrame mainApplicationWindow)
    {
        NavTrace trace =  new NavTrace("NavigatorRegistry", "getSingleInstance");
        if (NavigatorRegistry.singleInstance == null)
        {
            NavigatorRegistry.singleInstance = new NavigatorRegistry(mainApplicationWindow);
        }
        trace.x(String.valueOf(singleInstance));
        return NavigatorRegistry.singleInstance;
    }

    /**
     * Returns null until the one-argument overload has created the instance, or after
     * resetRuntimeStatics().
     */
    public static NavigatorRegistry getSingleInstance()
    {
        return NavigatorRegistry.singleInstance;
    }

    private NavigatorRegistry(DB2AFrame mainApplicationWindow)
    {
        register(mainApplicationWindow);
    }

    /**
     * Duplicates are rejected by equality, so a frame is listed at most once; the result tells
     * whether it was added.
     */
    public boolean register(HotKeyFrame hotKeyWindow)
    {
        NavTrace trace =  new NavTrace(this, "register");
        boolean registered = false;

        if(!registeredFrames.contains (hotKeyWindow))
        {
            registeredFrames.addElement(hotKeyWindow);
            registered = true;
        }
        trace.x(registered);
        return registered;
    }


    /**
     * Even if the frame was not registered, a non-null frame with no registered frame still
     * visible starts a shutdown, unless one is already in progress.
     */
    public boolean unregister(HotKeyFrame hotKeyWindow)
    {
        NavTrace trace =  new NavTrace(this, "unregister");
        boolean removed = false;
        int index=-1;

        if ((index=registeredFrames.indexOf(hotKeyWindow))>=0)
        {
            registeredFrames.removeElementAt(index);
            removed = true;
        }

        if (getNumberOfVisibleWindows()==0 && hotKeyWindow != null && !shutdownInProgress)
        {
            shutdownDB2Tools(hotKeyWindow);
        }

        trace.x(removed);
        return removed;
    }

    public void shutdownDB2Tools(HotKeyWindowInterface hotKeyWindow)
    {
        NavTrace trace =  new NavTrace(this, "shutdownDB2Tools");
        // Forces the shutdown only when the lock check returns CLOSE_WINDOW.
        if(continueShutdownDB2Tools((HotKeyFrame) hotKeyWindow)==CLOSE_WINDOW )
            shutdownDB2ToolsForce();
        trace.x();
    }

    protected boolean lockedObjects()
    {
        return (LockManager.objectsStillLocked());
    }

    /**
     * Always reports false, so only locked objects can make continueShutdownDB2Tools ask the user.
     */
    private boolean busyConnections()
    {
    NavTrace trace =  new NavTrace(this, "busyConnections");
    boolean busyCons = false;
    trace.x(busyCons);
	return busyCons;
    }

    public void shutdownDB2ToolsForce()
    {
        NavTrace trace =  new NavTrace(this, "shutdownDB2ToolsForce");
        // Set first, so that the unregister calls made while frames are being disposed below do
        // not start a second, nested shutdown.
        shutdownInProgress = true;  // stop registration and unregistration efforts

        GenericObjectVectorSettings.getSingleInstance().save();
        GenericObjectVectorSettings.getSingleInstance().getLastSaveRC();

         WindowSettings wSet = WindowSettings.getSingleInstance();
        // Takes the last registered frame on each pass. A frame already disposed is unregistered;
        // otherwise it is disposed and stays last, so the next pass looks at it again. The loop
        // ends only once every frame has left the list.
        while (registeredFrames.size()>0)
        {
            HotKeyFrame hotKeyWindow = (HotKeyFrame) registeredFrames.elementAt(registeredFrames.size()-1);
            hotKeyWindow.setVisible(false);
            if (hotKeyWindow instanceof NavigatorFrame)
               ((NavigatorFrame)hotKeyWindow).terminate();
							
            if(hotKeyWindow.isDisposed())
               unregister(hotKeyWindow);
            else
               hotKeyWindow.dispose();
        }
        if(wSet!=null)
            wSet.store();
        trace.x();
    }

    public void processResult(Object source, Object result)
    {
        NavTrace trace = new NavTrace(this, "processResult");
        if (source instanceof MessageDialog)
        {
            // Assumes that results from a MessageDialog are button-name strings; only "OK_RETRY"
            // counts as a yes.
            String button = (String) result;
            if (button.equals("OK_RETRY"))
                messageAnswer = true;
            else
                messageAnswer = false;
        }
        trace.x();
    }

    /**
     * Each tool is the singleton of its own class, created with the current control-center frame
     * as owner. INFORMATION_CENTER and INFORMATION_CENTER_STANDALONE differ only in the flag
     * passed to IC.
     */
    public Window getTool(int tool)
    {
        Object form = null;
        switch(tool)
        {
            case NavigatorRegistry.ALERT_CENTER:
                form = AlertCenter.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.CONTROL_CENTER:
                form = findControlCenter();
                break;
            case NavigatorRegistry.JOURNAL:
                form = Journal.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.COMMAND_CENTER:
                form = CommandCenter.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.SCRIPT_CENTER:
                form = ScriptCenter.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.LEGEND:
                form = CCLegend.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.TOOLS_SETTINGS:
                form = ToolsSettings.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.INFORMATION_CENTER:
                form = IC.getSingleInstance(findControlCenter(),false);
                break;
            case NavigatorRegistry.INFORMATION_CENTER_STANDALONE:
                form = IC.getSingleInstance(findControlCenter(),true);
                break;
            case NavigatorRegistry.SATELLITE_ADMIN_CENTER:
                form = SatelliteAdminCenter.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.LICENSE_CENTER:
                form = LicenseCenter.getSingleInstance(findControlCenter());
                break;
            case NavigatorRegistry.WAREHOUSE_CENTER:
                form = WarehouseCenter.getSingleInstance(findControlCenter());
                break; 

        }
        return (Window) form;
    }

    public void switchTo(int tool)
    {
       NavTrace trace = new NavTrace(this, "switchTo");
       GenericObjectVector systems=Host.getSingleInstance().getSystems();

       Window form = null;
       // With no systems on the host, JOURNAL, SCRIPT_CENTER and COMMAND_CENTER show message
       // DBA1508, owned by the first registered frame. JOURNAL and SCRIPT_CENTER are then not
       // opened, but COMMAND_CENTER still is.
       if(systems.size() ==  0)
       {
           if(tool ==  JOURNAL || tool == SCRIPT_CENTER || tool == COMMAND_CENTER )
               new MessageDialog((HotKeyFrame) registeredFrames.elementAt(0),"DBA1508", null, 0, null, true);
           if(tool != JOURNAL && tool != SCRIPT_CENTER)
               form = getTool(tool);
       }
     	else form = getTool(tool);

        if (form != null)
        {
            form.requestFocus();
            form.toFront();

    	    if (!(form instanceof CommandCenter))   // CC already gets visible
               form.setVisible(true);
        }

        trace.x();
    }

    /**
     * True unless some other registered frame that is not a ShowMonitor is visible; ShowMonitor
     * windows never keep a tool from counting as the last one.
     */
    public boolean isLastTool(HotKeyFrame form)
    {
        boolean last = true;

        for (int number = 0; number < registeredFrames.size(); number++)
        {
            HotKeyFrame aWindow = (HotKeyFrame) registeredFrames.elementAt(number);
            if (form != aWindow &&  aWindow.isVisible()&& !(aWindow instanceof ShowMonitor))
            {
                last = false;
                break;
            }
        }
        return last;
    }

    /**
     * Returns the first visible NavigatorFrame. If none is visible, it returns the last
     * NavigatorFrame in the list, or null when none is registered.
     */
    private NavigatorFrame findControlCenter()
    {
        NavigatorFrame hkFrame = null;

        for (int number = 0; number < registeredFrames.size(); number++)
        {
            Window aWindow = (Window) registeredFrames.elementAt(number);
            if (aWindow instanceof NavigatorFrame)
            {
                hkFrame=(NavigatorFrame)aWindow;
                if (aWindow.isVisible() == true)
                {
                     return (NavigatorFrame)aWindow;
                }
            }
        }
        return hkFrame;
    }


    public int continueClosingFrame(HotKeyWindowInterface hotKeyWindow)
    {
       // Command center, visual explain, satellite admin and show-monitor windows get their own
       // codes so that the caller can handle them. Any other registered window is hidden if more
       // than one window is visible, and otherwise leads to the shutdown check; an unregistered
       // window, or any window during a shutdown, gets CLOSE_WINDOW.
       if (!shutdownInProgress)
       {
         if (hotKeyWindow instanceof CommandCenter )
            return COMMAND_CENTER_WINDOW;
         else if (hotKeyWindow instanceof VEFrame)
            return VE_WINDOW;
         else if (hotKeyWindow instanceof SatelliteAdminCenter)
            return SATELLITE_CENTER_WINDOW;
         else if (hotKeyWindow instanceof ShowMonitor)
   			return SHOWMONITOR_WINDOW;
         else
         {
           if(registeredFrames.indexOf(hotKeyWindow)>=0)
           {
              if(getNumberOfVisibleWindows()>1)
                   return HIDE_WINDOW;
              else return continueShutdownDB2Tools(hotKeyWindow);
           }
         }
       }
       return CLOSE_WINDOW;
    }

    public int continueShutdownDB2Tools(HotKeyWindowInterface hotKeyWindow)
    {
        // With no locked objects it closes at once. Otherwise it shows message DBA0039 with this
        // registry as the result processor and decides from messageAnswer, as last set by
        // processResult.
        if(!lockedObjects() && !busyConnections())
            return CLOSE_WINDOW;
        else
        {
            new MessageDialog(hotKeyWindow.getFrame(),"DBA0039", null, 16, this, (Window)hotKeyWindow, true);
        }
        if(getAnswer())
            return CLOSE_WINDOW;
        else return OPEN_WINDOW;
    }

    private int getNumberOfVisibleWindows()
    {
        int count=0;
        for(int i=0; i<registeredFrames.size(); i++)
        {
            HotKeyFrame hotKeyFrame = (HotKeyFrame) registeredFrames.elementAt(i);
            if(hotKeyFrame.isVisible())
                count++;
        }
        return  count;
    }

    private boolean getAnswer()
    {
        return messageAnswer;
    }

    /**
     * Clears the static reference only if it still points to this instance, so an instance created
     * later is not dropped.
     */
    public synchronized void finalize()
    {
        if (NavigatorRegistry.singleInstance == this)
            NavigatorRegistry.singleInstance = null;
    }

}
