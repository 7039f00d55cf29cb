package db2_udb;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A service of the administration server that the tools drive with requests: the subclass
 * builds each request and reads its reply, this object attaches to the server and sends it.
 */
public abstract class BackendServiceObject implements JDBC_CC_ExtensionsI
{
   /** the function number of the request being sent */
   protected int action;
   /** the outcome of the last request, 0 when it succeeded */
   protected int actionRc;
   private Host host;
   private Connection serviceConnection;

   public BackendServiceObject(Host host)
   {
      this.host = host;
   }

   /**
    * Sends a request, this object building it and reading its reply.
    * @param async ignored: the request is sent at once, as its one caller (TraceRepository, on its own thread) asks
    * @return 0, or -1 when the server could not be attached or refused the request
    */
   protected synchronized int driveRemoteRequest(int action, boolean async)
   {
      try
      {
         serviceConnection = host.getAttach();
         new JDBC_CC_ExtensionsDriver(serviceConnection).call(action, this);
         return 0;
      }
      catch (SQLException e)
      {
         return -1;
      }
      finally
      {
         freeServiceConnection();
      }
   }

   /** gives the connection of the request being sent back to the host */
   protected void freeServiceConnection()
   {
      host.freeAttach(serviceConnection);
      serviceConnection = null;
   }
}
