package navigator;

import com.ibm.db2.navigator.admin.DB2Message;

import common.ThreadContext;

import db2_udb.BackendServiceObject;
import db2_udb.Host;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * The trace repository uses a thread to save queued traces
 * to the host.
 * The thread starts when the repository is instantiated.  The
 * thread can be stopped by calling the stop method.
 */

public class TraceRepository extends BackendServiceObject implements Runnable
{
	// the trace queue is used to buffer traces until they can be serviced.
	// if maxiumn buffers is reached, the thread is notified immediately to
	// process outstanding traces.
  // the thread also periodically awakens just to determine the status.
	private static final int    MAX_QUEUE_SIZE = 30;
	/**
	 * Shared by all callers; created by the constructor and set back to null when the queue thread
	 * ends.
	 */
	private static Vector       traceQueue;
	// access the trace repository from anywhere in the controlcenter
	// via the getSingleInstance method.
  public static TraceRepository getSingleInstance()
  {
    if ( singleInstance == null)
    	Thread.dumpStack();
    return singleInstance;
  }
  /**
   * Holds the class lock so only one instance is built; the constructor registers itself as
   * singleInstance, so the result is not assigned here.
   */
  synchronized public static TraceRepository getSingleInstance(Host h)
  {
    if ( singleInstance == null)
      new TraceRepository(h);
    return singleInstance;
  }
  public static void stop()
  {
		stop = true;
  }
  public static void writeTrace(String t)
  {
  	// While the queue is being sent, savingTrace is true and new traces are dropped rather than
  	// queued.
  	if ( singleInstance != null && !savingTrace)
	  	singleInstance.placeTraceOnQueue(t);
  }

	// -------------------- Instance Methods and Variables --------------------
    
  private TraceRepository(Host h)
  {
  	super(h);
  	// Only the first instance becomes the single instance and starts the queue thread.
  	if ( singleInstance == null)
  	{
  		singleInstance = this;
  		host      = h;
  		stop      = false;
  		// Starts with room for 30 traces and grows by 2 when full.
  		traceQueue = new Vector(MAX_QUEUE_SIZE,2);
	  	new Thread(this,"TraceRepositoryQueueProcessor_thread").start();
  	}
  }
	private static TraceRepository  singleInstance = null;
	private Host                host;
	private static boolean      savingTrace;
	private static boolean      stop;	
	
  /**
  	A request thread that pulls requests off the queue and
  	sends them to the host for processing.
  */
	public void run()
	{
		try
		{
	    // Each pass returns within about 3 seconds of stop being set, so the loop ends soon after
	    // a stop request.
	    while(!stop)
			  serviceTheTraceQueue();

		  Thread.currentThread().stop();
		}
		catch(Exception ex)
		{
			try{Thread.currentThread().stop();}catch(Exception ex1){};
		}
		finally
		{
			// under the writers' lock, so that a waiting writer sees both cleared
			synchronized (this)
			{
				singleInstance = null;
				traceQueue = null;
			}
		}
	}

	/**
	 * Holds the instance monitor that placeTraceOnQueue uses; wait releases it so writers can add
	 * traces meanwhile.
	 */
	private synchronized void serviceTheTraceQueue()
	{
    // wake up every 3 seconds to check for a stop request; once the queue
    // is full, send the traces to the host.
		while ( traceQueue.size() < MAX_QUEUE_SIZE)
		{
			try
			{
			  wait(3000);
			}
			catch (InterruptedException ignored){}
			if ( stop)
				return;
		}
		if ( traceQueue.size() >= MAX_QUEUE_SIZE)
			processOutstandingTraces();
		// Wakes writers that are blocked in placeTraceOnQueue because the queue was full.
		notifyAll();
	}

  /*
   * Following methods allow for the client to place the traces on the array and notify the thread
   */

  private synchronized void placeTraceOnQueue(String t)
  {
    // A writer blocks while the queue is full; the singleInstance check lets it leave once the
    // queue thread has ended.
    while ( singleInstance != null && traceQueue.size() >= MAX_QUEUE_SIZE)
	 	{
			try
			{
			  wait(3000);
			}
			catch (InterruptedException ex){}
  	}
  	// The ending thread may already have cleared the queue; the trace is then dropped.
  	if ( traceQueue != null)
  		traceQueue.addElement(t);
  	notifyAll();
  }
	private void processOutstandingTraces()
	{
		savingTrace = true;
		int rc=0;
		// Issue the request to the host only if an active connection has been obtained.
		Host currentHost = Host.getSingleInstance();
		// Traces are sent only while the host is signed in; otherwise rc stays 0 and the traces
		// are discarded.
		if ( currentHost != null && currentHost.signedIn())
			rc = save();
		// regardless of the result, free the traces in the queue.
		if ( rc != 0)
			Thread.dumpStack();
		// The queue is always emptied, whether or not the save succeeded, so blocked writers can
		// continue.
		traceQueue.removeAllElements();
		savingTrace = false;
	}
	private int save()
  {
		// 470: save the queued traces to the host
		action = 470;
    // Without a tool user id no request is sent and the result is 4.
    if ( host.getToolUserid() != null && host.getToolUserid().length() > 0)
    {
  		int requestRc = driveRemoteRequest(action,false);
      if (requestRc != 0)
    		actionRc = requestRc;
		}
		else
			actionRc = 4;
	 	return actionRc;
	}

	public DB2Message buildRequestMessage(int action, DB2Message req1,ThreadContext threadContext)
	{
		switch ( action)
		{
			case 470:
				// The message holds the count first, then each trace in queue order; for example,
				// 30 traces give 31 parameters.
				req1.addParam(traceQueue.size());
				for( Enumeration e=traceQueue.elements(); e.hasMoreElements();)
				{
					String trace = (String) e.nextElement();
					req1.addParam(trace);
				}
				break;
		}
		return req1;
	}

	public void unloadReplyMessage( int action, DB2Message res1,ThreadContext threadContext)
	{
		// A reply counts as success, and the service connection is released.
		actionRc = 0;
		freeServiceConnection();
	}
}
