package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The root of the program's resources: a file such as db2plug.zip is looked
 * for in the folder named by the system property db2.plugin.dir (default the
 * working directory), then at the root of the class path.
 */
public class RootClass
{
   /** the named resource, or null when there is none */
   public static InputStream getResourceAsStream(String name)
   {
      File file = new File(System.getProperty("db2.plugin.dir", "."), name);
      if (file.isFile())
      {
         try
         {
            return new FileInputStream(file);
         }
         catch (IOException e)
         {
            // not readable: try the class path
         }
      }
      return RootClass.class.getResourceAsStream("/" + name);
   }
}
