package com.ibm.db2.tools.common.uamanager;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.ToolTipManager;

/**
 * The user assistance of the tools: infopops (hover help) on or off, and the
 * help package of a window (client property "packageToken" of its root pane).
 */
public class UAManager
{
   public static void setMouseInfoPops(boolean on)
   {
      ToolTipManager.sharedInstance().setEnabled(on);
   }

   public static void setPackageToken(String token, Component window)
   {
      Component c = window instanceof RootPaneContainer ? ((RootPaneContainer) window).getRootPane() : window;
      if (c instanceof JComponent)
         ((JComponent) c).putClientProperty("packageToken", token);
   }
}
