package common;

import db2_udb.Host;

import java.util.Hashtable;

/**
 * The column arrangements of the containers, one per profile name, kept in
 * the user's profile (common.Profile) between sessions.
 */
public class GenericObjectVectorSettings
{
   private static final String PROFILE_KEY = "GenericObjectVectorSettings";
   private static GenericObjectVectorSettings singleInstance;

   private Hashtable arrangements = new Hashtable();
   private int lastSaveRC;

   public static synchronized GenericObjectVectorSettings getSingleInstance()
   {
      if (singleInstance == null)
         singleInstance = new GenericObjectVectorSettings();
      return singleInstance;
   }

   /** reads the arrangements kept in the profile; those set since take precedence */
   public synchronized void retrieve()
   {
      Object kept = new Profile(Host.getSingleInstance()).getObject(PROFILE_KEY);
      if (kept instanceof Hashtable)
      {
         ((Hashtable) kept).putAll(arrangements);
         arrangements = (Hashtable) kept;
      }
   }

   /** writes the arrangements to the profile; getLastSaveRC tells how it went */
   public synchronized void save()
   {
      lastSaveRC = new Profile(Host.getSingleInstance()).putObject(PROFILE_KEY, arrangements);
   }

   /** @return 0 when the last save stored the arrangements */
   public int getLastSaveRC()
   {
      return lastSaveRC;
   }

   /** @return the column arrangement kept for the profile name, or null */
   public synchronized Object get(String profileName)
   {
      return arrangements.get(profileName);
   }

   /** keeps the column arrangement (Serializable, to be saved) for the profile name */
   public synchronized void put(String profileName, Object arrangement)
   {
      arrangements.put(profileName, arrangement);
   }
}
