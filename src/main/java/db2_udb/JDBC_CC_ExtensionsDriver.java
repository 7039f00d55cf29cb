package db2_udb;

import com.ibm.db2.navigator.admin.DB2Message;

import common.ThreadContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Sends requests to the administration server over a JDBC connection to it: its request
 * function DB2CC_REQUEST takes the function number and the parameters as an array of
 * strings, and answers with an array of strings.
 */
public class JDBC_CC_ExtensionsDriver
{
   private Connection connection;

   public JDBC_CC_ExtensionsDriver(Connection connection)
   {
      this.connection = connection;
   }

   /** the caller builds the request and reads the reply */
   public void call(int function, JDBC_CC_ExtensionsI caller) throws SQLException
   {
      ThreadContext context = new ThreadContext();
      DB2Message request = caller.buildRequestMessage(function, new DB2Message(), context);
      DB2Message reply = new DB2Message();
      try (PreparedStatement ps = connection.prepareStatement("CALL DB2CC_REQUEST(?, ?)"))
      {
         ps.setInt(1, function);
         ps.setArray(2, connection.createArrayOf("VARCHAR", request.getParams()));
         try (ResultSet rs = ps.executeQuery())
         {
            rs.next();
            Object[] values = (Object[]) rs.getArray(1).getArray();
            for (int i = 0; i < values.length; i++)
               reply.addParam((String) values[i]);
         }
      }
      caller.unloadReplyMessage(function, reply, context);
   }
}
