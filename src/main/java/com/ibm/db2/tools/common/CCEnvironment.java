package com.ibm.db2.tools.common;

import java.applet.Applet;

/**
 * How the Control Center runs: here always as a stand-alone application,
 * neither as an applet nor through the Control Center server's JNI.
 */
public class CCEnvironment
{
   public static boolean isApplet()
   {
      return false;
   }

   public static Applet getApplet()
   {
      return null;
   }

   public static boolean isCCServerJni()
   {
      return false;
   }

   /** the class whose location holds the tools' resources */
   public static Class getRootResourseClass()
   {
      try
      {
         return Class.forName("unnamed.RootClass");
      }
      catch (ClassNotFoundException e)
      {
         return null;
      }
   }
}
