package com.ibm.db2.tools.cc.navigator;

/**
 * A Control Center plug-in: a class named in db2plug.zip, made with its
 * no-argument constructor, that adds menu actions to objects and buttons to
 * the toolbar.
 */
public interface CCExtension
{
   /** the objects whose menus the plug-in changes, or null */
   CCObject[] getObjects();

   /** the toolbar buttons the plug-in adds, or null */
   CCToolbarAction[] getToolbarActions();
}
