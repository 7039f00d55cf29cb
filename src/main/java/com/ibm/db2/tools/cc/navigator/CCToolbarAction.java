/*
 * Declares a plug-in toolbar button: its click handler, hover text and icon.
 */
package com.ibm.db2.tools.cc.navigator;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * A plug-in's toolbar button.
 */
public interface CCToolbarAction
{
   void actionPerformed(ActionEvent e);

   String getHoverHelpText();

   ImageIcon getIcon();
}
