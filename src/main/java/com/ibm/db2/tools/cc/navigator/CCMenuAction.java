package com.ibm.db2.tools.cc.navigator;

import java.awt.event.ActionEvent;

/**
 * A plug-in's item in an object's menu; its event's command is the object's
 * name.
 */
public interface CCMenuAction
{
   void actionPerformed(ActionEvent e);

   String getMenuText();
}
