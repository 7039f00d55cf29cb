/*
 * tests filtering of the SAMPLE folders and the Show Related dialog through the navigator frame.
 * Tests select a folder with select and folder, open dialogs from the tree's popup menu or by
 * posting actions with later, find the resulting windows with waitForWindow, then wait on the
 * details listing. The filter setting and each folder's prefilter criteria persist across tests,
 * so close turns the setting off and clears the criteria of Tables, Views and Indexes before stop.
 * path finds tree nodes by name without selecting them, so close and the prefilter tests can reach
 * nodes without triggering a selection.
 */
package navigator;

import static navigator.ControlCenterFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.MessageDialog;
import common.ObjectActionContext;
import common.ObjectDataInterface;
import common.ShowSQLDialog;

import db2_udb.AlterTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FilterAndShowRelatedTest
{
   /**
    * the tree names from the root down to the SAMPLE database; folder appends one folder name to
    * them.
    */
   private static final String[] SAMPLE = { "LOCAL", "Instances", "DB2", "Databases", "SAMPLE" };
   /**
    * the details of Tables when nothing is filtered out, in listing order; tests compare with
    * equals, so the order matters.
    */
   private static final List<String> ALL_TABLES =
      Arrays.asList("DEPARTMENT", "EMPLOYEE", "EMP_ACT", "PROJECT", "CUSTOMER", "ORDERS");

   private NavigatorFrame frame;

   @BeforeEach
   void open()
   {
      frame = start();
   }

   @AfterEach
   void close()
   {
      onEdt(() ->
      {
         // the prefilter setting is switched off first, so the criteria cleared below cannot make
         // a folder ask for new ones.
         ToolsSettingsObject.getSingleInstance().setToolSetting(ToolsSettingsObject.FILTER_SETTING, ToolsSettingsObject.FALSE);
         return null;
      });
      // folder is a fresh variable on each pass of the enhanced for, so each lambda captures its
      // own name.
      for (String folder : new String[] { "Tables", "Views", "Indexes" })
         onEdt(() ->
         {
            ((NavigatorTreeNode) path(folder).getLastPathComponent()).getModel().setPrefilterCriteria(null);
            return null;
         });
      stop();
   }

   @Test
   void cannedFilterListsOnlyTheMatchingTablesAndRemoveFilterBringsAllBack()
   {
      TreePath tables = select(frame, folder("Tables"));
      FilterPropertiesDialog dialog = openFilter(tables);
      onEdt(() ->
      {
         // field 1 in valueFields order is the canned value that takes the schema name here; field
         // order is the dialog's component order, top to bottom.
         valueFields(dialog).get(1).setText("SALES");
         return null;
      });
      press(dialog, "Count");
      // Count reports the number of matching tables in the status area; 2 stands for CUSTOMER and
      // ORDERS.
      waitFor("the count", () -> dialog.getStatusArea().getText().endsWith("2"));
      press(dialog, "OK");
      waitFor("the filtered tables", () -> details(frame).equals(Arrays.asList("CUSTOMER", "ORDERS")));
      // Remove Filter is taken from the same folder's popup and must bring back the six tables in
      // their unfiltered order.
      popup(tables, NvStringPool.get(NvStringPoolValues.NV_REMOVE_FILTER_ACTION));
      waitFor("all tables", () -> details(frame).equals(ALL_TABLES));
   }

   @Test
   void freeformClauseFiltersAWrongOneIsAnsweredWithAMessageAndAnEmptyOneFiltersNothingOut()
   {
      TreePath tables = select(frame, folder("Tables"));
      // the free-form page takes the clause as written, so only the two names starting with EMP
      // remain.
      freeform(openFilter(tables), "TABNAME LIKE 'EMP%'");
      waitFor("the tables named EMP...", () -> details(frame).equals(Arrays.asList("EMPLOYEE", "EMP_ACT")));
      // an incomplete clause is answered with a MessageDialog whose text mentions SYSCAT.TABLES.
      // After Cancel the earlier EMP filter must still hold, so a failing clause leaves the last
      // good filter in place.
      freeform(openFilter(tables), "TABNAME LIKE");
      MessageDialog message = waitForWindow(MessageDialog.class);
      assertTrue(text(message).contains("SYSCAT.TABLES"), text(message));
      press(message, "Cancel");
      waitFor("the message to go", () -> !message.isShowing());
      assertEquals(Arrays.asList("EMPLOYEE", "EMP_ACT"), details(frame));
      // an empty clause filters nothing out and restores all six tables.
      freeform(openFilter(tables), "");
      waitFor("all tables", () -> details(frame).equals(ALL_TABLES));
   }

   @Test
   void emptyValuesFilterNothingOut()
   {
      TreePath tables = select(frame, folder("Tables"));
      FilterPropertiesDialog dialog = openFilter(tables);
      // OK with every value field empty closes the dialog and must list all tables, the same as
      // having no filter.
      press(dialog, "OK");
      waitFor("the dialog to close", () -> !dialog.isShowing());
      waitFor("all tables", () -> details(frame).equals(ALL_TABLES));
   }

   @Test
   void aFolderOverTheFilterCountAsksFirst()
   {
      // with the count at 3 any folder of more than three objects asks for criteria before
      // listing.
      filterOver("3");
      // the count set as text through ToolsSettingsObject is read back as the int 3 through
      // ToolsSettings.
      assertEquals(3, onEdt(() -> ToolsSettings.getSingleInstance(frame).getFilterCount()));
      // field 3 gets EMPLOYEE, and Apply lists the three indexes of that table.
      press(askOnIndexes(3, "EMPLOYEE"), "Apply");
      waitFor("the indexes of EMPLOYEE", () -> details(frame).equals(Arrays.asList("PRIMARY_KEY_7", "XEMP_NAME", "XEMP_PHONE")));

      // Tables holds six objects, over the count of 3, so selecting it asks again; Cancel leaves
      // the node populated but with no objects listed.
      later(() -> frame.getNavigator().getTree().setSelectionPath(path("Tables")));
      press(waitForWindow(PrefilterDialog.class), "Cancel");
      waitFor("no tables", () -> frame.getContainer().getAllObjects().isEmpty()
         && ((NavigatorTreeNode) path("Tables").getLastPathComponent()).isPopulated());

      // refreshing the folder asks once more, and OK with no values lists all six tables.
      later(() -> frame.getNavigator().refresh(path("Tables")));
      press(waitForWindow(PrefilterDialog.class), "OK");
      waitFor("all tables", () -> details(frame).equals(ALL_TABLES));
   }

   @Test
   void enterInThePrefilterAppliesTheFilter()
   {
      filterOver("2");
      PrefilterDialog ask = askOnIndexes(0, "x*");
      // the root pane's default button is what Enter presses, so clicking it stands for Enter. The
      // value x* in field 0 matches every index whose name starts with X, across all tables.
      click(onEdt(() -> ask.getRootPane().getDefaultButton())); // what Enter presses
      waitFor("the X... indexes", () -> details(frame).equals(
         Arrays.asList("XEMP_NAME", "XEMP_PHONE", "XPROJ_DEPT", "XCUST_NAME", "XORD_DATE")));
   }

   @Test
   void showRelatedOnAViewListsTheViewsItReads()
   {
      // a view's page of views lists the views it reads, here VREP_ORDERS for VBIG_ORDERS.
      ShowRelatedDialog dialog = showRelated("Views", "VBIG_ORDERS");
      page(dialog, "Views");
      waitFor("the views it reads", () -> cells(dialog).contains("VREP_ORDERS"));
   }

   @Test
   void showRelatedListsIndexesAndTablesShowsTheSqlAndKeepsAHistory()
   {
      ShowRelatedDialog dialog = showRelated("Tables", "EMPLOYEE");
      waitFor("the related tables", () -> cells(dialog).contains("DEPARTMENT"));
      page(dialog, "Indexes");
      waitFor("the indexes", () -> cells(dialog).contains("XEMP_NAME"));
      // the SQL button opens a ShowSQLDialog whose query reads SYSCAT.INDEXES for the quoted name
      // EMPLOYEE.
      press(dialog, "SQL");
      ShowSQLDialog sql = waitForWindow(ShowSQLDialog.class);
      String query = onEdt(() -> find(sql, JTextArea.class, t -> true).getText());
      assertTrue(query.contains("SYSCAT.INDEXES") && query.contains("'EMPLOYEE'"), query);

      // a right click on a related object shows its own related objects in the same dialog
      NavObject department = object("DEPARTMENT");
      // with the dialog as the context's second argument, the action shows DEPARTMENT in the same
      // dialog, adding it to the history combo box. Its two entries are then DEPARTMENT and
      // EMPLOYEE, and selecting index 1 goes back to EMPLOYEE.
      later(() -> new ShowRelated("Show Related").actionPerformedInContext(
         new ObjectActionContext(null, dialog, department, null)));
      waitFor("DEPARTMENT's related objects", () -> dialog.getTitle().endsWith("DEPARTMENT"));
      JComboBox history = find(dialog, JComboBox.class, c -> true);
      assertEquals(2, (int) onEdt(() -> history.getItemCount()));
      later(() -> history.setSelectedIndex(1));
      waitFor("EMPLOYEE again", () -> dialog.getTitle().endsWith("EMPLOYEE"));

      // Alter on a related object, from the dialog, opens its window once
      later(() -> new AlterTable().actionPerformedInContext(
         new ObjectActionContext(null, dialog, department, new ObjectDataInterface[] { (ObjectDataInterface) department })));
      // the Alter window's title is the Alter Table text, a dash and the object. The count over
      // every showing JDialog whose title starts with that must be exactly 1.
      String alter = NavStringPool.get(NavStringPoolValues.NAV_ALTER_TABLE) + " - ";
      window(alter);
      assertEquals(1, (long) onEdt(() -> Arrays.stream(Window.getWindows())
         .filter(w -> w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().startsWith(alter)).count()));
   }

   /** makes the tools settings ask for criteria for folders of more objects than the count */
   private static void filterOver(String count)
   {
      // both settings are stored as strings; the count is passed as text.
      onEdt(() ->
      {
         ToolsSettingsObject.getSingleInstance().setToolSetting(ToolsSettingsObject.FILTER_SETTING, ToolsSettingsObject.TRUE);
         ToolsSettingsObject.getSingleInstance().setToolSetting(ToolsSettingsObject.FILTER_COUNT, count);
         return null;
      });
   }

   /** selects Indexes, waits for the prefilter dialog and types the value in its canned field */
   private PrefilterDialog askOnIndexes(int field, String value)
   {
      // later posts the selection and returns at once, so the prefilter dialog is found by
      // polling, not by a return value. The field index counts over valueFields of the whole
      // dialog.
      later(() -> frame.getNavigator().getTree().setSelectionPath(path("Indexes")));
      PrefilterDialog ask = waitForWindow(PrefilterDialog.class);
      onEdt(() ->
      {
         valueFields(ask).get(field).setText(value);
         return null;
      });
      return ask;
   }

   /** selects the folder of SAMPLE and opens Show Related on its object */
   private ShowRelatedDialog showRelated(String folderName, String objectName)
   {
      select(frame, folder(folderName));
      NavObject o = object(objectName);
      // later is used because actionPerformed opens the dialog, and this returns before that
      // happens; waitForWindow then picks it up.
      later(() -> new ShowRelated("Show Related").actionPerformed(null, o, null, frame));
      return waitForWindow(ShowRelatedDialog.class);
   }

   /** shows the dialog's page of related objects of the title */
   private static void page(ShowRelatedDialog dialog, String title)
   {
      JTabbedPane tabs = find(dialog, JTabbedPane.class, t -> true);
      onEdt(() ->
      {
         // indexOfTab gives -1 for an unknown title, and JTabbedPane takes -1 as no page selected.
         tabs.setSelectedIndex(tabs.indexOfTab(title));
         return null;
      });
   }

   private static String[] folder(String name)
   {
      // Arrays.copyOf pads the extra slot with null, which the name replaces; folder("Tables")
      // ends with SAMPLE, Tables.
      String[] names = Arrays.copyOf(SAMPLE, SAMPLE.length + 1);
      names[SAMPLE.length] = name;
      return names;
   }

   /** the tree path of a folder of SAMPLE, without selecting it */
   private TreePath path(String folderName)
   {
      return onEdt(() ->
      {
         // each name is matched against the children of the last node found; a name with no match
         // leaves the path where it was, so the result then ends at that ancestor.
         javax.swing.tree.TreeModel model = frame.getNavigator().getTree().getModel();
         TreePath p = new TreePath(model.getRoot());
         for (String name : folder(folderName))
         {
            Object parent = p.getLastPathComponent();
            for (int i = 0; i < model.getChildCount(parent); i++)
               if (name.equals(((NavigatorTreeNode) model.getChild(parent, i)).getModel().getName()))
               {
                  p = p.pathByAddingChild(model.getChild(parent, i));
                  break;
               }
         }
         return p;
      });
   }

   private NavObject object(String name)
   {
      // only the objects listed for the selected folder are searched, so the folder must be
      // selected first, as showRelated does; a missing name ends the test with an AssertionError.
      return onEdt(() ->
      {
         for (Object o : frame.getContainer().getAllObjects())
            if (name.equals(((NavObject) o).getName()))
               return (NavObject) o;
         throw new AssertionError("no " + name);
      });
   }

   /** clicks the item of the tree's popup on the node */
   private void popup(TreePath path, String item)
   {
      NavTree tree = frame.getNavigator().getTree();
      JMenuItem menuItem = onEdt(() ->
      {
         // the tree's popup is built for its selection, so the node is selected before its menu is
         // read.
         tree.setSelectionPath(path);
         for (Component c : tree.getSelectedMenu().getComponents())
            if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText()))
               return (JMenuItem) c;
         throw new AssertionError("no " + item);
      });
      // doClick is posted with later, so this returns before the item's action runs; callers then
      // poll for the window it opens.
      later(menuItem::doClick);
   }

   private FilterPropertiesDialog openFilter(TreePath path)
   {
      popup(path, NvStringPool.get(NvStringPoolValues.NV_FILTER_ACTION));
      return waitForWindow(FilterPropertiesDialog.class);
   }

   private static void freeform(FilterPropertiesDialog dialog, String clause)
   {
      onEdt(() ->
      {
         // page index 1 is the free-form page, and its first text area takes the clause.
         find(dialog, JTabbedPane.class, t -> true).setSelectedIndex(1);
         find(dialog, JTextArea.class, t -> true).setText(clause);
         return null;
      });
      press(dialog, "OK");
      waitFor("the dialog to close", () -> !dialog.isShowing());
   }

   /** the value fields of the canned page, top to bottom */
   private static List<JTextField> valueFields(Container c)
   {
      // depth-first over the components in order, so indexes follow the dialog's layout order.
      List<JTextField> fields = new ArrayList<>();
      collect(c, fields);
      return fields;
   }

   private static void collect(Container c, List<JTextField> fields)
   {
      for (Component child : c.getComponents())
      {
         // an editable JComboBox holds its editor as a JTextField child, so fields inside combo
         // boxes are skipped and combo boxes are not searched.
         if (child instanceof JTextField && !(child.getParent() instanceof JComboBox))
            fields.add((JTextField) child);
         else if (child instanceof Container && !(child instanceof JComboBox))
            collect((Container) child, fields);
      }
   }

   private static <T extends Window> T waitForWindow(Class<T> type)
   {
      // each poll keeps the last showing window of the type, so with several open the last one
      // listed is returned.
      AtomicReference<T> found = new AtomicReference<>();
      waitFor("a " + type.getSimpleName(), () ->
      {
         for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
               found.set(type.cast(w));
         return found.get() != null;
      });
      return found.get();
   }

   private static String text(Container c)
   {
      // joins the first label mentioning SYSCAT with the first text area's text; either is left
      // out when absent, so the MessageDialog check works whichever one holds the message.
      return onEdt(() ->
      {
         StringBuilder b = new StringBuilder();
         JLabel label = find(c, JLabel.class, l -> l.getText() != null && l.getText().contains("SYSCAT"));
         JTextArea area = find(c, JTextArea.class, a -> true);
         b.append(label == null ? "" : label.getText()).append(area == null ? "" : area.getText());
         return b.toString();
      });
   }

   /** the texts of the cells of the related objects' table on the selected page */
   private static String cells(ShowRelatedDialog dialog)
   {
      JTabbedPane tabs = find(dialog, JTabbedPane.class, t -> true);
      return onEdt(() ->
      {
         // the table on the selected page may be missing, which gives an empty string. Cells are
         // joined with spaces, so callers test with contains.
         JTable table = find((Container) tabs.getSelectedComponent(), JTable.class, t -> true);
         StringBuilder b = new StringBuilder();
         for (int r = 0; table != null && r < table.getRowCount(); r++)
            for (int col = 0; col < table.getColumnCount(); col++)
               b.append(table.getValueAt(r, col)).append(' ');
         return b.toString();
      });
   }

   private static void later(Runnable r)
   {
      // SwingUtilities.invokeLater queues the runnable on the event dispatch thread and returns
      // without waiting for it.
      SwingUtilities.invokeLater(r);
   }
}
