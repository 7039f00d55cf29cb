package com.ibm.db2.tools.common;

/**
 * Facts of the operating system the tools run on.
 */
public class SystemSpecific
{
   public static String getOSName()
   {
      return System.getProperty("os.name");
   }
}
