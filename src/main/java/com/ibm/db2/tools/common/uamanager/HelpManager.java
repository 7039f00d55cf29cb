package com.ibm.db2.tools.common.uamanager;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Stand-in for the DB2 help system: a plain viewer window that names the
 * help topic and file asked for (the product's help pages are not part of
 * this program).
 */
public class HelpManager
{
   private static JFrame viewer;
   private static JTextArea text;

   public static synchronized void showHelp(String topic, String file)
   {
      if (viewer == null)
      {
         viewer = new JFrame("Help");
         viewer.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
         text = new JTextArea(12, 50);
         text.setEditable(false);
         viewer.getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
         viewer.pack();
         viewer.addWindowListener(new java.awt.event.WindowAdapter()
         {
            public void windowClosed(java.awt.event.WindowEvent e)
            {
               viewer = null;
            }
         });
      }
      text.setText("Help topic: " + topic + (file == null || file.length() == 0 ? "" : "\nHelp file: " + file));
      viewer.setVisible(true);
      viewer.toFront();
   }
}
