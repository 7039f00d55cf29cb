package navigator;

/**
 * This class is created to capture any common functions needed 
 * to support the Locate dialog that should stay consistent in
 * their results.
 */
public class LocateAux
{
   // This is the only constructor, and it does nothing.
  private LocateAux ()
  {
  }


  /**
   * This static function will return the object type that goes
   * with the object name (passedObjName) based on the contents
   * in objAndColTypes. If no entry matches then null will be returned.
   * @param objAndColTypes - String[][]. The first column in this array
   *          are the object names. The second column of this array are
   *          the object types.
   * @param passedObjName the object name matched against the first column
   *          of objAndColTypes.
   * @return   The object type for the matching name, or null.
   */
  public static String getObjTypeFromName(String[][] objAndColTypes, String passedObjName)
  {
     // Linear search, and the first matching row wins when names repeat. Every row needs at least
     // two entries and a non-null name. A null passedObjName never matches.
     int i;
     int sizeOfArray = objAndColTypes.length;
     for (i = 0; i < sizeOfArray; i++)
     {
        if (objAndColTypes[i][0].equals(passedObjName))
        {
           return objAndColTypes[i][1];
        }   
     }
     return null;
  }
  
  /**
   * This static function will use the getPrototype function in ObjectCollection.
   * If the incoming String[][] is null, then the class name of the collection's
   * prototype is returned. Otherwise the String[][] is used to look up the type.
   * @param container Object Collection passed in to represent the current object.
   * @param objAndColTypes A mapping of the object name to the object type.
   * @param passedObjName the object name to look up in objAndColTypes.
   * @return The object type string.
   */
  public static String getObjTypeFromName(ObjectCollection container, String[][] objAndColTypes,
     String passedObjName)
  {
    // A null table falls back to the prototype's class name and ignores passedObjName. In that
    // case the container and its prototype must not be null.
    if (objAndColTypes == null)
      return container.getPrototype().getClass().getName();
    else return getObjTypeFromName(objAndColTypes, passedObjName);
  }
}
