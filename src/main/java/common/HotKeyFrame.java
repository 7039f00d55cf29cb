package common;

import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import navigator.NavigatorRegistry;

/**
 * A window of the tools. It is registered with the NavigatorRegistry, which
 * decides whether closing it hides it, closes it or shuts the tools down; it
 * shows its help (also on F1) and short information in a status line at its foot.
 */
public class HotKeyFrame extends JFrame implements HotKeyWindowInterface, ActionListener, WindowListener
{
   /** the frame the user worked in last; owner of messages that name no frame */
   static HotKeyFrame currentActiveFrame;

   private final JLabel statusLine = new JLabel(" ");
   private String helpId;
   private String helpFile;
   private boolean disposed;

   public HotKeyFrame(String title)
   {
      super(title);
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(this);
      getContentPane().add(statusLine, BorderLayout.SOUTH);
      getRootPane().registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
         JComponent.WHEN_IN_FOCUSED_WINDOW);
      NavigatorRegistry registry = NavigatorRegistry.getSingleInstance();
      if (registry != null)
         registry.register(this);
   }

   public static void setCurrentActiveFrame(HotKeyFrame frame)
   {
      currentActiveFrame = frame;
   }

   public JFrame getFrame()
   {
      return this;
   }

   public void setHelp(String id, String file)
   {
      helpId = id;
      helpFile = file;
   }

   public void showHelp()
   {
      HelpManager.showHelp(helpId, helpFile);
   }

   /** @return a new panel for this frame's contents, with the frame's help */
   public HotKeyPanel getPanel()
   {
      return new HotKeyPanel(this, helpId, helpFile);
   }

   public void showStatusInfo(String text)
   {
      statusLine.setText(text);
   }

   public void clearStatusInfo()
   {
      statusLine.setText(" ");
   }

   public boolean isDisposed()
   {
      return disposed;
   }

   public void dispose()
   {
      disposed = true;
      if (currentActiveFrame == this)
         currentActiveFrame = null;
      super.dispose();
   }

   /** closing the window does what the registry answers (see close) */
   protected void processWindowEvent(WindowEvent e)
   {
      super.processWindowEvent(e);
      if (e.getID() == WindowEvent.WINDOW_CLOSING)
         close();
   }

   /**
    * Hides the frame, keeps it open, shuts the tools down (when it was the
    * last tool shown) or closes it, as the registry's continueClosingFrame answers.
    */
   private void close()
   {
      NavigatorRegistry registry = NavigatorRegistry.getSingleInstance();
      int answer = registry == null ? NavigatorRegistry.CLOSE_WINDOW : registry.continueClosingFrame(this);
      if (answer == NavigatorRegistry.HIDE_WINDOW)
         setVisible(false);
      else if (answer == NavigatorRegistry.CLOSE_WINDOW && registry != null && isVisible() && registry.isLastTool(this))
         registry.shutdownDB2ToolsForce();
      else if (answer != NavigatorRegistry.OPEN_WINDOW)
      {
         setVisible(false);
         dispose();
         if (registry != null)
            registry.unregister(this);
      }
   }

   /** F1 (command "Help") shows the frame's help */
   public void actionPerformed(ActionEvent e)
   {
      if ("Help".equals(e.getActionCommand()))
         showHelp();
   }

   public void windowActivated(WindowEvent e)
   {
      currentActiveFrame = this;
   }

   public void windowOpened(WindowEvent e) {}
   public void windowClosing(WindowEvent e) {}
   public void windowClosed(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
}
