package common;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * A menu item of the tools that runs a listener (often an Action), with a
 * mnemonic and, optionally, an accelerator. While it is highlighted, the
 * InfoProcessor of its window shows its description.
 */
public class DB2AMenuItem extends JMenuItem
{
   private boolean armed;

   public DB2AMenuItem(String text, ActionListener listener, int mnemonic)
   {
      super(text);
      addActionListener(listener);
      setMnemonic(mnemonic);
      addChangeListener(e ->
      {
         if (armed != isArmed())
            info(this, (armed = isArmed()) ? description(listener, getText()) : null);
      });
   }

   /** @param keyCode the accelerator's key (none when 0), with its modifiers */
   public DB2AMenuItem(String text, ActionListener listener, int keyCode, int modifiers, int mnemonic)
   {
      this(text, listener, mnemonic);
      if (keyCode != 0)
         setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));
   }

   /** @return the listener's SHORT_DESCRIPTION when it is an Action that has one, else the text */
   static String description(ActionListener listener, String text)
   {
      Object description = listener instanceof Action ? ((Action) listener).getValue(Action.SHORT_DESCRIPTION) : null;
      return description != null ? description.toString() : text;
   }

   /** hands the text (clearInfo when null) to the InfoProcessor of the source's window, through the menus that hold it */
   static void info(Component source, String text)
   {
      Component c = source;
      while (c != null && !(c instanceof InfoProcessor))
         c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent();
      if (c != null && text != null)
         ((InfoProcessor) c).processInfo(source, text);
      else if (c != null)
         ((InfoProcessor) c).clearInfo();
   }
}
