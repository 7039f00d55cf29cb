/*
 * Builds and runs the main navigator window: a toolbar on top and the navigator tree and details
 * container in the center, with saved or computed window bounds and the shared repositories and
 * settings it needs. Every constructor path, and run(), goes through constructor(), which reports
 * start-up progress to an optional ProgressCommJNI and calls terminate() on any Throwable.
 * terminate() runs its body only once, because it clears stopObject; clearing stopObject also ends
 * the wait loop in run(). Child frames added through addChild are hidden and disposed when the
 * frame gets WINDOW_CLOSING, and terminate() sends that event itself.
 */
package navigator;

import com.ibm.db2.tools.common.CCEnvironment;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.ResultProcessor;
import com.ibm.db2.tools.common.uamanager.UAManager;

import common.CommonContainer;
import common.CommonToolbar;
import common.Context;
import common.GenericObjectVectorSettings;
import common.HotKeyFrame;
import common.ImageRepository;
import common.LockManager;
import common.MessageDialog;

import db2_udb.AlertRepository;
import db2_udb.DB2System;
import db2_udb.DB2SystemFolder;
import db2_udb.Host;
import db2_udb.Instance;
import db2_udb.MessageRepository;
import db2_udb.NavMessages;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.tree.TreePath;

import perfmon.PerfMonObserver;

import sched.ScheduleButtonPanel;

import sg.DB2SmartGuideSetup;

import unnamed.CC;
import unnamed.ProgressCommJNI;

public class NavigatorFrame extends DB2AFrame
   implements	ResultProcessor,
          Runnable
{
  /**
   * Built in constructor() only after makeLayout(), because it is given the navigator that
   * makeLayout() creates.
   */
  protected TreeNavMenu    menuBar;
  protected CommonToolbar  toolBar;
  protected NavigatorRegistry registry;
  protected Navigator      navigator;
  protected CommonContainer detailsControl;

  /* parameters of the Navigator Frame (passed in constructor) */
  protected NavTreeObject      rootObject;
  /**
   * Set by the constructor that takes a node; the other constructors pass null for it.
   */
  protected NavigatorTreeNode  rootNode;

  /**
   * If false, the frame is not shown when it is constructed
   */
  protected boolean             displayFrame = true;
  
  /**
   * A vector for tracking all of the new frames opened by this frame
   */
  private Vector vChildWindows = new Vector();  

  // Component that owned the focus when the frame was deactivated
  private Component focusOwner;
   
   /**
    * Optional start-up progress channel; null unless the three-argument constructor with a
    * ProgressCommJNI is used, and every progress call checks for null first.
    */
   private ProgressCommJNI progressComm = null;
  /**
   * Constructor: The navigator must be displayed (standalone mode)
   * @see #NavigatorFrame(NavTreeObject root, boolean displayFrame) 
   */
  public NavigatorFrame (NavTreeObject root)
  {
    this (root, true);
  }

  /**
   * Constructor.
   * @param root     the root object for the tree of the navigator
   * @param display  if true, the frame is shown
   * @see #NavigatorFrame(NavTreeObject root) 
   */
  public NavigatorFrame (NavTreeObject root, boolean display)
  {
    // A null node selects the (root, node, display) constructor, because null cannot match the
    // boolean second parameter of the other three-argument constructor.
    this (root, null, display );

  }

  /**
   *
   * @see #NavigatorFrame(NavTreeObject root, boolean displayFrame) 
   */
   public NavigatorFrame (NavTreeObject root, boolean display, ProgressCommJNI pci)
   {
      NavTrace trace = new NavTrace(this, "NavigatorFrame(" + root + "," + display + ")");
      // Stored before constructor() runs, since constructor() and makeLayout() read it to report
      // progress.
      progressComm = pci;
      setHelp ("ctlctr01", "");

      this.rootObject = root;
      this.rootNode   = rootNode;
      this.displayFrame = display;
      if (progressComm != null)
         progressComm.sendProgressInformation(65);
      constructor();
      trace.x();
    }

  public NavigatorFrame (NavTreeObject root, NavigatorTreeNode node, boolean display)
  {
    NavTrace trace = new NavTrace(this, "NavigatorFrame(" + root + "," + display + ")");

    setHelp ("ctlctr01", "");

    this.rootObject = root;
    this.rootNode   = node;
    this.displayFrame = display;

    constructor();
    trace.x();
  }

  public NavTreeObject getRoot()
  {
    return rootObject;
  }

  public Navigator getNavigator()
  {
    return navigator;
  }

  /**
   * Runs terminate(), which does nothing if stopObject is already null, and then empties the child
   * list before the superclass finalizer runs; any Throwable from that finalizer is ignored.
   */
  public void finalize()
  {
    terminate();

    vChildWindows.removeAllElements();

    try {
      super.finalize();
    } catch (Throwable th) {}
  }

   protected void constructor()
   {
      NavTrace trace = new NavTrace(this, "construct()");
      ToolsSettings tsettings = ToolsSettings.getSingleInstance(this);
      registry = NavigatorRegistry.getSingleInstance(this);
      // Obtained before the layout is built.
      setIconImage(ImageRepository.getIcon(252).getImage());
      if (progressComm != null)
         progressComm.sendProgressInformation(70);
      new LockManager();

      DB2SmartGuideSetup.setup();

      CC.setLookAndFeel(this);
      try
      {
         buildTitle();
         if (progressComm != null)
            progressComm.sendProgressInformation(70);

         makeLayout();

         menuBar = new TreeNavMenu (this, navigator);
         setJMenuBar (menuBar);

         if (progressComm != null)
            progressComm.sendProgressInformation(95);
         // Reuses the stored location and size only if they pass isValid for the current screen
         // size. Otherwise the window is five sixths of the screen wide and five sevenths high and
         // is centered: on a 1200x960 screen that gives 1000x685 at (100, 138).
         WindowSettings ws = WindowSettings.getSingleInstance(this);
         WindowSettingData wsd = ws.getData(this);
         if ((wsd != null) && (wsd.isValid(getToolkit().getScreenSize()))) {
           setLocation(wsd.getLocation());
           setSize(wsd.getSize());
         } else {
           Dimension screenSize = getToolkit().getScreenSize();
           Dimension windowSize = new Dimension((screenSize.width*5)/6, (screenSize.height*5)/7);
           setBounds((screenSize.width/2) - (windowSize.width/2), (screenSize.height/2) - (windowSize.height/2), windowSize.width, windowSize.height);
         }
         paint(getGraphics());

         // Creates the host-wide message, alert and trace repositories; terminate() stops the same
         // three.
         MessageRepository.getSingleInstance(getCurrentHost());
         AlertRepository.getSingleInstance(getCurrentHost());
         TraceRepository.getSingleInstance(getCurrentHost());

          // Retrieve what has to be retrieved
         GenericObjectVectorSettings.getSingleInstance().retrieve();

         // The settings are read only once, so later changes to them do not reach this frame.
         if (tsettings.isInfopopEnabled())
            UAManager.setMouseInfoPops(true);
         else
            UAManager.setMouseInfoPops(false);
         // The settings choose the trace level only when tracing is not already on; when they ask
         // for it, trace output is also routed to the trace repository.
         if(!NavTrace.isTrace())
         {
             if (tsettings.isTraceOn())
             {
                NavTrace.sink = TraceRepository::writeTrace;   // "add the trace to the DB2 trace"
                NavTrace.set(1);
             }
             else
                NavTrace.clear(1);
         }
         // Progress ends here, before the frame is shown, so the progress display closes before
         // the window appears.
         if (progressComm != null) {
            progressComm.sendProgressInformation(100);
            progressComm.sendTerminateProgress();
         }
         if (displayFrame) {
            // show & bring to front        
            setVisible(true);
            toFront();

            // Only a displayed frame gets focus, with the first tree row selected.
            navigator.setFocusToTree();
            navigator.setTreeSelectionRow(0);
         }

         String strStartInstances = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.DB2START);
         // The instance is auto-started only when the DB2START tool setting equals
         // ToolsSettingsObject.TRUE. Both the system environment name and the instance name must
         // be set on the host, and both the system and the instance must be found; any null along
         // the way skips the start without a message.
         if(strStartInstances.compareTo(ToolsSettingsObject.TRUE) == 0)
         {            
            String sysnode = getCurrentHost().getDB2SystemEnv();      
            String instance = getCurrentHost().getDB2INSTANCE();            
            if( (sysnode != null) && (instance != null) )
            {            
                DB2System dbSystem= getCurrentHost().getSystem(sysnode);
                if(dbSystem != null)
                {
                    Instance dbInstance = dbSystem.getInstance(instance);
                    if(dbInstance != null)
                    {
                        Context context = new Context();
                        dbInstance.start(context, false);  //start instance in background
                        // The start reports failure through the Context and not by throwing, so
                        // its SQL exception is checked here and shown in a message dialog owned by
                        // this frame.
                        if(context.getSQLException() != null)
                        {
                            new MessageDialog(this, new String[] {context.getSQLException().getMessage()}, 0, null, false);
                        }
                    }            
                }
            }
         }

      }
      catch(Throwable ex)
      {
         // Any failure during construction, including the layout or instance start, shuts the
         // whole tool down through terminate().
         ex.printStackTrace();
         terminate();
      }
      trace.x();
    }

    /**
     * Non-null while the frame is running. terminate() sets it to null, and run() polls it once
     * per second to know when to stop.
     */
    private volatile Object stopObject = new Object();

    /**
     * Builds the frame on the calling thread, then keeps that thread alive until terminate()
     * clears stopObject. Interrupts are ignored. Any other exception in the loop terminates the
     * frame and stops the thread.
     */
    public void run()
    {
        NavTrace trace = new NavTrace(this, "run()");
        try
        {
            constructor();
            while(stopObject!=null)
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch(InterruptedException e)
                {
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    terminate();
                    Thread.currentThread().stop();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            try
            {
                Thread.currentThread().stop();
            }
            catch(Exception e1)
            {
            }
        }
        trace.x();
    }

    /**
     * Create the instance of Navigator
     */
    protected void instantiateNavigator()
    {
        navigator = new Navigator(this, rootObject);
        // Turns on intersect mode only when the navigator has a container and that container has a
        // popup adapter; otherwise it is skipped.
        if((navigator.getContainer() != null) && (navigator.getContainer().getPopupAdapter() != null))
            navigator.getContainer().getPopupAdapter().setCheckIntersectMode(true);
    }

    /**
     * Must run after instantiateNavigator(), inside it, because the toolbar is built around the
     * navigator's container and plugins then update that toolbar.
     */
    protected void makeLayout()
    {
        instantiateNavigator();
        detailsControl = navigator.getContainer();
        if (progressComm != null)
           progressComm.sendProgressInformation(85);
        toolBar = new NavigatorToolbar(this, detailsControl, NavigatorToolbar.CONTROL_CENTER_TOOLBAR);
        PluginRepository.updateToolbar(toolBar);

        getRootPane().getContentPane().add("North", toolBar);
        detailsControl = navigator.getContainer();
        getRootPane().getContentPane().add("Center", navigator);
        if (progressComm != null)
           progressComm.sendProgressInformation(90);
    }

    /**
     * Synchronized and guarded by stopObject, so concurrent or repeated calls run the shutdown
     * only once.
     */
    public synchronized void terminate()
    {
        NavTrace trace = new NavTrace(this, "terminate()");
        if(stopObject!=null)
        {
            try {
                // store() is joined for at most 10 seconds so that the window settings are written
                // before shutdown continues; any exception from it is ignored.
                WindowSettings.getSingleInstance().store().join(10000);
            } catch (Exception e0){}
        	stopObject = null;

        	setVisible (false);

            GenericObjectVectorSettings.getSingleInstance().save();
            GenericObjectVectorSettings.getSingleInstance().getLastSaveRC();

            // The host is only terminated if it exists, since getCurrentHost() can return null.
            if(getCurrentHost()!=null)
               getCurrentHost().terminate();

            menuBar = null;
            setMenuBar (null);
           	HotKeyFrame.setCurrentActiveFrame(null);
            ScheduleButtonPanel.stop();
            CommonImageRepository.stop();
            MessageRepository.stop();
            AlertRepository.stop();
            NavMessages.stop();
            NavTrace.sink = null;   // stop feeding the trace repository before it stops
            TraceRepository.stop();
            PerfMonObserver.shutdownAllMonitoring();
            // Sending WINDOW_CLOSING to itself goes through processWindowEvent, which hides and
            // disposes every child frame in vChildWindows.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            registry = null;
       }
        trace.x();
    }

    /**
     * Empty: results sent to this frame are ignored.
     */
    public void processResult (Object source, Object result)
    {
    }

    /**
     * Asks for the default user information of the host and updates the title
     */
    public void handleSetUseridPasswordAction()
    {
        getCurrentHost().setDefaultUserinfoInteractive(this);
        // Rebuilt so the title shows the user ids the interactive prompt may have changed.
        buildTitle();
    }

    private void buildTitle()
    {
      // When running under the CC server JNI the title is the fixed control-center string;
      // otherwise it is filled in with the host name, sign-in user id and user id.
      if (CCEnvironment.isCCServerJni()) {
        setTitle (NavStringPool.get(NavStringPoolValues.NAV_CONTROL_CENTER));
      } else {
        setTitle (NavStringPool.get(NavStringPoolValues.NAV_NAVIGATOR_TITLE, new String[] { getCurrentHost().getHostName(), getCurrentHost().getSigninUserid(), getCurrentHost().getUserid()}));
      }
    }

    /**
     * @return the host object (but it is also the current system)
     */
    public Host getCurrentHost()
    {
        return Host.getSingleInstance();
    }

    /**
     * @return the current system (if any, otherwise returns null)
     */
    public DB2System getCurrentSystem()
    {
        // Walks from the selected tree node toward the root and returns the first model that is a
        // DB2System but not a DB2SystemFolder. With no selection, getSelectionPath() returns null
        // and the resulting exception is swallowed, so the result is null, as it is when no
        // matching ancestor is found.
        NavTrace trace = new NavTrace(this, "getCurrentSystem()");

        DB2System dbsys = null;
        try
        {
           // Select a system
           NavTree navTree = navigator.getTree();
           TreePath path = navTree.getSelectionPath();
           NavigatorTreeNode tpnode = (NavigatorTreeNode) path.getLastPathComponent();

           while (dbsys == null && path != null)
           {
               if (tpnode.getModel() instanceof DB2System &&
                   tpnode.getModel() instanceof DB2SystemFolder == false)
               {
                   dbsys = (DB2System) tpnode.getModel();
               }
               else
               {
                   path = path.getParentPath();
                   if (path != null)
                   {
                       tpnode = (NavigatorTreeNode) path.getLastPathComponent();
                   }
               }
           }
         } catch (Exception err) {}

        trace.x( dbsys != null);
        return dbsys;
    }

    public CommonContainer getContainer()
    {
        return detailsControl;
    }

    /**
     * Children are kept in order and may be added twice; removeChild removes only the first match.
     */
    public void addChild(HotKeyFrame frame) {
      vChildWindows.addElement(frame);
    }

    public void removeChild(HotKeyFrame frame) {
      if (vChildWindows.contains(frame)) {
        vChildWindows.removeElement(frame);
      }
    }

    /**
     * If the Main Frame is closing, then all children ie opened windows
     * beneath it must cease to exist
     * @param event - a WINDOW_CLOSING event for the main frame
     */
    public void windowClosing(WindowEvent event) {

      // Iterates by index over the live vector, so this loop assumes nothing removes children
      // while it runs.
      for(int i=0; i < vChildWindows.size(); i++) {
        Object obj = vChildWindows.elementAt(i);
        if (obj instanceof HotKeyFrame ) {
           ((HotKeyFrame) obj).setVisible(false);
           ((HotKeyFrame) obj).dispose(); 
        }
      }
    }

    // Framework Listener

    public void windowActivated(WindowEvent e) {
        // Gives focus back to the component that held it when the frame was last deactivated, as
        // recorded by windowDeactivated.
        if (focusOwner != null) {
            focusOwner.requestFocus();
        }
        super.windowActivated(e);
    }



    public void windowDeactivated(WindowEvent e) {
       focusOwner = e.getWindow().getFocusOwner();
       super.windowDeactivated(e);
    }



    // On closing, the child windows are hidden and disposed as well

    protected void processWindowEvent(WindowEvent e) {
        // On WINDOW_CLOSING the superclass handles the event first, and only then is each child
        // frame hidden and disposed; all other events go straight to the superclass.
        switch (e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                    super.processWindowEvent(e);
					
                    for(int i=0; i < vChildWindows.size(); i++) {
                      Object obj = vChildWindows.elementAt(i);

                      if (obj instanceof HotKeyFrame ) {
                           ((HotKeyFrame) obj).setVisible(false);
                           ((HotKeyFrame) obj).dispose();
                      }
                    }
            break;

            default:
                super.processWindowEvent(e);
          }
    }

    /**
     * Does not enable or disable the frame itself. It only marks the navigator container busy when
     * b is false, and not busy when b is true.
     */
    public void setEnabled(final boolean b)
    {
        navigator.setBusyContainer(!b);                
    }

}
