/*
 * End-to-end tests that start the Control Center through the fixture, drive it on the Swing event
 * thread, and find its windows by title. The plug-in tests write a db2plug.zip into a per-test
 * temporary folder and set db2.plugin.dir to that folder before the plugin repository is built.
 * The window-placement tests set db2.profile.dir to the same folder, so stored settings stay
 * there. Private helpers find a listed table object, run an action as its popup item would, and
 * count a window's table rows. SamplePlugin is the extension the zip names: one toolbar button and
 * one menu action, each opening a non-modal message.
 */
package navigator;

import static navigator.ControlCenterFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.db2.tools.cc.navigator.CCExtension;
import com.ibm.db2.tools.cc.navigator.CCMenuAction;
import com.ibm.db2.tools.cc.navigator.CCObject;
import com.ibm.db2.tools.cc.navigator.CCToolbarAction;

import common.LockManager;
import common.LockObjectInterface;
import common.ObjectActionContext;
import common.ObjectDataInterface;

import db2_udb.AlterTable;
import db2_udb.BrowseTable;
import db2_udb.Database;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginsAndWindowsTest
{
   /**
    * JUnit gives each test a fresh folder, so a zip or profile written by one test is never seen
    * by another.
    */
   @TempDir
   File dir;

   @AfterEach
   void close()
   {
      // Runs after every test, failed ones included, so the next test's start never finds a frame
      // still open.
      stop();
   }

   @Test
   void aPluginAddsItsButtonItsMenuItemAndBrowseAfterAlter() throws Exception
   {
      // Writes two empty entries, SamplePlugin's class path and BROWSETABLE, then sets the plugin
      // folder; this must come before the repository is built.
      plugins("navigator/SamplePlugin.class", "BROWSETABLE");
      // Builds the repository on the event thread before start, so the frame that start creates
      // has the plug-in's toolbar button and menu item.
      onEdt(() -> new PluginRepository());
      NavigatorFrame frame = start();
      // The toolbar button has no text to match, so it is found by the hover help that
      // SamplePlugin returns.
      assertTrue(find(frame, AbstractButton.class, b -> "Sample plug-in".equals(b.getToolTipText())) != null);
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      NavObject employee = table(frame, "EMPLOYEE");
      NavAction[] actions = onEdt(() -> employee.getPopupActions());
      // Checks the popup order: Alter first, Browse second, the plug-in's action last. The whole
      // array is printed when the order differs.
      assertTrue(actions[0] instanceof AlterTable && actions[1] instanceof BrowseTable
         && actions[actions.length - 1] instanceof PluginMenuAction, java.util.Arrays.toString(actions));
      // The plug-in's message title is built from the action command, so this checks that the
      // command carries the schema-qualified table name.
      run(frame, actions[actions.length - 1], employee);
      window("Plug-in used on DB2ADMIN.EMPLOYEE");
      run(frame, actions[1], employee);
      Window browse = window("Sample Contents - DB2ADMIN.EMPLOYEE");
      // rows gives -1 until a JTable exists, so the poll continues until the browse window has a
      // table with six rows.
      waitFor("the rows of EMPLOYEE", () -> rows(browse) == 6);
      onEdt(() ->
      {
         // Disposed on the event thread before Alter runs, so only the Alter window is open when
         // the columns are counted.
         browse.dispose();
         return null;
      });
      run(frame, actions[0], employee);
      // The Alter window lists the table's columns in its JTable, and ten are expected.
      waitFor("the columns of EMPLOYEE", () -> rows(window("DB2ADMIN.EMPLOYEE")) == 10);
   }

   @Test
   void aCorruptPluginFileGivesDBA1006() throws Exception
   {
      plugins();
      // Replaces the valid zip with plain text, so reading it as a zip must fail.
      java.nio.file.Files.write(new File(dir, "db2plug.zip").toPath(), "not a zip".getBytes());
      // Built off the test thread, so if reporting the error waits for an answer, the test can
      // still find the message and press OK.
      new Thread(() -> new PluginRepository()).start();
      Window message = window("DB2 Message");
      // Passes whether the file name is in a label or a text component. String.valueOf turns a
      // null label text into "null", so no exception is thrown.
      assertTrue(find(message, JLabel.class, l -> String.valueOf(l.getText()).contains("db2plug.zip")) != null
         || find(message, javax.swing.text.JTextComponent.class, t -> t.getText().contains("db2plug.zip")) != null);
      press(message, "OK");
      waitFor("the message closed", () -> !message.isShowing());
   }

   @Test
   void theNextStartPutsTheWindowWhereItWasAtShutDown()
   {
      // The profile is stored in the test's own folder, and the same folder is read back by the
      // second start.
      System.setProperty("db2.profile.dir", dir.getPath());
      NavigatorFrame frame = start();
      onEdt(() ->
      {
         frame.setBounds(40, 50, 640, 480);
         return null;
      });
      onEdt(() ->
      {
         // Shutting down the tools stores the window settings. A null event is enough to run the
         // action.
         new ShutdownToolsAction(frame).actionPerformed(null);
         return null;
      });
      // Polls for the key "bkbase" plus the class name, because storing may finish after
      // actionPerformed returns.
      waitFor("the settings stored", () -> new common.Profile(db2_udb.Host.getSingleInstance())
         .getObject("bkbase" + WindowSettings.class.getName()) != null);
      stop();
      // Clears WindowSettings' runtime statics before the second start, so the placement has to
      // come from the stored profile.
      WindowSettings.resetRuntimeStatics();
      NavigatorFrame next = start();
      // Polled, because the stored bounds may be applied after start returns.
      waitFor("the frame where it was", () -> next.getBounds().equals(new java.awt.Rectangle(40, 50, 640, 480)));
   }

   @Test
   void aStartWithUnreadableWindowPlacesStillOpensTheWindow()
   {
      System.setProperty("db2.profile.dir", dir.getPath());
      // Stores a plain string under the window-settings key, so the stored placement cannot be
      // read.
      new common.Profile(db2_udb.Host.getSingleInstance()).putObject("bkbase" + WindowSettings.class.getName(), "no places");
      WindowSettings.resetRuntimeStatics();
      // Fails after 60 seconds instead of hanging if the start waits on the unreadable settings.
      NavigatorFrame frame = assertTimeoutPreemptively(java.time.Duration.ofSeconds(60), () -> start());
      waitFor("the frame", frame::isShowing);
   }

   @Test
   void shutDownToolsAsksWhileObjectsAreLockedThenClosesEveryWindow()
   {
      NavigatorFrame frame = start();
      onEdt(() ->
      {
         // Opens the legend tool, so a second window exists whose closing can be checked.
         frame.getRegistry().switchTo(NavigatorRegistry.LEGEND);
         return null;
      });
      Window legend = onEdt(() -> frame.getRegistry().getTool(NavigatorRegistry.LEGEND));
      // An anonymous implementation with no members serves as the locked object, and this test is
      // the lock's owner.
      LockObjectInterface object = new LockObjectInterface() {};
      LockManager.lockForDrop(object, this);
      try
      {
         // Queued with invokeLater rather than waited for, because the action asks a question that
         // the test thread has to answer.
         javax.swing.SwingUtilities.invokeLater(() -> new ShutdownToolsAction(frame).actionPerformed(null));
         Window question = window("DB2 Message");
         press(question, "No");
         waitFor("the question answered", () -> !question.isShowing());
         // After the No answer, both the frame and the legend must still be showing.
         assertTrue(onEdt(() -> frame.isShowing() && legend.isShowing()));
         javax.swing.SwingUtilities.invokeLater(() -> new ShutdownToolsAction(frame).actionPerformed(null));
         press(window("DB2 Message"), "Yes");
         waitFor("every window closed", () -> !frame.isShowing() && !legend.isShowing());
      }
      finally
      {
         // Released in finally, so a failed assertion never leaves the drop lock held for later
         // tests.
         LockManager.unlockFromDrop(object, this);
      }
   }

   @Test
   void exitClosesTheControlCenterAndItsChildWindows()
   {
      NavigatorFrame frame = start();
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      NavObject employee = table(frame, "EMPLOYEE");
      // Opens an Alter window as a child of the frame, so the test can check that it closes along
      // with the frame.
      run(frame, new AlterTable(), employee);
      Window alter = window("DB2ADMIN.EMPLOYEE");
      onEdt(() ->
      {
         new NavigatorExitAction(frame).actionPerformed(null);
         return null;
      });
      waitFor("the Control Center and its child closed", () -> !frame.isShowing() && !alter.isShowing());
   }

   @Test
   void theDefaultUserIdIsUsedByTheConnectionsAndShownInTheTitle() throws Exception
   {
      NavigatorFrame frame = start();
      TreePath sample = select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE");
      // The selected tree node's model is the Database that the connection below is opened for.
      Database db = (Database) ((NavigatorTreeNode) sample.getLastPathComponent()).getModel();
      // Saved so that finally can restore the account the tests normally run under.
      String user = System.getProperty("user.name");
      setUser(frame, "db2admin", "db2admin");
      try
      {
         assertTrue(frame.getTitle().endsWith("db2admin"), frame.getTitle());
         try (java.sql.Connection c = db2_udb.Host.getSingleInstance().getConnection(db))
         {
            // The connection must log in as the default user just set, reported in upper case.
            assertEquals("DB2ADMIN", c.getMetaData().getUserName());
         }
      }
      finally
      {
         // Restores the saved user with an empty password even if an assertion above failed.
         setUser(frame, user, "");
      }
      assertTrue(frame.getTitle().endsWith(user), frame.getTitle());
   }

   /** gives the user id and password through Control Center > Set Default User ID and Password */
   private void setUser(NavigatorFrame frame, String user, String password)
   {
      // The menu item and the dialog share this pool string, so one lookup finds both.
      String title = NavStringPool.get(NavStringPoolValues.NAV_SET_DEFAULT_USERID_TITLE);
      JMenuItem item = find(frame.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class, i -> title.equals(i.getText()));
      javax.swing.SwingUtilities.invokeLater(item::doClick);
      Container dialog = window(title);
      onEdt(() ->
      {
         // JPasswordField is a JTextField, so the user-id field is the first text field that is
         // not a password field.
         find(dialog, JTextField.class, f -> !(f instanceof JPasswordField)).setText(user);
         find(dialog, JPasswordField.class, f -> true).setText(password);
         return null;
      });
      press(dialog, "OK");
      // The title ending with the new user shows that the dialog's OK took effect.
      waitFor("the title with " + user, () -> frame.getTitle().endsWith(user));
   }

   /** the object of the name that the details pane lists */
   private static NavObject table(NavigatorFrame frame, String name)
   {
      return onEdt(() ->
      {
         // Reads the details pane on the event thread and returns null when no listed object has
         // the name.
         for (Object o : frame.getContainer().getAllObjects())
            if (((NavObject) o).getName().equals(name))
               return (NavObject) o;
         return null;
      });
   }

   /** runs the action on the object as its popup menu item does */
   private static void run(NavigatorFrame frame, NavAction action, NavObject object)
   {
      // Builds the context a popup item gives: an event from the frame, the frame, the object, and
      // that object as the only data item. Queued, so a window opened by the action cannot block
      // the test.
      javax.swing.SwingUtilities.invokeLater(() -> action.actionPerformedInContext(new ObjectActionContext(
         new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ""), frame, object, new ObjectDataInterface[] { (ObjectDataInterface) object })));
   }

   /** the number of rows of the window's table */
   private static int rows(Window w)
   {
      JTable table = find(w, JTable.class, t -> true);
      // -1 when the window has no table yet; waitFor callers treat that as not ready.
      return table == null ? -1 : onEdt(() -> table.getRowCount());
   }

   /** writes a db2plug.zip with the entries (a name with no content) in the test's folder */
   private void plugins(String... entries) throws Exception
   {
      // Each entry is opened and closed at once, so it has no content; with no entries, the zip is
      // empty.
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "db2plug.zip"))))
      {
         for (String entry : entries)
         {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
         }
      }
      System.setProperty("db2.plugin.dir", dir.getPath());
   }
}

/**
 * A Control Center plug-in as a db2plug.zip names it: a toolbar button and, on every
 * table, a menu item; each shows a message naming what it was used on.
 */
class SamplePlugin implements CCExtension
{
   public CCObject[] getObjects()
   {
      return new CCObject[] { new CCObject()
      {
         public CCMenuAction[] getMenuActions()
         {
            return new CCMenuAction[] { new CCMenuAction()
            {
               public void actionPerformed(ActionEvent e)
               {
                  // The message title carries the action command, so the test can see which object
                  // the action was used on.
                  show("Plug-in used on " + e.getActionCommand());
               }

               public String getMenuText()
               {
                  return "Sample plug-in";
               }
            } };
         }

         public String getName()
         {
            return null;
         }

         public int getType()
         {
            return 7;
         }

         public boolean isConfigurable()
         {
            return true;
         }

         public boolean isEditable()
         {
            return true;
         }
      } };
   }

   public CCToolbarAction[] getToolbarActions()
   {
      return new CCToolbarAction[] { new CCToolbarAction()
      {
         public void actionPerformed(ActionEvent e)
         {
            show("Plug-in button pressed");
         }

         public String getHoverHelpText()
         {
            return "Sample plug-in";
         }

         public ImageIcon getIcon()
         {
            // Paints a solid red 16×16 image, so the button has an icon without needing an image
            // file.
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(Color.RED);
            g.fillRect(0, 0, 16, 16);
            return new ImageIcon(image);
         }
      } };
   }

   private static void show(String text)
   {
      javax.swing.JDialog dialog = new JOptionPane(text).createDialog(text);
      // createDialog gives a modal dialog; making it non-modal lets setVisible return, so neither
      // the caller nor the event thread waits on the message.
      dialog.setModal(false);
      dialog.setVisible(true);
   }
}
