package unnamed;

import db2_udb.DB2SystemFolder;
import db2_udb.Host;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import navigator.NavigatorFrame;
import navigator.PluginRepository;

/**
 * The start of the Control Center: signs the host on and opens the
 * navigator's main window on the DB2 systems. The program ends when the tools
 * shut down (the last of their windows closed, or Shut Down Tools), which
 * closes that window.
 */
public class CC
{
   public static void main(String[] args)
   {
      setLookAndFeel(null);
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            if (!Host.getSingleInstance().signOn())
            {
               System.err.println("The administration server (system property db2.admin.url) cannot be reached.");
               System.exit(1);
            }
            new PluginRepository(); // the plug-ins of db2plug.zip, before the toolbar is made
            NavigatorFrame frame = new NavigatorFrame(DB2SystemFolder.getSingleInstance());
            frame.addWindowListener(new WindowAdapter()
            {
               public void windowClosed(WindowEvent e)
               {
                  exitSoon();
               }
            });
         }
      });
   }

   /** uses the system's look and feel, in the frame too when there is one */
   public static void setLookAndFeel(NavigatorFrame frame)
   {
      try
      {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception e)
      {
         // the default look and feel stays
      }
      if (frame != null)
         SwingUtilities.updateComponentTreeUI(frame);
   }

   /**
    * Ends the program once the tools' last work (such as storing the window
    * settings) is done: the program ends by itself when its last thread does,
    * or at the latest after ten seconds.
    */
   private static void exitSoon()
   {
      Thread end = new Thread("CC_exit")
      {
         public void run()
         {
            try
            {
               Thread.sleep(10000);
            }
            catch (InterruptedException e)
            {
            }
            System.exit(0);
         }
      };
      end.setDaemon(true);
      end.start();
   }
}
