package common;

import db2_udb.Host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;

/**
 * The user's profile on this machine: serializable objects (window places, custom trees)
 * stored by key, in one file per host name under the folder that the system property
 * db2.profile.dir names (by default .db2cc in the user's home).
 */
public class Profile
{
   private File file;

   public Profile(Host host)
   {
      String dir = System.getProperty("db2.profile.dir", System.getProperty("user.home") + File.separator + ".db2cc");
      file = new File(dir, host.getHostName() + ".profile");
   }

   /** the object stored under the key, null when there is none */
   public Object getObject(String key)
   {
      synchronized (Profile.class)
      {
         return read().get(key);
      }
   }

   /** @return 0 when stored, 1 when the profile could not be written */
   public int putObject(String key, Serializable value)
   {
      synchronized (Profile.class)
      {
         Hashtable objects = read();
         objects.put(key, value);
         File written = new File(file.getPath() + ".new");
         file.getParentFile().mkdirs();
         try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(written)))
         {
            out.writeObject(objects);
         }
         catch (IOException e)
         {
            written.delete();
            return 1;
         }
         try
         {
            Files.move(written.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
         }
         catch (IOException e)
         {
            return 1;
         }
      }
   }

   /** the stored objects, none when the file is missing or unreadable */
   private Hashtable read()
   {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
      {
         return (Hashtable) in.readObject();
      }
      catch (IOException | ClassNotFoundException | ClassCastException e)
      {
         return new Hashtable();
      }
   }
}
