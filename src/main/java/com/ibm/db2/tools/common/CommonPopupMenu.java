package com.ibm.db2.tools.common;

import javax.swing.JPopupMenu;

/**
 * A popup menu of the tools (fonts and colours from AppearanceManager).
 */
public class CommonPopupMenu extends JPopupMenu
{
}
