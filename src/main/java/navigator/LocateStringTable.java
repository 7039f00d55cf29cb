/*
 * Looks up the locate, new-folder, properties and delete menu texts and three label texts in
 * NvStringPool once, when the class initializes; implementing NvStringPoolValues lets the NV_ keys
 * appear unqualified.
 */
package navigator;

public class LocateStringTable implements NvStringPoolValues {

    public static final String MENU_LOCATE = NvStringPool.get(NV_LOCATE_ACTION);
    public static final String MENU_NEW_FOLDER = NvStringPool.get(NV_ADD_FOLDER_ACTION);
    public static final String MENU_PROPERTIES = NvStringPool.get(NV_PROPERTIES_ACTION);
    public static final String MENU_DELETE = NvStringPool.get(NV_DELETE_ACTION);

    public static final String STR_LOCATE = NvStringPool.get(NV_LOCATE);
    public static final String STR_NEW_FOLDER = NvStringPool.get(NV_ADD_FOLDER);
    public static final String STR_PROPERTIES = NvStringPool.get(NV_PROPERTIES);

}
