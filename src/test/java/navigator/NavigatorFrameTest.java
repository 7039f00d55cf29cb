/*
 * checks the navigator frame against the live SAMPLE catalog: its title, its tree and details
 * listing, refresh, a name picker, and the menus and toolbar that open other centres. onSample
 * runs SQL on SAMPLE over JDBC, using the URL looked up through Host's attach connection, so
 * refreshReadsTheCatalogAgain can change the catalog under the open frame. Each test gets a fresh
 * frame from start and ends with stop.
 */
package navigator;

import static navigator.ControlCenterFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.Context;
import common.ObjectDataContainer;

import db2_udb.Host;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NavigatorFrameTest
{
   private NavigatorFrame frame;

   @BeforeEach
   void open()
   {
      frame = start();
   }

   @AfterEach
   void close()
   {
      stop();
   }

   /** SQL on SAMPLE, as the Control Center's user */
   private static void onSample(String sql) throws Exception
   {
      // SAMPLE's JDBC URL is read from DB2DAS.DATABASES over the host's attach connection, then a
      // second connection is opened with the host's user id to run the statement.
      // Try-with-resources closes the statements and connections in reverse order.
      Host host = Host.getSingleInstance();
      String url;
      try (Connection admin = host.getAttach(); Statement s = admin.createStatement();
           ResultSet rs = s.executeQuery("SELECT JDBC_URL FROM DB2DAS.DATABASES WHERE DATABASE_NAME = 'SAMPLE'"))
      {
         rs.next();
         url = rs.getString(1);
      }
      try (Connection c = DriverManager.getConnection(url, host.getUserid(), ""); Statement s = c.createStatement())
      {
         s.execute(sql);
      }
   }

   @Test
   void showsTheSystemsAndListsTheTablesOfSample()
   {
      Host host = Host.getSingleInstance();
      // the message shows the whole title when either part is missing.
      assertTrue(frame.getTitle().contains(host.getHostName()) && frame.getTitle().contains(host.getUserid()), frame.getTitle());
      select(frame);
      // with no folder selected the root lists only LOCAL.
      assertEquals("[LOCAL]", details(frame).toString());
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      assertTrue(details(frame).containsAll(java.util.List.of("EMPLOYEE", "DEPARTMENT", "CUSTOMER")), details(frame).toString());
   }

   @Test
   void doubleClickOnARowSelectsItsObjectInTheTree()
   {
      select(frame, "LOCAL", "Instances", "DB2", "Databases");
      ObjectDataContainer table = frame.getContainer().getTable();
      onEdt(() ->
      {
         int row = details(frame).indexOf("SAMPLE");
         // the click lands 5 pixels inside the cell's rectangle, with click count 2 and button 1,
         // the same as a double click on the row.
         Rectangle r = table.getCellRect(row, 0, true);
         table.setRowSelectionInterval(row, row);
         table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                                            r.x + 5, r.y + 5, 2, false, MouseEvent.BUTTON1));
         return null;
      });
      waitFor("SAMPLE selected", () -> "SAMPLE".equals(((NavigatorTreeNode) frame.getNavigator()
         .getTree().getSelectionPath().getLastPathComponent()).getModel().getName()));
   }

   @Test
   void refreshReadsTheCatalogAgain() throws Exception
   {
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      // the table is created after the folder is listed, so only a refresh can show it; the
      // finally drops it with IF EXISTS, so a failed wait leaves nothing for the next run.
      onSample("CREATE TABLE SALES.REFRESHED (ID INT)");
      try
      {
         click(refreshItem());
         waitFor("the new table", () -> details(frame).contains("REFRESHED"));
         onSample("DROP TABLE SALES.REFRESHED");
         // View > Refresh puts the selection back at the root, a path of one node, so Tables must
         // be selected again to see the listing.
         click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.VIEW), MenuStringPool.get(MenuStringPoolValues.REFRESH)));
         waitFor("the root selected", () -> frame.getNavigator().getTree().getSelectionPath().getPathCount() == 1);
         select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
         assertFalse(details(frame).contains("REFRESHED"));
      }
      finally
      {
         onSample("DROP TABLE IF EXISTS SALES.REFRESHED");
      }

      // the databases read again belong to their folder, as the first ones did
      TreePath databases = select(frame, "LOCAL", "Instances", "DB2", "Databases");
      NavTreeObject folder = ((NavigatorTreeNode) databases.getLastPathComponent()).getModel();
      // the first database is kept so the wait can tell the list was rebuilt: that object is gone
      // and the list is not empty. Each new object must have the folder as its parent.
      Object first = onEdt(() -> frame.getContainer().getAllObjects().get(0));
      click(refreshItem());
      waitFor("the databases read again", () -> !frame.getContainer().getAllObjects().contains(first)
         && !frame.getContainer().getAllObjects().isEmpty());
      for (Object database : onEdt(() -> frame.getContainer().getAllObjects()))
         assertEquals(folder, ((NavTreeObject) database).getParentTreeObject());
   }

   /** Refresh in the popup menu of the tree's selected node */
   private JMenuItem refreshItem()
   {
      return onEdt(() ->
      {
         // the popup of the tree's current selection is searched; null comes back when it has no
         // Refresh item.
         for (java.awt.Component c : frame.getNavigator().getTree().getSelectedMenu().getComponents())
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(NavStringPool.get(NavStringPoolValues.NAV_REFRESH)))
               return (JMenuItem) c;
         return null;
      });
   }

   @Test
   void aNameFieldPicksATableFromTheFoldersList()
   {
      TreePath tables = select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      NavTreeObject folder = ((NavigatorTreeNode) tables.getLastPathComponent()).getModel();
      // getLocateDialog is overridden so that the dialog's objects are read from the Tables
      // folder's children under its criteria, and convertObjectReturnedToString puts the picked
      // object's info area name in the field.
      LocateListTextField field = onEdt(() -> new LocateListTextField(frame, "Pick a table")
      {
         protected LocateSingleDialog getLocateDialog()
         {
            LocateInterface located = (LocateInterface) folder;
            return new LocateSingleDialog(frame, listDialogTitle, located, located.getSQLObjectTypes(), null)
            {
               protected Context getObjects(Vector found, Object related, NavFilterCriteria criteria)
               {
                  ObjectCollection objects = folder.getChildren(criteria, null);
                  found.addAll(objects.getObjects());
                  return (Context) objects.getContext();
               }
            };
         }

         protected String convertObjectReturnedToString(LocateInterface picked)
         {
            return picked.getNameForInfoArea();
         }
      });
      click(field.getButton());
      Window list = window("Pick a table");
      press(list, LocateSingleDialog.retrieveAllCommand);
      JTable rows = find(list, JTable.class, t -> true);
      // Retrieve All lists the six tables, ORDERS at row 5, the last; picking it gives
      // SALES.ORDERS in the field.
      waitFor("the tables by name", () -> rows.getRowCount() == 6 && "ORDERS".equals(String.valueOf(rows.getValueAt(5, 0))));
      onEdt(() -> { rows.setRowSelectionInterval(5, 5); return null; });
      press(list, "OK");
      waitFor("the picked table in the field", () -> "SALES.ORDERS".equals(field.getText()));
   }

   @Test
   void selectedMenuOffersTheSelectedObjectsActions()
   {
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SATCTLDB");
      onEdt(() -> { frame.getNavigator().getTree().requestFocus(); return null; });
      // the menu is read from the navigator rather than the tree, after the tree gets focus;
      // SATCTLDB must offer the Satellite Administration Center item.
      JMenuItem sac = onEdt(() ->
      {
         for (java.awt.Component c : frame.getNavigator().getSelectedMenu().getComponents())
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(NavStringPool.get(NavStringPoolValues.NAV_SAC)))
               return (JMenuItem) c;
         throw new AssertionError("no Satellite Administration Center on SATCTLDB");
      });
      click(sac);
      window(NavStringPool.get(NavStringPoolValues.NAV_SAC) + " - SATCTLDB");
   }

   @Test
   void eachToolsMenuItemOpensItsCentre()
   {
      // each item's text is also the title of the window it opens; Tools Settings is checked after
      // the loop.
      for (int id : new int[] { NavStringPoolValues.NAV_COMMAND_CENTER, NavStringPoolValues.NAV_SCRIPT_CENTER,
                                NavStringPoolValues.NAV_ALERT_CENTER, NavStringPoolValues.NAV_JOURNAL, NavStringPoolValues.NAV_LICENSE_CENTER })
      {
         click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.TOOLS), NavStringPool.get(id)));
         window(NavStringPool.get(id));
      }
      click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.TOOLS), NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS)));
      window(NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS));
   }

   @Test
   void eachToolbarButtonOpensItsCentre()
   {
      // pairs of tooltip id and window title id; only the Command Processor button differs,
      // opening the Command Center.
      int[][] tipAndTitle = { { NavStringPoolValues.NAV_COMMAND_PROCESSOR, NavStringPoolValues.NAV_COMMAND_CENTER },
         { NavStringPoolValues.NAV_SCRIPT_CENTER, NavStringPoolValues.NAV_SCRIPT_CENTER }, { NavStringPoolValues.NAV_ALERT_CENTER, NavStringPoolValues.NAV_ALERT_CENTER },
         { NavStringPoolValues.NAV_JOURNAL, NavStringPoolValues.NAV_JOURNAL }, { NavStringPoolValues.NAV_LICENSE_CENTER, NavStringPoolValues.NAV_LICENSE_CENTER },
         { NavStringPoolValues.NAV_TOOLS_SETTINGS, NavStringPoolValues.NAV_TOOLS_SETTINGS }, { NavStringPoolValues.NAV_INFORMATION_CENTER, NavStringPoolValues.NAV_INFORMATION_CENTER } };
      for (int[] ids : tipAndTitle)
      {
         click(find(frame.getContentPane(), javax.swing.JButton.class,
                    b -> NavStringPool.get(ids[0]).equals(b.getToolTipText())));
         window(NavStringPool.get(ids[1]));
      }
   }
}
