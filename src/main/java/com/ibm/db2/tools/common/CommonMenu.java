package com.ibm.db2.tools.common;

import javax.swing.JMenu;

/**
 * A menu of the tools' menu bars (fonts and colours from AppearanceManager).
 */
public class CommonMenu extends JMenu
{
   public CommonMenu(String text)
   {
      super(text);
   }
}
