package common;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A menu item of the tools that runs a listener (often an Action), with a
 * mnemonic and, optionally, an accelerator.
 */
public class DB2AMenuItem extends JMenuItem
{
   public DB2AMenuItem(String text, ActionListener listener, int mnemonic)
   {
      super(text);
      addActionListener(listener);
      setMnemonic(mnemonic);
   }

   /** @param keyCode the accelerator's key (none when 0), with its modifiers */
   public DB2AMenuItem(String text, ActionListener listener, int keyCode, int modifiers, int mnemonic)
   {
      this(text, listener, mnemonic);
      if (keyCode != 0)
         setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));
   }
}
