package db2_udb;

import common.Context;
import common.MessageDialog;
import common.Retryable;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import navigator.CreateCustomDialog;
import navigator.CustomInterface;
import navigator.CustomTreeNode;
import navigator.CustomTreeSerializableObject;
import navigator.DeleteCustomFolder;
import navigator.LocateAux;
import navigator.LocateDialog;
import navigator.NavAction;
import navigator.NavConstants;
import navigator.NavFilterCriteria;
import navigator.NavObject;
import navigator.NvStringPool;
import navigator.NvStringPoolValues;
import navigator.ObjectCollection;

/**
 * Add Folder in a custom view rooted at a database: asks for a folder name, an object type
 * and criteria through the locate panel in its add-folder mode, then adds to the custom tree
 * a folder of the database's objects of that type meeting the criteria (an empty folder for
 * the Generic type, which can hold folders). A name that a folder beside it already has is
 * refused with a message. Reopening a saved custom view makes its folders here too.
 */
public class CustomAddFolderAction extends navigator.CustomAddFolderAction implements NvStringPoolValues
{
   private Database database;
   private CustomTreeNode node;

   CustomAddFolderAction(Database database)
   {
      super(NvStringPool.get(NV_ADD_FOLDER_ACTION));
      this.database = database;
   }

   public void setCustomTreeNode(CustomTreeNode node)
   {
      super.setCustomTreeNode(node);
      this.node = node;
   }

   public void actionPerformed(ActionEvent event, NavObject actionObject, NavObject[] actionObjects, JFrame parentFrame)
   {
      SwingUtilities.invokeLater(() -> new AddFolderDialog(parentFrame).setVisible(true));
   }

   /** whether a folder beside the new one has the name */
   private boolean exists(String name)
   {
      Vector folders = node.getObjects(null).getObjects();
      for (int i = 0; i < folders.size(); i++)
         if (((NavObject) folders.elementAt(i)).getName().equals(name))
            return true;
      return false;
   }

   /** the locate dialog in its add-folder mode */
   private class AddFolderDialog extends LocateDialog
   {
      AddFolderDialog(JFrame frame)
      {
         super(frame, NvStringPool.get(NV_ADD_FOLDER), database, 3, NavConstants.ADD_FOLDER | NavConstants.CUSTOMIZED_PARENT_NODE,
            0xEL, null, null, database.getDelimiter(), database.getEscCh(), true);
      }

      public void actionPerformed(ActionEvent e)
      {
         if (!"OK".equals(e.getActionCommand()))
            super.actionPerformed(e);
         else if (exists(getFolderName()))
            new MessageDialog(getParentFrame(), new String[] { NvStringPool.get(NV_CC_DUPLICATE_FOLDER_MSG) }, 1, null, true);
         else
         {
            addFolder(folder(getFolderName(), LocateAux.getObjTypeFromName(stringTable, locatePanel.getObjTypeCBXValue()), getFilterCriteria()));
            if (getParentFrame() instanceof CreateCustomDialog)
               ((CreateCustomDialog) getParentFrame()).setChangePending(true);
            close();
         }
      }
   }

   /** the folder of the stored one: its name, type, criteria and custom bits */
   public ObjectCollection getFolder(CustomTreeSerializableObject stored)
   {
      Folder folder = folder(stored.getFolderName(), stored.getClassName(), stored.getCriteria());
      folder.setCustom(stored.getCustom());
      return folder;
   }

   /** the folder of the database's objects of the type that meet the criteria; a Generic folder for no type */
   private Folder folder(String name, String type, NavFilterCriteria criteria)
   {
      if (type == null || type.length() == 0)
         return new Folder(name, new DB2UDBObject(database, null, 0) {}, "");
      CatalogFolder objects = new CatalogFolder(database, CatalogObject.kind(type));
      String where = criteria.getSQLPart();
      objects.setPrefilterCriteria(where == null || where.trim().length() == 0 ? null : criteria);
      return new Folder(name, objects, type);
   }

   /**
    * a folder of a custom tree: the objects its prototype lists; it offers Delete Folder, and
    * a Generic one (no class name) Add Folder too, which adds a folder of the same database in it
    */
   static class Folder extends UDBCollection implements CustomInterface
   {
      Folder(String name, DB2UDBObject prototype, String className)
      {
         super(new Vector(), new Context(), prototype, className);
         setName(name);
         setCustom(className.length() == 0 ? NavConstants.CUSTOMIZED_FOLDER | NavConstants.GENERIC_FOLDER : NavConstants.CUSTOMIZED_FOLDER);
      }

      /** a Generic folder's children are the folders added to it, which a refresh keeps */
      public synchronized ObjectCollection getChildren(NavFilterCriteria filter, Retryable retryable)
      {
         return getClassName().length() == 0 ? this : super.getChildren(filter, retryable);
      }

      /** the database of its objects, which answers for it as a custom tree's object */
      private Database database()
      {
         return (Database) ((DB2UDBObject) getPrototype()).owner;
      }

      public navigator.CustomAddFolderAction getAddFolderAction()
      {
         return database().getAddFolderAction();
      }

      public String getSystemName()
      {
         return database().getSystemName();
      }

      public Host getHost()
      {
         return database().getHost();
      }

      public NavAction[] getPopupActions()
      {
         return new NavAction[] { new DeleteCustomFolder(NvStringPool.get(NV_DELETE_ACTION)) };
      }
   }
}
