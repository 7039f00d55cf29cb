/*
 * drives the Edit, View and Help menus of the navigator frame against the SAMPLE Tables folder,
 * which openTables selects before every test. The details table kept from that folder is what rows
 * and selectedRow read, and close calls stop after each test. A typical test clicks a menu item,
 * finds the dialog it opens by title, fills or presses its controls, then hands a condition on the
 * table or the windows to waitFor. Reads of Swing state go through onEdt, and the helpers dialog
 * and another locate the windows a command opens.
 */
package navigator;

import static navigator.ControlCenterFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.db2.tools.common.CommonDialog;

import common.ObjectDataContainer;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditViewHelpTest
{
   /**
    * set in openTables; JUnit Jupiter creates a new test instance per test by default, so each
    * test gets its own frame and table.
    */
   private NavigatorFrame frame;
   private ObjectDataContainer table;

   @BeforeEach
   void openTables()
   {
      frame = start();
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      // taken once Tables is selected; every helper below reads its rows from this instance.
      table = frame.getContainer().getTable();
   }

   @AfterEach
   void close()
   {
      stop();
   }

   /** the names in the rows shown, top down */
   private List<String> rows()
   {
      // the count and every cell are read inside one onEdt call; String.valueOf turns a null cell
      // into the text "null", so the list never holds null.
      return onEdt(() ->
      {
         List<String> names = new ArrayList<>();
         for (int r = 0; r < table.getRowCount(); r++)
            names.add(String.valueOf(table.getValueAt(r, 0)));
         return names;
      });
   }

   private String selectedRow()
   {
      // with no selection getSelectedRow gives -1, so callers first wait for getSelectedRow() >=
      // 0, as the find test does.
      return onEdt(() -> String.valueOf(table.getValueAt(table.getSelectedRow(), 0)));
   }

   private Window dialog(String title, String text)
   {
      // find is called with a predicate that accepts any field, so the first text field it returns
      // gets the text; the find test calls this again with the same title only to replace that
      // text.
      Window w = window(title);
      onEdt(() -> { find(w, JTextField.class, f -> true).setText(text); return null; });
      return w;
   }

   /** a showing window with the title other than the one given */
   private static Window another(String title, Window notThis)
   {
      // the AtomicReference carries the match out of the lambda, which may only capture
      // effectively final locals. Each poll scans all windows and keeps the last showing dialog
      // with that title other than notThis, so a second dialog of the same title opened over the
      // first can be told apart from it.
      java.util.concurrent.atomic.AtomicReference<Window> found = new java.util.concurrent.atomic.AtomicReference<>();
      waitFor("another " + title, () ->
      {
         for (Window w : Window.getWindows())
            if (w != notThis && w.isShowing() && w instanceof java.awt.Dialog && ((java.awt.Dialog) w).getTitle().equals(title))
               found.set(w);
         return found.get() != null;
      });
      return found.get();
   }

   @Test
   void findSelectsTheNextRowHoldingTheTextAndFindNextGoesOn()
   {
      click(menuItem(frame, NavStringPool.get(NavStringPoolValues.NAV_EDIT), MenuStringPool.get(MenuStringPoolValues.FIND_MORE)));
      Window find = dialog(NavStringPool.get(NavStringPoolValues.NAV_FIND), "");
      // the button with id 2L is the one the message calls OK; with the find text set to empty it
      // must be disabled.
      assertFalse(onEdt(() -> ((CommonDialog) find).getButton(2L).isEnabled()), "OK with an empty find text");
      dialog(NavStringPool.get(NavStringPoolValues.NAV_FIND), "EMP");
      press(find, "OK");
      // the row is read only once a selection exists, since selectedRow on no selection would read
      // row -1.
      waitFor("a row found", () -> table.getSelectedRow() >= 0);
      assertTrue(selectedRow().startsWith("EMP"), selectedRow());
      // kept so the next wait can tell that Find Next moved to a different EMP row, not that it
      // merely kept the first.
      String first = selectedRow();
      click(menuItem(frame, NavStringPool.get(NavStringPoolValues.NAV_EDIT), MenuStringPool.get(MenuStringPoolValues.FIND_NEXT)));
      waitFor("the next row found", () -> !first.equals(selectedRow()));
      assertTrue(selectedRow().startsWith("EMP"), selectedRow());
      // with EMPLOYEE and EMP_ACT both found, this Find Next is expected to answer with a second
      // dialog of the Find title, not a new row; its label must mention EMP, and OK closes it.
      click(menuItem(frame, NavStringPool.get(NavStringPoolValues.NAV_EDIT), MenuStringPool.get(MenuStringPoolValues.FIND_NEXT)));
      Window none = another(NavStringPool.get(NavStringPoolValues.NAV_FIND), find);
      assertTrue(find(none, JLabel.class, l -> l.getText() != null && l.getText().contains("EMP")) != null);
      press(none, "OK");
   }

   @Test
   void selectAllAndDeselectAll()
   {
      click(menuItem(frame, NavStringPool.get(NavStringPoolValues.NAV_EDIT), MenuStringPool.get(MenuStringPoolValues.SELECT_ALL)));
      // all rows are selected exactly when the selected count equals the row count; the second
      // wait expects zero.
      waitFor("all selected", () -> table.getSelectedRowCount() == table.getRowCount());
      click(menuItem(frame, NavStringPool.get(NavStringPoolValues.NAV_EDIT), MenuStringPool.get(MenuStringPoolValues.DESELECT_ALL)));
      waitFor("none selected", () -> table.getSelectedRowCount() == 0);
   }

   @Test
   void sortOrdersTheRowsByTheChosenColumn()
   {
      click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.VIEW), NavStringPool.get(NavStringPoolValues.NAV_SORT)));
      Window sort = window(NavStringPool.get(NavStringPoolValues.NAV_SORT));
      press(sort, NavStringPool.get(NavStringPoolValues.NAV_DESCENDING));
      press(sort, "OK");
      // because the copy is sorted here, it does not matter whether rows() runs before or after
      // the table re-sorts. For the six SAMPLE tables the expected order is PROJECT, ORDERS,
      // EMPLOYEE, EMP_ACT, DEPARTMENT, CUSTOMER: String.CASE_INSENSITIVE_ORDER compares letters
      // lower-cased, where '_' (95) is below 'l' (108), so EMP_ACT sorts below EMPLOYEE and
      // follows it in reverse.
      List<String> descending = new ArrayList<>(rows());
      descending.sort(String.CASE_INSENSITIVE_ORDER.reversed());
      waitFor("rows sorted descending", () -> rows().equals(descending));
   }

   @Test
   void filterKeepsTheMatchingRowsUntilCleared()
   {
      // the full count is taken before filtering, so clearing the filter can be checked against
      // it.
      int all = rows().size();
      click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.VIEW), NavStringPool.get(NavStringPoolValues.NAV_FILTER)));
      Window filter = dialog(NavStringPool.get(NavStringPoolValues.NAV_FILTER), "SALES");
      press(filter, "OK");
      // OK on the SALES text opens a second Filter dialog over the first, which OK closes; the
      // schema choice is then made in the first dialog's combo box and OK pressed again.
      press(another(NavStringPool.get(NavStringPoolValues.NAV_FILTER), filter), "OK");
      onEdt(() -> { find(filter, JComboBox.class, c -> true).setSelectedItem(NavStringPool.get(NavStringPoolValues.NAV_SCHEMA)); return null; });
      press(filter, "OK");
      // CUSTOMER and ORDERS are the tables of schema SALES, in the order the details list them.
      waitFor("only the SALES tables", () -> rows().equals(List.of("CUSTOMER", "ORDERS")));
      click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.VIEW), NavStringPool.get(NavStringPoolValues.NAV_FILTER)));
      // an empty filter text with OK is what clears the filter, checked by the row count returning
      // to all.
      press(dialog(NavStringPool.get(NavStringPoolValues.NAV_FILTER), ""), "OK");
      waitFor("all rows again", () -> rows().size() == all);
   }

   @Test
   void customizeColumnsShowsOrHidesAColumnAndKeepsIt()
   {
      int columns = onEdt(() -> table.getColumnCount());
      click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.VIEW), NavStringPool.get(NavStringPoolValues.NAV_CUSTOMIZE_COLUMNS)));
      Window mapper = window(NavStringPool.get(NavStringPoolValues.NAV_CUSTOMIZE_COLUMNS_TITLE));
      boolean wasShown = onEdt(() ->
      {
         // the mapper's table holds one row per column of the details: column 1 is its name,
         // column 0 its shown flag as a Boolean. The Comment row's flag is flipped and its old
         // value returned, and the AssertionError ends the test if no row is named Comment.
         JTable list = find(mapper, JTable.class, t -> true);
         for (int r = 0; r < list.getRowCount(); r++)
            if (NavStringPool.get(NavStringPoolValues.NAV_COMMENT).equals(list.getValueAt(r, 1)))
            {
               boolean shown = (Boolean) list.getValueAt(r, 0);
               list.setValueAt(!shown, r, 0);
               return shown;
            }
         throw new AssertionError("no Comment column");
      });
      // a column that was shown is now hidden and vice versa; for example 5 columns with Comment
      // shown gives 4, with it hidden 6.
      int expected = columns + (wasShown ? -1 : 1);
      press(mapper, "OK");
      waitFor("the column shown or hidden", () -> table.getColumnCount() == expected);
      // moving to Views and back to Tables rebuilds the details, so the final assert checks that
      // the choice is kept, not only applied once.
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Views");
      select(frame, "LOCAL", "Instances", "DB2", "Databases", "SAMPLE", "Tables");
      assertEquals(expected, (int) onEdt(() -> table.getColumnCount()));
   }

   @Test
   void legendOpensAndTheSameCommandHidesIt()
   {
      click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.VIEW), NavStringPool.get(NavStringPoolValues.NAV_LEGEND)));
      Window legend = window(NavStringPool.get(NavStringPoolValues.NAV_LEGEND));
      // the same Legend item that opened the window is clicked again and must hide it.
      click(menuItem(frame, MenuStringPool.get(MenuStringPoolValues.VIEW), NavStringPool.get(NavStringPoolValues.NAV_LEGEND)));
      waitFor("the legend hidden", () -> !legend.isShowing());
   }

   @Test
   void helpShowsItsTopicsAndProductInformation()
   {
      click(menuItem(frame, NavStringPool.get(NavStringPoolValues.NAV_HELP), NavStringPool.get(NavStringPoolValues.NAV_HELP_INDEX)));
      Window help = window("Help");
      // the help window's topic text arrives after the window, so the wait polls for a text area
      // holding idx.
      waitFor("the index topic", () -> find(help, JTextArea.class, t -> t.getText().contains("idx")) != null);
      click(menuItem(frame, NavStringPool.get(NavStringPoolValues.NAV_HELP), NavStringPool.get(NavStringPoolValues.NAV_PRODUCT_INFORMATION)));
      Window info = window(NavStringPool.get(NavStringPoolValues.NAV_PRODINFO_TITLE));
      assertTrue(find(info, JLabel.class, l -> NavStringPool.get(NavStringPoolValues.NAV_PRODINFO_NAME).equals(l.getText())) != null);
      press(info, "Close");
   }

   @Test
   void aHighlightedMenuItemOrAButtonUnderTheMouseShowsItsTextInTheStatusLine()
   {
      JMenuItem item = menuItem(frame, MenuStringPool.get(MenuStringPoolValues.TOOLS), NavStringPool.get(NavStringPoolValues.NAV_COMMAND_CENTER));
      JButton button = find(frame.getContentPane(), JButton.class,
         b -> NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS).equals(b.getToolTipText()));
      // arming the item stands for highlighting it, without opening the Tools menu; disarming must
      // clear the status line again.
      onEdt(() -> { item.setArmed(true); return null; });
      assertTrue(statusLine(NavStringPool.get(NavStringPoolValues.NAV_COMMAND_CENTER)));
      onEdt(() -> { item.setArmed(false); return null; });
      assertFalse(statusLine(NavStringPool.get(NavStringPoolValues.NAV_COMMAND_CENTER)));
      // MOUSE_ENTERED and MOUSE_EXITED are dispatched straight to the button at (1, 1), so no real
      // pointer is needed; the button is the one whose tooltip is the Tools Settings text.
      onEdt(() -> { button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)); return null; });
      assertTrue(statusLine(NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS)));
      onEdt(() -> { button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false)); return null; });
      assertFalse(statusLine(NavStringPool.get(NavStringPoolValues.NAV_TOOLS_SETTINGS)));
   }

   /** whether the status line at the foot of the frame shows the text */
   private boolean statusLine(String text)
   {
      // the label text is trimmed so padding does not matter, but the match is exact: a status
      // line holding more than the text counts as not showing it.
      return find(frame.getContentPane(), JLabel.class, l -> l.getText().trim().equals(text)) != null;
   }
}
