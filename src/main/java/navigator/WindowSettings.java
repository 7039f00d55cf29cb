package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import common.Profile;

import java.awt.Window;
import java.util.Hashtable;

/**
   Manage the size and position settings for windows of a Java application.

   Usage:
    <p>On entry into a window:</p>
    <code><pre>
    WindowSettings windowSettings = WindowSettings.getSingleInstance();<p>
    ...<p>
    private void entry(Window window)
    {
        WindowSettingData wsd = windowSettings.getData(window);
        if (wsd != null)
        {
            window.setSize(wsd.getSize());
            window.setLocation(wsd.getLocation());
        }
    }
    </pre></code>
    
    <p>On exit from a window:</p>
    <code><pre>
    Thread storeThread = windowSettings.store();</pre></code>

    The settings are retrieved from the {@code Profile} on a separate thread when the
    single instance is created. It is therefore recommended that an application
    make the first call to {@code getSingleInstance()} with the supplied {@code NavigatorFrame}
    object during application startup, so that the retrieval is not waited for later on.
*/
public class WindowSettings implements Runnable
{
  //----------------------------------- Member Data -----------------------------------

  private NavigatorFrame   theControlCenter; 

  /**
   * Maps a window class name to its WindowSettingData; it is filled by the retrieve thread and
   * written by store.
   */
  private Hashtable       settingsTable;
  private final int       REQUEST_RETRIEVE  = 101;
  private final int       REQUEST_SAVE      = 102;
  private final int       REQUEST_DONE 	    = 103;
  /**
   * Only one background request runs at a time; every public method waits for REQUEST_DONE before
   * touching the table.
   */
  private int             threadAction = REQUEST_DONE;


  private static WindowSettings   theSingleInstance = null;
  
  //----------------------------------------------------------------------------------

  public static void resetRuntimeStatics()
  {
    // Clears the references so the next getSingleInstance(NavigatorFrame) builds a new instance
    // and reads the profile again.
    if ( theSingleInstance != null)
    {
       theSingleInstance.settingsTable      = null;
       theSingleInstance.theControlCenter   = null;
    }
    theSingleInstance   = null;
  }
 
  /**
    @param theControlCenter   the frame whose current host is used to read and
    write the profile
  */
  synchronized public static WindowSettings getSingleInstance(NavigatorFrame theControlCenter)
  {
    // Later calls ignore their argument, and the first frame is kept.
    if ( theSingleInstance != null)
      return theSingleInstance;
    theSingleInstance = new WindowSettings(theControlCenter);
    return theSingleInstance;
  }  
  /**
    Returns the single instance of this class. getSingleInstance(NavigatorFrame) must have
    been called at least once prior to the first call to this method
  */
  synchronized public static WindowSettings getSingleInstance()
  {
    // Returns null until the NavigatorFrame overload has run.
    return theSingleInstance;
  }  
    
  private WindowSettings(NavigatorFrame theControlCenter)
  {
    this.theControlCenter = theControlCenter;
    // Starts loading in the background; getData, add and remove wait until the load finishes.
    retrieve();
  }
  public void add(Window window)
  {
    // The key is the window class name, so all windows of one class share a single setting.
    add(getHTKey(window), new WindowSettingData(window));
  }
  synchronized private void add(String key, WindowSettingData wsd)
  {
    // Waiting for a retrieve to finish keeps the loaded table from replacing an entry added
    // meanwhile.
    while ( threadAction != REQUEST_DONE)
		{
			try{wait();}catch(InterruptedException ex){};
		}
    if (settingsTable == null)
      settingsTable = new Hashtable();
    settingsTable.put(key, wsd);
  }
  synchronized public WindowSettingData getData(Window window)
  {
    CommonTrace trace = new NavTrace(this,"WindowSettingData()");
		while ( threadAction != REQUEST_DONE)
		{
			try{wait();}catch(InterruptedException ex){};
		}
    WindowSettingData wsd = null;
    if (settingsTable != null)
      wsd= (WindowSettingData)settingsTable.get(getHTKey(window));
    trace.x();
    return wsd;
  }

  synchronized public void remove(Window window)
  {
		CommonTrace trace = new NavTrace(this,"remove()");
		while ( threadAction != REQUEST_DONE)
		{
			try{wait();}catch(InterruptedException ex){};
		}
    if (settingsTable != null)
      settingsTable.remove(getHTKey(window));
    trace.x();
  }

  //----------------------------------------------------------------------------------

  synchronized public void retrieve()
  {
		CommonTrace trace = new NavTrace(this,"retrieve()");
		while ( threadAction != REQUEST_DONE)
		{
			try{wait();}catch(InterruptedException ex){};
		}
		// The action is set under the lock before the thread starts; because run is synchronized,
		// it begins only after this method releases the monitor.
		threadAction = REQUEST_RETRIEVE;
	  new Thread(this,"WindowSettings_R").start();
		trace.x();
	}
  synchronized public Thread store()
  {
		CommonTrace trace = new NavTrace(this,"store()");
		while ( threadAction != REQUEST_DONE)
		{
			try{wait();}catch(InterruptedException ex){};
		}
		threadAction = REQUEST_SAVE;
	  // The thread is returned so that a caller can join it, which makes sure the save has
	  // finished before exit.
	  Thread thread = new Thread(this,"WindowSettings_S");
	  thread.start();
		trace.x();
	  return thread;
	}
	/**
	 * The whole request runs under the monitor; methods waiting on threadAction resume on the
	 * notifyAll below.
	 */
	synchronized public void run()
	{
		CommonTrace trace = new NavTrace(this,"run(" + threadAction +")");
		try
		{
		  Profile profile;
			switch ( threadAction)
			{
				case REQUEST_RETRIEVE:
				  profile = new Profile(theControlCenter.getCurrentHost());
				  // A null result leaves the table null, and getData then returns null for every
				  // window.
				  settingsTable = (Hashtable)profile.getObject(getProfileKey());
				  break;
				case REQUEST_SAVE:
				  // Nothing is written when no settings were loaded or added.
				  if (settingsTable != null)
				  {
  	        profile = new Profile(theControlCenter.getCurrentHost());
            profile.putObject(getProfileKey(), settingsTable);
				  }
				  break;
			}
			trace.x();
		}
		catch(Exception ex)
		{
		  trace.write(ex);
		}
		finally
		{
			// Reset in finally, so a failing profile access never leaves waiting callers blocked.
			threadAction = REQUEST_DONE;
			notifyAll();
		}
	}

  //----------------------------------- Internal methods --------------------------------
  
	// The registry key is 'bkbase' followed by the fully qualified class name.
	private String getProfileKey()
	{
		// For example, "bkbasenavigator.WindowSettings".
		return new StringBuffer("bkbase").append(this.getClass().getName()).toString();
	}
	private String getHTKey(Window window)
	{
		return window.getClass().getName();
	}
}
