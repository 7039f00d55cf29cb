/*
 * Each test starts with the TOOLS_SETTINGS table emptied and the cached settings singleton
 * forgotten. It opens the Tools Settings notebook, changes one control, and checks what a reopen
 * or a restart reads back from the server. reopen and restart both call forget, which clears the
 * singleton by reflection, so values must come from the server rather than memory. Server tables
 * are read and written over JDBC through db2.admin.url. close undoes what tests change: the trace
 * sink, trace state, stored settings and the instance's started flag.
 */
package navigator;

import static navigator.ControlCenterFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.db2.tools.common.CommonTrace;

import common.TimeSpinButton;

import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tools Settings: each page keeps a change on the server, and what the settings change. */
class ToolsSettingsTest
{
   /**
    * restart replaces the frame, so tests must use this field, not a local copy, after restarting.
    */
   private NavigatorFrame frame;

   @BeforeEach
   void open() throws Exception
   {
      // Rows are deleted before forget, so the singleton built next finds nothing stored for the
      // user.
      sql("DELETE FROM DB2DAS.TOOLS_SETTINGS");
      forget();
      frame = start();
   }

   @AfterEach
   void close() throws Exception
   {
      stop();
      // Undoes trace state that the trace test may have switched on, so later tests start without
      // it.
      CommonTrace.sink = null;
      NavTrace.clear(1);
      sql("DELETE FROM DB2DAS.TOOLS_SETTINGS");
      // Puts back the started flag that the automatic-start test clears.
      sql("UPDATE DB2DAS.INSTANCES SET STARTED = TRUE WHERE INSTANCE_NAME = 'DB2'");
      forget();
   }

   @Test
   void generalPageKeepsTheFilterCount()
   {
      // The filter-count field is found by its default text, 500.
      JTextField count = find(notebook(), JTextField.class, f -> "500".equals(f.getText()));
      // Only the text is set and no action event is posted, so storing must follow from the text
      // change alone.
      onEdt(() -> { count.setText("123"); return null; });
      assertEquals("123", find(reopen(), JTextField.class, f -> "123".equals(f.getText())).getText());
   }

   @Test
   void alertPageKeepsNever()
   {
      click(notebook(), NavStringPool.get(NavStringPoolValues.NAV_NEVER));
      assertTrue(button(reopen(), NavStringPool.get(NavStringPoolValues.NAV_NEVER)).isSelected());
   }

   @Test
   void replicationPageKeepsCreateTarget()
   {
      click(notebook(), NavStringPool.get(NavStringPoolValues.NAV_CREATE_TARGET_TABLES));
      assertTrue(button(reopen(), NavStringPool.get(NavStringPoolValues.NAV_CREATE_TARGET_TABLES)).isSelected());
   }

   @Test
   void nodeStatusPageKeepsTheBeep()
   {
      click(notebook(), NavStringPool.get(NavStringPoolValues.NAV_BEEP));
      assertTrue(button(reopen(), NavStringPool.get(NavStringPoolValues.NAV_BEEP)).isSelected());
   }

   @Test
   void fontsPageKeepsTheMenuSize()
   {
      // The font-size combo is the one offering 17 among its items.
      JComboBox size = find(notebook(), JComboBox.class, c -> hasItem(c, "17"));
      onEdt(() -> { size.setSelectedItem("17"); return null; });
      // Selecting the size stores it right away, before any reopen.
      assertEquals("17", ToolsSettingsObject.getToolSetting(ToolsSettingsObject.MENU_SIZE));
      assertEquals("17", find(reopen(), JComboBox.class, c -> hasItem(c, "17")).getSelectedItem());
   }

   @Test
   void os390PageKeepsEditUtilityId()
   {
      click(notebook(), NvStringPool.get(NvStringPoolValues.NV_CC390_EDIT_UTILITY_ID));
      assertTrue(button(reopen(), NvStringPool.get(NvStringPoolValues.NV_CC390_EDIT_UTILITY_ID)).isSelected());
   }

   @Test
   void startDb2AutomaticallyStartsTheInstanceAtTheNextStart() throws Exception
   {
      // Marks the instance stopped, so only the automatic start can set the flag back.
      sql("UPDATE DB2DAS.INSTANCES SET STARTED = FALSE WHERE INSTANCE_NAME = 'DB2'");
      click(notebook(), NavStringPool.get(NavStringPoolValues.NAV_AUTOMATICALLY_START_DB2));
      restart();
      waitFor("DB2 started", () -> "TRUE".equalsIgnoreCase(query("SELECT STARTED FROM DB2DAS.INSTANCES WHERE INSTANCE_NAME = 'DB2'")));
   }

   @Test
   void traceSettingTurnsTraceOnAndSendsItsLinesToTheServerUntilShutdown() throws Exception
   {
      // Baseline count, so the wait below sees only lines added by this test.
      int before = Integer.parseInt(query("SELECT COUNT(*) FROM DB2DAS.TRACES"));
      click(notebook(), NavStringPool.get(NavStringPoolValues.NAV_ADD_TRACE_TO_DB2TRACE));
      restart();
      assertTrue(NavTrace.isTrace());
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      waitFor("trace lines on the server", () -> Integer.parseInt(query("SELECT COUNT(*) FROM DB2DAS.TRACES")) > before);
      javax.swing.SwingUtilities.invokeLater(() -> new ShutdownToolsAction(frame).actionPerformed(null));
      Thread after = new Thread(() ->   // shutdown, then more lines than the stopped trace store's queue holds
      {
         // Checks every 50 ms until shutdown has disposed the frame.
         while (frame.isDisplayable())
            java.util.concurrent.locks.LockSupport.parkNanos(50000000L);
         // Forty trace objects and writes after shutdown; if either one blocks, the thread is
         // still alive after the join.
         for (int i = 0; i < 40; i++)
         {
            new NavTrace(this, "afterShutdown");
            TraceRepository.writeTrace("a line written as the store stops");
         }
      });
      // A daemon thread, so if it stays stuck it does not keep the JVM from exiting.
      after.setDaemon(true);
      after.start();
      after.join(60000);   // the shutdown itself may wait up to 10 s for the window settings
      assertFalse(after.isAlive(), "the shutdown or the lines after it wait for the stopped trace store");
   }

   @Test
   void settingsStoredInAnOlderFormatOrCutShortGetTheDefaultsOfTheOthers() throws Exception
   {
      ToolsSettingsObject ts = ToolsSettingsObject.getSingleInstance();
      // Gives the filter count a known value, so it can be recognised after the stored string is
      // cut short.
      onEdt(() -> { ts.setToolSetting(ToolsSettingsObject.FILTER_COUNT, "77"); return null; });
      // The stored settings are one string of "^"-separated fields, read by position.
      String[] fields = query("SELECT SETTINGS FROM DB2DAS.TOOLS_SETTINGS").split("\\^");
      // the fields up to the substitute file, as an older version stored them; then up to the text colour
      for (String stored : new String[] { String.join("^", Arrays.copyOf(fields, 4)), String.join("^", Arrays.copyOf(fields, 13)) + "^" })
      {
         // Writes each shortened form back to the server; the first keeps 4 fields and the second
         // keeps 13 plus a trailing "^".
         sql("UPDATE DB2DAS.TOOLS_SETTINGS SET SETTINGS = '" + stored + "'");
         forget();
         assertEquals("77", ToolsSettingsObject.getToolSetting(ToolsSettingsObject.FILTER_COUNT));
         // This field lies past the kept ones in both forms, so it must come back as its default,
         // "1".
         assertEquals("1", ToolsSettingsObject.getToolSetting(ToolsSettingsObject.COMMAND_CENTER_CACHE_SIZE_IN_USE));
      }
      // Saving after reading a short form has to write every field, so no "null" may appear in the
      // stored string.
      onEdt(() -> { ToolsSettingsObject.getSingleInstance().setToolSetting(ToolsSettingsObject.FILTER_COUNT, "78"); return null; });
      assertFalse(query("SELECT SETTINGS FROM DB2DAS.TOOLS_SETTINGS").contains("null"));
   }

   @Test
   void infopopsFollowTheSettingAtTheNextStart()
   {
      // The check box toggles: the first click turns infopops on and the second turns them off,
      // each checked after a restart.
      click(notebook(), NvStringPool.get(NvStringPoolValues.NV_TS_INFOPOPS));
      restart();
      assertTrue(ToolTipManager.sharedInstance().isEnabled());
      click(notebook(), NvStringPool.get(NvStringPoolValues.NV_TS_INFOPOPS));
      restart();
      assertFalse(ToolTipManager.sharedInstance().isEnabled());
   }

   @Test
   void menuAndTextFontsApplyAtTheNextStart()
   {
      ToolsSettingsObject ts = ToolsSettingsObject.getSingleInstance();
      onEdt(() -> { ts.setToolSetting(ToolsSettingsObject.MENU_FONT, "Serif"); ts.setToolSetting(ToolsSettingsObject.MENU_SIZE, "19"); return null; });
      restart();
      // The font is read from the first menu of the new frame that restart created.
      java.awt.Font f = onEdt(() -> frame.getJMenuBar().getMenu(0).getFont());
      assertEquals("Serif", f.getName());
      assertEquals(19, f.getSize());
   }

   @Test
   void nodeStatusReportingMonitorsThePartitionedInstance() throws Exception
   {
      select(frame, "LOCAL", "Instances");
      Container page = notebook();
      // Reporting starts enabled, so this first click disables it and the reflected monitored list
      // must be empty.
      click(page, NavStringPool.get(NavStringPoolValues.NAV_ENABLE_REPORTING));   // off
      assertEquals(0, monitored().size());
      click(page, NavStringPool.get(NavStringPoolValues.NAV_ENABLE_REPORTING));   // on
      // After re-enabling, exactly one instance, DB2MPP, must be monitored; this is polled because
      // monitoring may start later.
      waitFor("DB2MPP monitored", () -> monitored().size() == 1 && "DB2MPP".equals(((NavObject) monitored().get(0)).getName()));
   }

   @Test
   void intervalUnderTenSecondsIsRaisedToTheMinimumAndStoredSo()
   {
      TimeSpinButton interval = find(notebook(), TimeSpinButton.class, t -> true);
      JTextField field = find(interval, JTextField.class, t -> true);
      // A valid 30-second value first, then 5 seconds, each committed by an action event; the
      // second is under the minimum.
      onEdt(() -> { field.setText("00:00:30"); field.postActionEvent(); field.setText("00:00:05"); field.postActionEvent(); return null; });
      // The 5-second entry is raised to 10 seconds, and reopening shows the raised value was
      // stored.
      assertEquals("00:00:10", onEdt(() -> interval.getStringValue()));
      assertEquals("00:00:10", find(reopen(), TimeSpinButton.class, t -> true).getStringValue());
   }

   @Test
   void missingMenuFontFallsBackToSansSerifAndSaysSo()
   {
      ToolsSettingsObject ts = ToolsSettingsObject.getSingleInstance();
      // A font name the system cannot provide.
      onEdt(() -> { ts.setToolSetting(ToolsSettingsObject.MENU_FONT, "NoSuchFont"); return null; });
      Container notebook = reopen();
      // Opening the notebook replaces the missing font with SansSerif in the stored settings.
      assertEquals("SansSerif", ToolsSettingsObject.getToolSetting(ToolsSettingsObject.MENU_FONT));
      assertTrue(find(notebook, JLabel.class, l -> NavStringPool.get(NavStringPoolValues.NAV_MENU_FONT_UNAVAILABLE_INFO).equals(l.getText())) != null);
   }

   // ---- helpers

   /** opens Tools Settings as the Tools menu does */
   private Container notebook()
   {
      // Opened on the event thread, and the window is then found by its pooled title.
      onEdt(() -> { new ToolsSettingsAction().actionPerformed(null); return null; });
      return window(NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS));
   }

   /** closes the notebook, forgets what was read, and opens it again: the pages show what the server holds */
   private Container reopen()
   {
      onEdt(() ->
      {
         // Disposes every open notebook, so window below finds only the new one.
         for (Window w : Window.getWindows())
            if (w instanceof ToolsSettings)
               w.dispose();
         return null;
      });
      forget();
      // Builds the singleton again from the server before the notebook reads it.
      ToolsSettingsObject.getSingleInstance();
      return notebook();
   }

   /** a new start of the Control Center, reading the settings afresh */
   private void restart()
   {
      stop();
      forget();
      frame = start();
   }

   /** the settings objects forgotten, kept from the collector: finalizing one clears the host that the next one uses */
   private static final java.util.List<Object> forgotten = new java.util.ArrayList<>();

   private static void forget()
   {
      onEdt(() ->
      {
         // Clears the notebook's statics, then reads the private singleton field, keeps its value
         // in forgotten and sets the field to null, so the next getSingleInstance reads from the
         // server.
         ToolsSettings.resetRuntimeStatics();
         java.lang.reflect.Field f = ToolsSettingsObject.class.getDeclaredField("toolsSettingsObject");
         f.setAccessible(true);
         forgotten.add(f.get(null));
         f.set(null, null);
         return null;
      });
   }

   private static AbstractButton button(Container c, String text)
   {
      AbstractButton b = find(c, AbstractButton.class, x -> text.equals(x.getText()));
      // Fails with the missing text named, instead of a NullPointerException later.
      assertTrue(b != null, "no " + text);
      return b;
   }

   private static void click(Container c, String text)
   {
      AbstractButton b = button(c, text);
      onEdt(() -> { b.doClick(); return null; });
   }

   private static boolean hasItem(JComboBox c, Object item)
   {
      for (int i = 0; i < c.getItemCount(); i++)
         if (item.equals(c.getItemAt(i)))
            return true;
      return false;
   }

   private static Vector monitored()
   {
      try
      {
         // Reads the static monitored vector of perfmon.StartNodeMonitor; reflection errors are
         // rethrown unchecked, so this can be called from lambdas.
         java.lang.reflect.Field f = Class.forName("perfmon.StartNodeMonitor").getDeclaredField("monitored");
         f.setAccessible(true);
         return (Vector) f.get(null);
      }
      catch (ReflectiveOperationException e)
      {
         throw new RuntimeException(e);
      }
   }

   private static void sql(String sql) throws Exception
   {
      // Each call opens and closes its own connection from db2.admin.url, independent of the
      // Control Center's connections.
      try (Connection c = DriverManager.getConnection(System.getProperty("db2.admin.url")); Statement s = c.createStatement())
      {
         s.executeUpdate(sql);
      }
   }

   private static String query(String sql)
   {
      try (Connection c = DriverManager.getConnection(System.getProperty("db2.admin.url")); Statement s = c.createStatement();
           ResultSet r = s.executeQuery(sql))
      {
         // Returns the first column of the first row as a string; callers ask for one-row results.
         r.next();
         return r.getString(1);
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
   }
}
