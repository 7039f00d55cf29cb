package navigator;

import static navigator.ControlCenterFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.Profile;

import db2_udb.Database;
import db2_udb.Host;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Implementing the interface brings its NV_ constants into scope, so NvStringPool.get(NV_...)
 * needs no prefix.
 */
class CustomTreeTest implements NvStringPoolValues
{
   private NavigatorFrame frame;
   /**
    * The current custom window; the open test swaps in the window it reopens, so folders, menu and
    * fill act on that one afterwards.
    */
   private CreateCustomDialog custom;

   @BeforeEach
   void open()
   {
      frame = start();
      // Removes what earlier tests saved, so each test starts with no stored trees and an empty
      // list of them.
      new File(System.getProperty("db2.profile.dir"), Host.getSingleInstance().getHostName() + ".profile").delete();
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE");
      popup(frame, NvStringPool.get(NV_CUSTOM_ACTION));
      // Waits up to 20 seconds for a showing window whose title contains that text; the cast fails
      // if it is some other window.
      custom = (CreateCustomDialog) window(NvStringPool.get(NV_CC_CUSTOMIZED_CC));
   }

   @AfterEach
   void close()
   {
      stop();
   }

   @Test
   void createCustomViewOpensASecondNavigatorWindowRootedAtTheDatabase()
   {
      // The view must be a second window, not the main frame.
      assertTrue(custom != frame && custom.isShowing());
      NavTreeObject root = custom.getNavigator().getRoot().getModel();
      assertTrue(root instanceof Database && root.getName().equals("SAMPLE"), String.valueOf(root));
      // A new view starts with its root and no folders.
      assertEquals(0, custom.getNavigator().getRoot().getChildCount());
   }

   @Test
   void addFolderAddsAFolderWhoseDetailsListTheFilteredObjects()
   {
      addFolder("SalesTables", 0, "SALES");
      assertEquals(List.of("SalesTables"), folders());
      select(custom, "SalesTables");
      assertEquals(List.of("CUSTOMER", "ORDERS"), details(custom));
      // Adding a folder marks the view as changed.
      assertTrue(custom.getNavigator().getChangePending());
   }

   @Test
   void aDuplicateOrEmptyFolderNameIsRefused()
   {
      addFolder("SalesTables", 0, "SALES");
      // Same name, another schema; fill leaves the dialog open without pressing OK.
      LocateDialog dialog = fill("SalesTables", 0, "DB2ADMIN");
      press(dialog, "OK");
      // The message must close before the dialog is checked; the refused folder leaves the tree as
      // it was.
      press(window("DB2 Message"), "OK");
      waitFor("the message to close", () -> !messageShowing());
      assertTrue(dialog.isShowing());
      assertEquals(List.of("SalesTables"), folders());
      // An empty name refuses by disabling OK, with no message.
      onEdt(() -> fill(dialog, "", 0, "DB2ADMIN"));
      assertFalse(onEdt(() -> dialog.getButton("OK").isEnabled()));
   }

   @Test
   void deleteFolderRemovesItFromTheTree()
   {
      addFolder("SalesTables", 0, "SALES");
      // Cleared first, so the wait below proves that deleting sets it again.
      custom.getNavigator().setChangePending(false);
      select(custom, "SalesTables");
      popup(custom, NvStringPool.get(NV_DELETE_ACTION));
      waitFor("the folder to go", () -> folders().isEmpty());
      waitFor("the change to be pending", () -> custom.getNavigator().getChangePending());
   }

   @Test
   void saveAsStoresTheTreeAndTheListOfTreesAndAsksBeforeReplacing()
   {
      addFolder("SalesTables", 0, "SALES");
      saveAs("MyView");
      waitFor("the title", () -> custom.getTitle().endsWith("MyView"));
      CustomTreeSerializableObject stored = stored("MyView");
      assertEquals("SAMPLE", stored.getFolderName());
      // Each stored folder keeps the class of the objects it lists, and the stored root keeps the
      // database name.
      assertEquals("db2_udb.Table", stored.childAt(0).getClassName());
      CustomTreeList list = (CustomTreeList) profile().getObject(CustomTreeList.CUSTOM_TREE_LIST_PROFILE_KEY);
      // The list entry's full name joins system, database and tree name.
      assertEquals("LOCAL.SAMPLE.MyView", list.getItemAt(0).getFullName());

      addFolder("AllIndexes", 2, "%");
      saveAs("MyView");
      // Saving under a name in use asks first; Yes replaces the stored tree, which now has 2
      // folders, and the list keeps a single entry.
      press(window("DB2 Message"), "Yes");
      waitFor("the replaced tree", () -> stored("MyView").getChildCount() == 2);
      assertEquals(1, ((CustomTreeList) profile().getObject(CustomTreeList.CUSTOM_TREE_LIST_PROFILE_KEY)).getItems().size());
   }

   @Test
   void saveStoresAgainWhatTheWindowShows()
   {
      addFolder("SalesTables", 0, "SALES");
      addFolder("AllIndexes", 2, "%");
      saveAs("MyView");
      select(custom, "SalesTables");
      popup(custom, NvStringPool.get(NV_DELETE_ACTION));
      waitFor("the folder to go", () -> folders().size() == 1);
      // Save stores under the view's current name without a dialog and clears the pending change.
      menu(NvStringPool.get(NV_CC_SAVE));
      waitFor("the tree stored again", () -> stored("MyView").getChildCount() == 1);
      assertFalse(custom.getNavigator().getChangePending());
      CustomTreeSerializableObject folder = stored("MyView").childAt(0);
      select(custom, "AllIndexes");
      assertEquals(folders().get(0), folder.getFolderName());
      assertEquals("db2_udb.Index", folder.getClassName());
      // The schema value becomes a LIKE test: type 2 with "%" gives A.INDSCHEMA LIKE '%'.
      assertEquals("A.INDSCHEMA LIKE '%'", folder.getCriteria().getSQLPart());
      assertEquals(12, details(custom).size());
   }

   @Test
   void openShowsASavedViewAgainWithItsFoldersAndSaveEnabled()
   {
      addFolder("SalesTables", 0, "SALES");
      addFolder("AllIndexes", 2, "%");
      saveAs("MyView");
      menu(NvStringPool.get(NV_CC_OPEN_CUSTOM_CC_MENU_ITEM));
      CustomTreeFileDialog dialog = (CustomTreeFileDialog) window(NvStringPool.get(NV_CC_OPEN_CUSTOM_CC_TITLE));
      // OK stays disabled until a saved name is picked.
      assertFalse(onEdt(() -> dialog.getButton("OK").isEnabled()));
      onEdt(() ->
      {
         // Index 0 is MyView, the only view saved since the profile file was deleted.
         dialog.existingNameList.setSelectedIndex(0);
         return null;
      });
      press(dialog, "OK");
      CreateCustomDialog first = custom;
      // Open shows the view in a further CreateCustomDialog; the showing one other than the first
      // becomes current for the helpers.
      waitFor("the opened view", () ->
      {
         for (Window w : Window.getWindows())
            if (w instanceof CreateCustomDialog && w != first && w.isShowing())
               custom = (CreateCustomDialog) w;
         return custom != first;
      });
      assertEquals(List.of("SalesTables", "AllIndexes"), folders());
      select(custom, "SalesTables");
      assertEquals(List.of("CUSTOMER", "ORDERS"), details(custom));
      // Save is enabled because the opened view already has a name.
      assertTrue(menuItem(custom, NavStringPool.get(NavStringPoolValues.NAV_CONTROL_CENTER), NvStringPool.get(NV_CC_SAVE)).isEnabled());
      assertEquals("MyView", custom.getNavigator().getTreeName());
   }

   @Test
   void aGenericFolderHoldsFoldersThatAreSaved()
   {
      // Type 3 with an empty value makes the generic folder Misc.
      addFolder("Misc", 3, "");
      // The trailing name selects Misc, so Add Folder puts SalesTables inside it.
      press(fill("SalesTables", 0, "SALES", "Misc"), "OK");
      // Misc is the root's first and only child.
      NavigatorTreeNode misc = onEdt(() -> (NavigatorTreeNode) custom.getNavigator().getRoot().getChild(0));
      waitFor("the folder in Misc", () -> misc.getChildCount() == 1);
      saveAs("MyView");
      // The stored tree nests the folder under Misc's stored entry.
      assertEquals("SalesTables", stored("MyView").childAt(0).childAt(0).getFolderName());
   }

   @Test
   void closeAsksToSaveWhenThereAreChanges()
   {
      addFolder("SalesTables", 0, "SALES");
      menu(NvStringPool.get(NV_CC_CLOSE));
      // No discards the change and closes only the custom window.
      press(window("DB2 Message"), "No");
      waitFor("the window to close", () -> !custom.isShowing());
      assertTrue(frame.isShowing());
   }

   @Test
   void doubleClickingAFolderInTheDetailsOpensIt()
   {
      addFolder("SalesTables", 0, "SALES");
      // No names selects the root, so the details pane lists its folders.
      select(custom);
      Object folder = onEdt(() -> custom.getContainer().getAllObjects().get(0));
      onEdt(() ->
      {
         // Calls the double-click handler directly; it must select the tree node of that same
         // folder object.
         custom.getNavigator().handleDoubleClickOnCommonContainer((common.ObjectDataInterface) folder);
         return null;
      });
      assertSame(folder, onEdt(() -> ((NavigatorTreeNode) custom.getNavigator().getTree().getSelectionPath().getLastPathComponent()).getModel()));
   }

   /** adds a folder of the objects of the type (0 tables, 1 views, 2 indexes) whose schema is like the value */
   private void addFolder(String name, int type, String schema)
   {
      // Counted first, so the wait ends when exactly one folder is added.
      int count = folders().size();
      press(fill(name, type, schema), "OK");
      waitFor("the folder " + name, () -> folders().size() == count + 1);
   }

   /** opens Add Folder on the custom tree's root (or the folder reached by the names) and fills it in */
   private LocateDialog fill(String name, int type, String schema, String... folder)
   {
      // With no names this selects the root.
      select(custom, folder);
      popup(custom, NvStringPool.get(NV_ADD_FOLDER_ACTION));
      LocateDialog dialog = (LocateDialog) window(NvStringPool.get(NV_ADD_FOLDER));
      // The dialog's fields are Swing components, so they are filled on the Swing thread.
      return onEdt(() -> fill(dialog, name, type, schema));
   }

   private static LocateDialog fill(LocateDialog dialog, String name, int type, String schema)
   {
      // Combo index as in addFolder: 0 tables, 1 views, 2 indexes, 3 the generic folder used
      // above.
      dialog.locatePanel.objTypeCBX.setSelectedIndex(type);
      dialog.locatePanel.folderNameTF.setText(name);
      // Value field 1 takes the schema pattern.
      dialog.locatePanel.getCannedPanel().getValueTF(1).setText(schema);
      return dialog;
   }

   private void saveAs(String name)
   {
      menu(NvStringPool.get(NV_CC_SAVE_AS));
      CustomTreeFileDialog dialog = (CustomTreeFileDialog) window(NvStringPool.get(NV_CC_SAVE_AS_TITLE));
      onEdt(() ->
      {
         dialog.customNameTF.setText(name);
         return null;
      });
      press(dialog, "OK");
      // The save is done once the profile holds the tree under its key.
      waitFor("the stored tree", () -> profile().getObject("LOCAL.SAMPLE." + name) != null);
   }

   /** the names of the folders the custom tree shows */
   private List<String> folders()
   {
      return onEdt(() ->
      {
         List<String> names = new ArrayList<>();
         NavigatorTreeNode root = custom.getNavigator().getRoot();
         for (int i = 0; i < root.getChildCount(); i++)
            names.add(((NavigatorTreeNode) root.getChild(i)).getModel().getName());
         return names;
      });
   }

   private static boolean messageShowing()
   {
      for (Window w : Window.getWindows())
         if (w.isShowing() && w instanceof java.awt.Dialog && "DB2 Message".equals(((java.awt.Dialog) w).getTitle()))
            return true;
      return false;
   }

   private static Profile profile()
   {
      // A Profile is made for each read from the signed-on host.
      return new Profile(Host.getSingleInstance());
   }

   private static CustomTreeSerializableObject stored(String tree)
   {
      CustomTreeSerializableObject o = (CustomTreeSerializableObject) profile().getObject("LOCAL.SAMPLE." + tree);
      assertNotNull(o, tree);
      return o;
   }

   /** clicks the item of the selected node's popup */
   private static void popup(NavigatorFrame f, String text)
   {
      onEdt(() ->
      {
         // The popup of the selected node, searched for the item by its exact text.
         for (Component c : f.getNavigator().getTree().getSelectedMenu().getComponents())
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
            {
               JMenuItem item = (JMenuItem) c;
               // Queued and not clicked here, since a modal dialog the item opens would otherwise
               // block onEdt.
               SwingUtilities.invokeLater(item::doClick);
               return null;
            }
         throw new AssertionError("no " + text + " in the popup");
      });
   }

   /** clicks the item of the custom window's menu bar */
   private void menu(String text)
   {
      onEdt(() ->
      {
         for (int m = 0; m < custom.getJMenuBar().getMenuCount(); m++)
         {
            JMenu menu = custom.getJMenuBar().getMenu(m);
            // getMenu gives null for a bar component that is not a JMenu, and getItem gives null
            // for a separator, hence both checks.
            for (int i = 0; menu != null && i < menu.getItemCount(); i++)
               if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
               {
                  JMenuItem item = menu.getItem(i);
                  SwingUtilities.invokeLater(item::doClick);
                  return null;
               }
         }
         throw new AssertionError("no " + text + " in the menus");
      });
   }
}
