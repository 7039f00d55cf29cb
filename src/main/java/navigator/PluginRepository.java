package navigator;

import com.ibm.db2.tools.cc.navigator.CCExtension;
import com.ibm.db2.tools.cc.navigator.CCMenuAction;
import com.ibm.db2.tools.cc.navigator.CCObject;
import com.ibm.db2.tools.cc.navigator.CCToolbarAction;
import com.ibm.db2.tools.common.CCEnvironment;
import com.ibm.db2.tools.common.CommonTrace;

import common.CommonToolbar;
import common.MessageDialog;

import db2_udb.AlterIndex;
import db2_udb.AlterTable;
import db2_udb.AlterView;
import db2_udb.BrowseIndex;
import db2_udb.BrowseTable;
import db2_udb.BrowseView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.RootClass;

/*****************************************************************************
 * Repository for plugin extensions.
 ******************************************************************************/

public class PluginRepository
{
   // Number of plugin object types.
   private static final int NUM_OBJS = 98;

   /**
    * Object types are accepted only when strictly greater than this and below NUM_OBJS, so the
    * valid range is 0 to 97.
    */
   private static final int NOT_FOUND = -1;

   // Plugin object types that may get a browse action.
   private static final int OBJ_TABLE = 7;
   private static final int OBJ_VIEW = 11;
   private static final int OBJ_INDEX = 19;
   
   /**
    * This is set only by a constructor that managed to open db2plug.zip. Until then, the static
    * updateActions and updateToolbar leave menus and toolbars unchanged. If several instances open
    * the file, the last one constructed is used.
    */
   private static PluginRepository singleInstance = null;

   // Determine whether or not specific action need be inserted in the menus.
   private boolean fAddBrowseTableAction = false;
   /**
    * These flags are read from the loader after every object has been loaded. They stay false when
    * the file could not be opened.
    */
   private boolean fAddBrowseIndexAction = false;
   private boolean fAddBrowseViewAction = false;

   // Action objects stored in hashtable by type.
   private Hashtable[] objectActionsTables = new Hashtable[NUM_OBJS];
   /**
    * Both arrays are indexed by object type and filled lazily. Each table maps a space-stripped
    * object name to that object's CCMenuAction[], and a later entry for the same name replaces the
    * earlier one. Each vector holds one CCMenuAction[] per unnamed object, and those actions apply
    * to every object of the type.
    */
   private Vector[] objectActionsVectors = new Vector[NUM_OBJS];
   
   /**
    * Editability starts as true for every type. Only an unnamed object can change the per-type
    * flag, and the last such object seen for a type decides it. Named objects that are not
    * editable are listed by space-stripped name, and duplicates may appear.
    */
   private boolean[] isEditableTypes = new boolean[NUM_OBJS];
   private Vector[] nonEditableObjectVectors = new Vector[NUM_OBJS];
   
   /**
    * Configurability follows the same rules as editability above.
    */
   private boolean[] isConfigurableTypes = new boolean[NUM_OBJS];
   private Vector[] nonConfigurableObjectVectors = new Vector[NUM_OBJS];

   // Action objects stored in array
   private Vector pluginToolbarActions = new Vector();

   /*************************************************************************
    * Construct repository for plugin extensions.
    *************************************************************************/
   public PluginRepository()
   {
      final String methodName = "PluginRepository(Applet)";
      CommonTrace t = new NavTrace(this, methodName);

      // Together these detect a zip that opens but yields nothing.
      boolean fFileFound = false;
      boolean fObjectsLoaded = false;
      InputStream zipfileStream = null;

      // Determine if we are being used by an applet or application so
      // we can decide how to open the db2plug.zip file.
      try
      {
         // Any exception from this call or from the resource lookup is treated the same as a
         // missing resource.
         CCEnvironment.getRootResourseClass();
         zipfileStream = RootClass.getResourceAsStream("db2plug.zip");
         if (zipfileStream == null)
         {
            t.write("PluginRepository: Couldn't open db2plug.zip file.");
         }
      }
      catch (Exception e)
      {
         t.write("PluginRepository: Open db2plug.zip file causes exception.");
         zipfileStream = null;
      }  

      // The fallback runs only in applet mode and looks for the zip beside the applet's code base.
      // A malformed URL is also an IOException, so it likewise leaves the stream null.
      if ((zipfileStream == null) && (CCEnvironment.isApplet()))
      {
         URL url = null;
         try
         {
            url = new URL(CCEnvironment.getApplet().getCodeBase(),
                          "db2plug.zip");
            zipfileStream = url.openStream();
         }
         catch (IOException ioe)
         {
            t.write("PluginRepository: Still cannot open db2plug.zip file.");
            zipfileStream = null;
         }
      }

      // The defaults must be set before the loading loop, because updateRepository may clear them
      // per type. Setting them afterwards would undo the plugin settings.
      for (int i=0; i<NUM_OBJS; i++)
      {
         isEditableTypes[i] = true;
         isConfigurableTypes[i] = true;
      }
      
      if (zipfileStream != null)
      {
         fFileFound = true;
         // The repository becomes active as soon as the file opens, even if no object loads from
         // it.
         singleInstance = this;

         // Read the plugin extensions from the db2plug.zip file contents.
         PluginLoader plugloader = new PluginLoader(zipfileStream);

         // Load all the objects found in the zipfile one by one until every
         // file is loaded.
         CCExtension obj = plugloader.loadNextObject();
         // Loading ends at the first null returned by the loader.
         while (obj != null)
         {
            fObjectsLoaded = true;

            buildExtension(obj);

            // Load next one, if it fails, this will be null
            obj = plugloader.loadNextObject();
         }

         // Check whether the browse table, index and view actions
         // have to be inserted in the menus.
         fAddBrowseTableAction = plugloader.isBrowseTableRequired();
         // These are queried only after the loop has drained the loader.
         fAddBrowseIndexAction = plugloader.isBrowseIndexRequired();
         fAddBrowseViewAction = plugloader.isBrowseViewRequired();
      }

      // If the db2plug.zip file was found but the PluginLoader did
      // not return any object and not action will be modified, that
      // means db2plug.zip file was probably corrupt.
      if ((fFileFound) && (!fObjectsLoaded))
         if (!fAddBrowseTableAction && !fAddBrowseIndexAction &&
             !fAddBrowseViewAction)
         {
            // Plugin file was corrupt, issue message.
            try
            {
               // The message appears only when the file opened, nothing loaded, and no browse
               // action was requested. A failure to show it is printed and not rethrown, so
               // construction still completes.
               new MessageDialog(null, "DBA1006", null, 0, null, true);
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
         }

      t.x();
   }

   /*************************************************************************
    * Update the list of actions for the specified object.
    *  @param  actionlist  List of NavAction objects representing standard
    *                      actions available for the specified Navigator
    *                      object.
    *  @param  navobj      Specified Navigator object used to check for
    *                      plugin cnv.
    *  @return NavAction[] List of actions updated with plugin extensions.
    *************************************************************************/
   public static NavAction[] updateActions(NavAction[] actionlist, NavTreeObject navobj)
   {
      // The input array is returned as is, possibly null, when there is no repository or navobj is
      // not a PluginInfoInterface (which includes null).
      NavAction[] extList = null;
      if ((singleInstance != null) &&
          (navobj instanceof PluginInfoInterface))
         extList = singleInstance.updateActions2(actionlist, (PluginInfoInterface)navobj);
      else
         extList = actionlist;
      return extList;
   }

   /*************************************************************************
    * Update the list of actions for the specified object.
    *  @param  actionlist  List of NavAction objects representing standard
    *                      actions available for the specified Navigator
    *                      object.
    *  @param  navobj      Specified Navigator object used to check for
    *                      plugin cnv.
    *  @return NavAction[] List of actions updated with plugin extensions.
    *************************************************************************/
   private NavAction[] updateActions2(NavAction[] actionlist, PluginInfoInterface navobj)
   {
      final String methodName = "updateActions2";
      CommonTrace t = new NavTrace(this, methodName);

      NavAction[] extList = actionlist;
      CCMenuAction[] menuActTemp;

      int objtype = navobj.getPluginObjectType();
      // Spaces are stripped here exactly as updateRepository strips them, so "MY TABLE" matches
      // the key "MYTABLE".
      String objname = removeSpace(navobj.getPluginObjectName());

      t.write("PluginRepository: Update actions for " + objname + " of type " + Integer.toString(objtype));

      // Validate information in object
      if ((objtype > NOT_FOUND) && (objtype < NUM_OBJS))
      {
         // For tables, indexes and views, a browse action may have to be
         // inserted after the Alter action.
         if (extList != null)
         {
            // The browse action is placed directly after the first AlterTable. If none is present,
            // nothing is inserted. Insertion happens only when the standard list is non-null.
            if ((objtype == OBJ_TABLE) && (fAddBrowseTableAction))
            {
               t.write("PluginRespository: Add browse table action!");

               // Insert browse table action
               for (int i=0; i<extList.length; i++)
                  if (extList[i] instanceof AlterTable)
                  {
                     // Insert right after the alter action
                     extList = insertAction(extList, new BrowseTable(), i+1);
                     // Stopping here adds only one browse action, even if more AlterTable entries
                     // follow.
                     break;
                  }
            }
            else if ((objtype == OBJ_INDEX) && (fAddBrowseIndexAction))
            {
               t.write("PluginRespository: Add browse index action!");

               // Insert browse index action
               for (int i=0; i<extList.length; i++)
                  if (extList[i] instanceof AlterIndex)
                  {
                     // Insert right after the alter action
                     extList = insertAction(extList, new BrowseIndex(), i+1);
                     // Stopping here adds only one browse action.
                     break;
                  }
            }
            else if ((objtype == OBJ_VIEW) && (fAddBrowseViewAction))
            {
               t.write("PluginRespository: Add browse view action!");

               // Insert browse view action
               for (int i=0; i<extList.length; i++)
                  if (extList[i] instanceof AlterView)
                  {
                     // Insert right after the alter action
                     extList = insertAction(extList, new BrowseView(), i+1);
                     // Stopping here adds only one browse action.
                     break;
                  }
            }

            // Determine if we need to remove the Alter menu action
            if ((!isEditableTypes[objtype]) ||
                (nonEditableObjectVectors[objtype] == null ? false : (nonEditableObjectVectors[objtype].contains(objname))))
            {
               // Alter actions are removed when the whole type is non-editable or this name is
               // listed. This runs before plugin actions are appended, so appended actions are not
               // filtered here.
               t.write("PluginRepository: Update alter menu of type " + Integer.toString(objtype) + " " + objname);
   
               // Remove the AlterActionInterface actions
               extList = updateEditAction(extList);
            }
            // Configure actions are removed under the same rules, and also before plugin actions
            // are appended.
            if ((!isConfigurableTypes[objtype]) ||
                (nonConfigurableObjectVectors[objtype] == null ? false : (nonConfigurableObjectVectors[objtype].contains(objname))))
            {
               t.write("PluginRepository: Update config menu of type " + Integer.toString(objtype) + " " + objname);
   
               // Remove the ConfigureActionInterface actions
               extList = updateConfigureAction(extList);
            }
         }

         // A type outside 0 to 97 skips this whole block and returns the list unchanged. newAction
         // stays null when the type has only type-wide actions, or when the name has no entry (the
         // Hashtable lookup gives null); modifyActions accepts null.
         if ((objectActionsTables[objtype] != null) ||
             (objectActionsVectors[objtype] != null))
         {
            // Create PluginMenuAction objects from CCMenuAction data provided by the object
            menuActTemp = null;
            PluginMenuAction[] newAction = null;

            if (objectActionsTables[objtype] != null)
            {
               // Get actions for this specific object
               menuActTemp = (CCMenuAction[])objectActionsTables[objtype].get(objname);
               // Create plugin menu action that converts public exposed objects local ones
               newAction = createPluginMenuActions(menuActTemp);
            }

            // Add all actions to actionlist, based on exposed actions summation
            extList = modifyActions(extList, newAction, objectActionsVectors[objtype]);
         }
      }
      t.x();
      return extList;
   }

   /*************************************************************************
    * Update the toolbar with new toolbar actions from plugins.
    *  @param  tbr   Toolbar that the actions will be updated for.
    *************************************************************************/
   public static void updateToolbar(CommonToolbar tbr)
   {
      // Without a loaded repository the toolbar is left untouched.
      if (singleInstance != null)
         singleInstance.updateToolbar2(tbr);
   }

   /*************************************************************************
    * Update the toolbar with new toolbar actions from plugins.
    *  @param  tbr   Toolbar that the actions will be updated for.
    *************************************************************************/
   private void updateToolbar2(CommonToolbar tbr)
   {
      final String methodName = "updateToolbar2";
      CommonTrace t = new NavTrace(this, methodName);

      if (pluginToolbarActions != null)
      {
         // Add all elements from vector to toolbars
         PluginToolbarAction tbrAction;
         // Buttons are added in load order. Each button's identifier is its index as a string, so
         // "0" is the first plugin toolbar action.
         for (int i=0; i<pluginToolbarActions.size(); i++)
         {
            tbrAction = (PluginToolbarAction)pluginToolbarActions.elementAt(i);
            // Each button is identified by its position in the list,
            // given as Integer.toString(i).
            tbr.addButton(tbrAction.getIcon(), 
                          tbrAction, tbrAction.getHoverHelpText(),
                          Integer.toString(i));
            t.write("PluginRepository: Add tool bar button " + tbrAction.getHoverHelpText());
         }
      }

      t.x();
   }

   /*************************************************************************
    * Modify action list
    *  @param  actionlist  List of NavAction objects representing standard
    *                      actions available for the specified Navigator
    *                      object.
    *  @param  newAction   List of new actions for specific NavTreeObject
    *                      determined from base server object that exposed
    *                      the plugin cnv.
    *  @param  actionCollec Collected list of action information from the
    *                      plugin cnv exposed for the specified object.
    *  @return NavAction[] List of actions updated with plugin extensions.
    ************************************************************************/
   private NavAction[] modifyActions(NavAction[] actionlist, 
                                     PluginMenuAction[] newAction,
                                     Vector actionCollec)
   {
      final String methodName = "modifyActions";
      CommonTrace t = new NavTrace(this, methodName);

      t.write("PluginRepository: Modify actions");

      // Object-specific actions come first, then type-wide ones in registration order. Null
      // entries are skipped.
      Vector combinedList = new Vector();

      // Get the specific actions for this individual object
      if (newAction != null)
      {
         t.write("PluginRepository:Update actions for this specific object");

         for (int j=0; j<newAction.length; j++)
         {
            // Add every element in newAction to this vector
            if (newAction[j] != null)
               combinedList.addElement(newAction[j]);
         }
      }

      // Concatenate any actions for an object based on its type
      if (actionCollec != null)
      {
         PluginMenuAction[] newAction2;
         for (int j=0; j<actionCollec.size(); j++)
         {
            t.write("PluginRepository:Update actions for all objects of a this type");

            // Convert to plugin actions
            newAction2 = createPluginMenuActions(
                             (CCMenuAction[])actionCollec.elementAt(j));

            // newAction2 is never null here, because updateRepository stores only non-null arrays
            // in the type vectors.
            for (int k=0; k<newAction2.length; k++)
               // Add every item in newAction2 to this vector
               if (newAction2[k] != null)
                  combinedList.addElement(newAction2[k]);
         }
      }

      t.x();
      // Plugin actions are always appended after the standard actions.
      return addNewActionsToList(actionlist, combinedList);
   }

   /*************************************************************************
    * Build extension object.
    *  @param   obj  An object that will be added to the repository.
    *************************************************************************/
   private void buildExtension(CCExtension obj)
   {
      final String methodName = "buildExtension";
      CommonTrace t = new NavTrace(this, methodName);

      // Put objects into repository
      buildObjects(obj.getObjects());
      // Put toolbar actions into repository
      buildToolbarActions(obj.getToolbarActions());

      t.x();
   }

   /*************************************************************************
    * Build object from extension list.
    *  @param objects  Object present in the extension that will be added.
    *************************************************************************/
   private void buildObjects(CCObject[] objects)
   {
      final String methodName = "buildObjects";
      CommonTrace t = new NavTrace(this, methodName);

      int i;
      if (objects != null)
         for (i=0; i < objects.length; i ++)
         {
            // Add this object to the repository
            t.write("PluginRepository:Add object " + objects[i].getName());
            updateRepository(objects[i]);
         }

      t.x();
   }

   /*************************************************************************
    * Build this toolbar action and add to repository.
    *  @param actions  List of toolbar actions for this extension
    *************************************************************************/
   private void buildToolbarActions(CCToolbarAction[] actions)
   {
      final String methodName = "buildToolbarActions";
      CommonTrace t = new NavTrace(this, methodName);

      addPluginToolbarActions(actions);

      t.x();
   }

   /*************************************************************************
    * Update the list of actions for the specified object.
    *  @param  originalActionlist  List of NavAction objects representing 
    *                              standard actions available for the 
    *                              specified Navigator object.
    *  @param  newActionlist       List of new actions for specific 
    *                              NavTreeObject determined from base server 
    *                              object that exposed the plugin cnv 
    *                              and everyother plugin cnv 
    *                              installed for the specific object.
    *  @return NavAction[] List of actions updated with plugin extensions.
    *************************************************************************/
   private NavAction[] addNewActionsToList(NavAction[] originalActionlist,
                                           Vector newActionlist)
   {
      final String methodName = "addNewActionsToList";
      CommonTrace t = new NavTrace(this, methodName);

      NavAction[] modifActions;
      int modifSize;  

      // Calculate new size of List
      int origSize = 0;
      // newActionlist must be non-null. originalActionlist may be null.
      int newSize = newActionlist.size();

      if (originalActionlist != null)
         origSize = originalActionlist.length;

      modifSize = newSize + origSize;
      t.write("PluginRepository:addNewActionsToList, orig no of actions = " +
              Integer.toString(origSize));

      // With nothing to add, the original array is returned as is, even when it is null.
      // Otherwise, for example, 4 original and 2 new actions give a 6-element array with the new
      // ones at indexes 4 and 5.
      if (newSize > 0)
      {
         // Allocate the memory for the new array
         modifActions = new NavAction[modifSize];

         if (originalActionlist != null)
            System.arraycopy(originalActionlist, 0, 
                             modifActions, 0,
                             origSize);

         for (int j=0; j<newSize; j++)
            modifActions[origSize + j] = (NavAction)newActionlist.elementAt(j);
      }
      else
         modifActions = originalActionlist;

      t.write("PluginRepository:addNewActionsToList, final no of actions = " +
              Integer.toString(modifSize));

      t.x(modifSize);

      return modifActions;
   }

   /*************************************************************************
    * Update the repository.
    *************************************************************************/
   private void updateRepository(CCObject object)
   {
      final String methodName = "updateRepository";
      CommonTrace t = new NavTrace(this, methodName);

      String name  = removeSpace(object.getName());
      int type  = object.getType();

      t.write("PluginRepository:Add object of Type " + Integer.toString(type));

      // Types outside 0 to 97 are ignored without any message.
      if ((type > NOT_FOUND) && (type < NUM_OBJS))
      {
         // A null name means the entry applies to every object of this type. A non-null name
         // targets that single object.
         if (name == null)
         {
            // Update all objects of this type
            CCMenuAction[] menuActTemp = object.getMenuActions();
            if (menuActTemp != null)
            {
               // One vector of action lists per type
               if (objectActionsVectors[type] == null)
                  objectActionsVectors[type] = new Vector();

               // Put actions for this object into vector
               objectActionsVectors[type].addElement(menuActTemp);
            }
            // These overwrite, rather than combine with, any earlier unnamed object of the same
            // type, so they can also switch a type back to true.
            isEditableTypes[type] = object.isEditable();
            isConfigurableTypes[type] = object.isConfigurable();
         }
         else
         {
            // Update individual object of this type
            CCMenuAction[] menuActTemp = object.getMenuActions();
            if (menuActTemp != null)
            {
               // One table per type, keyed by object name
               if (objectActionsTables[type] == null)
               {
                  objectActionsTables[type] = new Hashtable();
               }
               // A second entry with the same name replaces the earlier action array.
               objectActionsTables[type].put(name, menuActTemp);
            }
            if (!object.isEditable())
            {
               if (nonEditableObjectVectors[type] == null)
                  nonEditableObjectVectors[type] = new Vector();
               // Names are not checked for duplicates. contains() still matches either way.
               nonEditableObjectVectors[type].addElement(name);
            }
            if (!object.isConfigurable())
            {
               if (nonConfigurableObjectVectors[type] == null)
                  nonConfigurableObjectVectors[type] = new Vector();
               nonConfigurableObjectVectors[type].addElement(name);
            }
         }
      }

      t.x();
      return;
   }

   /*************************************************************************
    * Internal method for removing spaces for comparison of strings.
    *************************************************************************/
   private String removeSpace(String instring)
   {
      final String methodName = "removeSpace";
      CommonTrace t = new NavTrace(this, methodName, instring);

      String outstring = null;

      // Only the ASCII space is removed, not tabs or other whitespace. Null gives null and ""
      // gives "". For example, "A B C" gives "ABC".
      if (instring != null)
      {
         outstring = "";
         for (int i=0; i<instring.length(); i++)
            if (instring.charAt(i) != ' ')
               outstring = outstring + instring.charAt(i);
      }

      t.x(outstring);
      return outstring;
   }

   /*************************************************************************
    * Internal insert action method for placing and aligning menu items.
    *************************************************************************/
   private NavAction[] insertAction(NavAction[] actionlist, 
                                    NavAction newAction, int pos)
   {
      final String methodName = "insertAction";
      CommonTrace t = new NavTrace(this, methodName, Integer.toString(pos));

      t.write("PluginRespository: Insert action - "+newAction.toString()+
              " at "+Integer.toString(pos));

      // pos must be between 0 and actionlist.length. For example, [a,b,c] with pos 1 gives
      // [a,N,b,c].
      NavAction[] tempAction = new NavAction[actionlist.length+1];

      // Copy the actions before pos
      for (int i=0; i<pos; i++)
         tempAction[i] = actionlist[i];

      // Put new action in pos
      tempAction[pos] = newAction;

      // Copy any downward shifted actions
      for (int i=pos+1; i<=actionlist.length; i++)
         tempAction[i] = actionlist[i-1];

      t.x();
      return tempAction;
   }

   /*************************************************************************
    * Create a list of plugin menu actions from the public interface list
    * CCMenu actions.
    *  @param ccMenuActions   Menu actions to convert
    *  @return PluginMenuAction[] result of conversion to NavActions.
    *************************************************************************/
   private PluginMenuAction[] createPluginMenuActions(CCMenuAction[] ccMenuActions)
   {
      final String methodName = "createPluginMenuAction";
      CommonTrace t = new NavTrace(this, methodName);

      PluginMenuAction[] menuAction = null;

      // Null input gives null output. Otherwise the result has one wrapper per element, in the
      // same order.
      if (ccMenuActions != null)
      {
         menuAction = new PluginMenuAction[ccMenuActions.length];
         for (int i = 0; i < ccMenuActions.length; i ++)
            menuAction[i] = new PluginMenuAction(ccMenuActions[i]);
      }

      t.x();
      return menuAction;
   }

   /*************************************************************************
    * Create a list of plugin toolbar actions from the public interface list
    * of CCToolbarActions and add this to the plugin toolbar actions object
    * list.
    *  @param ccToolbarActions   List of CCToolbarActions to be added to toolbar
    *************************************************************************/
   private void addPluginToolbarActions(CCToolbarAction[] ccToolbarActions)
   {
      final String methodName = "addPluginToolbarAction";
      CommonTrace t = new NavTrace(this, methodName);

      // Arrival order fixes each action's toolbar index in updateToolbar2.
      if (ccToolbarActions != null)
         for (int i = 0; i < ccToolbarActions.length; i ++)
            pluginToolbarActions.addElement(new PluginToolbarAction(ccToolbarActions[i]));

      t.x();
   }


   /*************************************************************************
    * These methods manipulate supplied edit menu and configure action.
    * If objects are not editable type or specific object, remove and do
    * not add exposed actions for that object.
    *************************************************************************/
   private NavAction[] updateEditAction(NavAction[] actionlist)
   {
      final String methodName = "updateEditAction";
      CommonTrace t = new NavTrace(this, methodName);

      NavAction[] newActionList = actionlist;
      if (newActionList != null)
         for (int i=0; i<newActionList.length; i++)
            if (newActionList[i] instanceof AlterActionInterface)
            {
               // removeAction shifts the later elements left, so the index steps back to recheck
               // the same slot. Without this, an action directly after a removed one would be
               // skipped. The loop bound rereads the shortened array.
               newActionList = removeAction(newActionList, i);
               // Remove action and subtract index for next action
               i = i - 1;
            }

      t.x();
      return newActionList;
   }

   private NavAction[] updateConfigureAction(NavAction[] actionlist)
   {
      final String methodName = "updateConfigureAction";
      CommonTrace t = new NavTrace(this, methodName);

      NavAction[] newActionList = actionlist;
      if (newActionList != null)
         for (int i=0; i<newActionList.length; i++)
            if (newActionList[i] instanceof ConfigureActionInterface)
            {
               // The index steps back for the same reason as in updateEditAction.
               newActionList = removeAction(newActionList, i);
               // Remove action and subtract index for next action
               i = i - 1;
            }

      t.x();
      return newActionList;
   }
   /*************************************************************************
    * This method is used by updateEditAction and updateConfigureAction
    * to remove a menu itemfrom the supplied actions.
    *************************************************************************/
   private NavAction[] removeAction(NavAction[] actionlist, int index)
   {
      final String methodName = "removeAction";
      CommonTrace t = new NavTrace(this, methodName, Integer.toString(index));

      NavAction[] actionResult = actionlist;
      // index must not be negative. An index at or past the end returns the input array unchanged.
      // For example, [a,b,c] with index 1 gives [a,c].
      if (index < actionlist.length)
      {
         actionResult = new NavAction[actionlist.length-1];

         for (int i=0; i<index; i++)
            actionResult[i] = actionlist[i];

         for (int i=index; i<actionResult.length; i++)
         {
            actionResult[i] = actionlist[i+1];
         }
      }

      t.x();
      return actionResult;
   }

   /*************************************************************************
    * Handle cleanup task
    *************************************************************************/
   public synchronized void finalize()
   {
      // Contents are cleared before the references are dropped.
      for (int i=0; i<NUM_OBJS; i++)
      {
         if (objectActionsTables[i] != null)
            objectActionsTables[i].clear();
         if (objectActionsVectors[i] != null)
            objectActionsVectors[i].removeAllElements();
         if (nonEditableObjectVectors[i] != null)
            nonEditableObjectVectors[i].removeAllElements();
         if (nonConfigurableObjectVectors[i] != null)
            nonConfigurableObjectVectors[i].removeAllElements();
      }

      pluginToolbarActions.removeAllElements();

      objectActionsTables = null;
      objectActionsVectors = null;
      isEditableTypes = null;
      nonEditableObjectVectors = null;
      isConfigurableTypes = null;
      nonConfigurableObjectVectors = null;
      pluginToolbarActions = null;

      try { super.finalize(); } catch (Throwable t) {}
   }
}
