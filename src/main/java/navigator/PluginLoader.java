package navigator;

import com.ibm.db2.tools.cc.navigator.CCExtension;
import com.ibm.db2.tools.common.CommonTrace;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
   Accepts a stream to a plugin jar file and loads classes found within
 that file.  The calling class is responsible for closing the plugin
 stream.
 */
public class PluginLoader {
   /**
    * Wraps the caller's stream; closing it stays with the caller.
    */
   private ZipInputStream in;
   private ClassLoader classLoader;

   // Plugin register the action on these objects. 
   private boolean fBrowseTable = false;
   private boolean fBrowseIndex = false;
   private boolean fBrowseView = false;

   private final String BROWSE_TABLE = "BROWSETABLE";
   private final String BROWSE_INDEX = "BROWSEINDEX";
   private final String BROWSE_VIEW = "BROWSEVIEW";

   /**
     * Constructor.
	 * @param is An InputStream to a zipfile (jar)
	 */
   public PluginLoader(InputStream is) {
      
      final NavTrace trace = new NavTrace(this, "PluginLoader");

      in = new ZipInputStream(is);
      classLoader = getClass().getClassLoader();

      trace.x();
   }

   /**
    * Loads the next Control Center extension class found in the embedded
	* plugin Jar file and creates a new instance of it.
	* Browse action entries found on the way are recorded.
	* @return The next extension found in the file, null if there are no
	*         more entries or the file could not be read.
	*/
   public synchronized CCExtension loadNextObject()
   {

      final NavTrace trace = new NavTrace(this, "loadNextObject");
      // null means that there are no more entries.
      CCExtension controlCenterExtension = null;

      try
      {

         ZipEntry entry;
         entry = in.getNextEntry();
         while ( entry != null )
         {
            String entryName = entry.getName();
            trace.write("PluginLoader:Entry loaded:" +entryName);
            // ".class" is 6 characters, so "x/y/A.class" becomes "x.y.A". An entry named only
            // ".class" is skipped.
            if ( entryName.length() > 6 &&
                 entryName.substring(entryName.length()-6).
                       toUpperCase().equals(".CLASS") )
            {

               /* Check for inner classes: CCExtension is only defined in
                  the outer class, inner classes should be ignored */
               try
               {

                  // Entries whose name contains '$' are skipped.
                  if ( entryName.indexOf('$') == -1 ) // inner class marker
                  {

                     // Create the class
                     Object object = Class.forName(entryName.substring(
                                          0, entryName.length()-6).
                                          replace('/', '.')). newInstance();

                     if ( object instanceof CCExtension )
                     {

                        controlCenterExtension = (CCExtension) object;
                        trace.write(entryName + " is a Control Center"
                                    + " Extension class");
                        // Leaves the stream positioned just after this entry, ready for the next
                        // call.
                        break; // received a ControlCenterExtension
                     }

                  }

               }
               catch ( IllegalAccessException iae )
               {
                  trace.write("PluginLoader exception: " + iae.toString());
               }
               catch ( InstantiationException ie )
               {

                  trace.write("PluginLoader exception: " + ie.toString());
               }
               catch ( ClassNotFoundException cnfe )
               {

                  trace.write("PluginLoader exception: " + cnfe.toString());
               }
               catch ( NoSuchMethodError nsme)
               {
                  trace.write("PluginLoader exception: " + nsme.toString());
               }
            }
               // Marker entries must match the whole entry name, ignoring case, so they sit at the
               // jar root with no extension.
               if ( entryName.toUpperCase().equals(BROWSE_TABLE) )
               {

                  // It's a browse table action
                  trace.write("PluginLoader:Browse table action loaded!");
                  fBrowseTable = true;
               }
               else if (entryName.toUpperCase().equals(BROWSE_INDEX) )
               {

                  trace.write("PluginLoader:Browse Index action loaded!");
                  fBrowseIndex = true;
               }
               else if (entryName.toUpperCase().equals(BROWSE_VIEW) )

               {

                  trace.write("PluginLoader:Browse View action loaded!");
                  fBrowseView = true;
               }
            // next interation.
            entry = in.getNextEntry();

         }

      }
      catch ( IOException ioe )
      {

         // Error during jar file reading
         trace.write(
               "PluginLoader:Couldn't read the entries in db2plug.zip.");
         // A read failure ends the scan, and null is returned as if no entries were left.
         controlCenterExtension = null; // terminate on error.
      }

      trace.x();

      return controlCenterExtension;
   }

   public boolean isBrowseTableRequired()
   {
      return fBrowseTable;
   }
   public boolean isBrowseIndexRequired()
   {
      return fBrowseIndex;
   }
   public boolean isBrowseViewRequired()
   {
      return fBrowseView;
   }

/**
  * Prepare instance for garbage collection.
  */
   public synchronized void finalize() {
      in     = null;
      classLoader = null;
      try { 
         super.finalize(); 
      }
      catch (Throwable t) { }
   }
}
