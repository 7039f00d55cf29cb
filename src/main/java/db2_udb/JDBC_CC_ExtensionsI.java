package db2_udb;

import com.ibm.db2.navigator.admin.DB2Message;

import common.ThreadContext;

/**
 * What sends a request to the administration server through JDBC_CC_ExtensionsDriver:
 * it fills in the request's parameters and reads the reply.
 */
public interface JDBC_CC_ExtensionsI
{
   public DB2Message buildRequestMessage(int function, DB2Message request, ThreadContext context);

   public void unloadReplyMessage(int function, DB2Message reply, ThreadContext context);
}
