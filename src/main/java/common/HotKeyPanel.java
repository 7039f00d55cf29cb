package common;

import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * A panel of a HotKeyFrame: F1 (command "Help") within it shows its help.
 * Subclasses listen to their controls and hand on what they don't handle.
 */
public class HotKeyPanel extends JPanel implements ItemListener, ActionListener
{
   private HotKeyFrame frame;
   private String helpId;
   private String helpFile;

   public HotKeyPanel()
   {
   }

   public HotKeyPanel(HotKeyFrame frame, String helpId, String helpFile)
   {
      this.frame = frame;
      this.helpId = helpId;
      this.helpFile = helpFile;
      if (helpId != null)
         registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
   }

   /** @return a new panel of the same frame and help */
   public HotKeyPanel getPanel()
   {
      return new HotKeyPanel(frame, helpId, helpFile);
   }

   /** sets the space kept free around the panel's contents */
   public void setInsets(Insets insets)
   {
      setBorder(new EmptyBorder(insets));
   }

   public void actionPerformed(ActionEvent e)
   {
      if ("Help".equals(e.getActionCommand()) && helpId != null)
         HelpManager.showHelp(helpId, helpFile);
   }

   public void itemStateChanged(ItemEvent e)
   {
   }
}
