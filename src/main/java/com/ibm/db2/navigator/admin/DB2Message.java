package com.ibm.db2.navigator.admin;

import java.util.Vector;

/**
 * A request to the administration server or its reply: parameters as strings (integers in
 * decimal), added in order and read back in order.
 */
public class DB2Message
{
   private Vector params = new Vector();
   private int next;

   public void addParam(String param)
   {
      params.addElement(param);
   }

   public void addParam(int param)
   {
      params.addElement(String.valueOf(param));
   }

   public String nextAsciiStr()
   {
      return (String) params.elementAt(next++);
   }

   public int nextInt()
   {
      return Integer.parseInt(nextAsciiStr().trim());
   }

   /** all the parameters, as sent */
   public String[] getParams()
   {
      return (String[]) params.toArray(new String[params.size()]);
   }
}
