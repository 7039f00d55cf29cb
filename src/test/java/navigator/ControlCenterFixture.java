package navigator;

import db2_udb.DB2SystemFolder;
import db2_udb.Host;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Starts the Control Center on the tests' DB2 stand-in (under Xvfb) and uses
 * it as a person would: selects tree nodes by name, waits for windows and
 * presses their buttons.
 */
class ControlCenterFixture
{
   static NavigatorFrame start()
   {
      return onEdt(() ->
      {
         // Signs on before the frame is built; all of it runs on the Swing thread.
         Host.getSingleInstance().signOn();
         return new NavigatorFrame(DB2SystemFolder.getSingleInstance());
      });
   }

   /** closes every window and forgets the tools' registry */
   static void stop()
   {
      onEdt(() ->
      {
         // Hidden windows too, so no later test finds a dialog left from an earlier one.
         for (Window w : Window.getWindows())
            w.dispose();
         // Cleared so the next start builds the registry afresh.
         NavigatorRegistry.resetRuntimeStatics();
         // The field is private, so reflection is needed to clear it; a later start then makes a
         // new legend.
         java.lang.reflect.Field legend = CCLegend.class.getDeclaredField("theLegendInstance");
         legend.setAccessible(true);
         legend.set(null, null); // the legend belongs to the closed frame
         return null;
      });
   }

   static <T> T onEdt(Callable<T> task)
   {
      AtomicReference<T> result = new AtomicReference<>();
      try
      {
         // Runs inline on the Swing thread, since invokeAndWait throws when called from it.
         if (SwingUtilities.isEventDispatchThread())
            result.set(task.call());
         else
            SwingUtilities.invokeAndWait(() ->
            {
               try
               {
                  result.set(task.call());
               }
               catch (Exception e)
               {
                  // invokeAndWait wraps this in an InvocationTargetException, which the outer
                  // catch wraps again.
                  throw new RuntimeException(e);
               }
            });
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
      // Null when the task returns null.
      return result.get();
   }

   /** waits up to 20 seconds for the condition, checked on the Swing thread */
   static void waitFor(String what, BooleanSupplier condition)
   {
      long end = System.currentTimeMillis() + 20000;
      // The condition is read on the Swing thread, so it sees the tree and windows between events;
      // it is polled every 50 ms, and one check may come after the deadline.
      while (!onEdt(() -> condition.getAsBoolean()))
      {
         if (System.currentTimeMillis() > end)
            throw new AssertionError("timed out waiting for " + what);
         try
         {
            Thread.sleep(50);
         }
         catch (InterruptedException e)
         {
            throw new RuntimeException(e);
         }
      }
   }

   /** selects the node reached by the names below the root ("LOCAL", "Instances", ...) */
   static TreePath select(NavigatorFrame frame, String... names)
   {
      NavTree tree = frame.getNavigator().getTree();
      TreePath path = onEdt(() ->
      {
         TreeModel model = tree.getModel();
         TreePath p = new TreePath(model.getRoot());
         for (String name : names)
         {
            Object parent = p.getLastPathComponent();
            Object child = null;
            // The first child whose name matches exactly wins.
            for (int i = 0; child == null && i < model.getChildCount(parent); i++)
               if (name.equals(((NavigatorTreeNode) model.getChild(parent, i)).getModel().getName()))
                  child = model.getChild(parent, i);
            // Fails at once rather than waiting: the child must already be in the model.
            if (child == null)
               throw new AssertionError("no " + name + " under " + p);
            p = p.pathByAddingChild(child);
         }
         tree.setSelectionPath(p);
         return p;
      });
      NavigatorTreeNode node = (NavigatorTreeNode) path.getLastPathComponent();
      // Waits until the node is listed and the details pane shows exactly its objects, so a test
      // never reads the previous selection's list.
      waitFor("the details of " + path, () -> node.isPopulated()
         && frame.getContainer().getAllObjects().equals(node.getObjects(null).getObjects()));
      return path;
   }

   /** the names of the objects the details pane lists */
   static java.util.List<String> details(NavigatorFrame frame)
   {
      return onEdt(() ->
      {
         java.util.List<String> names = new java.util.ArrayList<>();
         for (Object o : frame.getContainer().getAllObjects())
            names.add(((NavObject) o).getName());
         return names;
      });
   }

   /** waits for a showing window whose title contains the text */
   static Window window(String title)
   {
      AtomicReference<Window> found = new AtomicReference<>();
      // Once a window is found it is kept; within one pass the last match wins.
      waitFor("a window " + title, () ->
      {
         for (Window w : Window.getWindows())
            if (w.isShowing() && titleOf(w).contains(title))
               found.set(w);
         return found.get() != null;
      });
      return found.get();
   }

   private static String titleOf(Window w)
   {
      // A null title becomes "null", so contains never meets null.
      if (w instanceof java.awt.Frame)
         return String.valueOf(((java.awt.Frame) w).getTitle());
      if (w instanceof java.awt.Dialog)
         return String.valueOf(((java.awt.Dialog) w).getTitle());
      // Other windows have no title to match.
      return "";
   }

   /** the first component of the type below the container that the test accepts */
   static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test)
   {
      return onEdt(() -> search(c, type, test));
   }

   private static <T extends Component> T search(Container c, Class<T> type, Predicate<T> test)
   {
      for (Component child : c.getComponents())
      {
         // Depth first, in component order: a match is returned before its own children are
         // searched.
         if (type.isInstance(child) && test.test(type.cast(child)))
            return type.cast(child);
         if (child instanceof Container)
         {
            T t = search((Container) child, type, test);
            if (t != null)
               return t;
         }
      }
      return null;
   }

   /** the item of a menu of the frame's menu bar, by the start of their texts */
   static javax.swing.JMenuItem menuItem(javax.swing.JFrame frame, String menu, String item)
   {
      return onEdt(() ->
      {
         // The menu must match exactly, the item only by its start. Every element of the menu bar
         // is taken to be a JMenu.
         for (javax.swing.MenuElement m : frame.getJMenuBar().getSubElements())
            if (((javax.swing.JMenu) m).getText().equals(menu))
               for (Component c : ((javax.swing.JMenu) m).getMenuComponents())
                  if (c instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) c).getText().startsWith(item))
                     return (javax.swing.JMenuItem) c;
         throw new AssertionError("no " + menu + " > " + item);
      });
   }

   /** clicks the button or menu item, later on the Swing thread */
   static void click(AbstractButton b)
   {
      // invokeLater keeps the test thread free while a modal dialog the click opens is showing.
      SwingUtilities.invokeLater(b::doClick);
   }

   /** presses the button with the text or action command, later on the Swing thread */
   static void press(Container c, String text)
   {
      // Text or action command, so a button can be found by either.
      AbstractButton b = find(c, AbstractButton.class,
         x -> text.equals(x.getText()) || text.equals(x.getActionCommand()));
      if (b == null)
         throw new AssertionError("no button " + text);
      click(b);
   }
}
