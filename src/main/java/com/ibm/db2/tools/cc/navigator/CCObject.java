package com.ibm.db2.tools.cc.navigator;

/**
 * An object of the tree whose menu a plug-in changes: all objects of a type
 * (name null) or the one of that type with that name.
 */
public interface CCObject
{
   /** the actions added to the object's menu, or null */
   CCMenuAction[] getMenuActions();

   /** the object's name, or null for every object of the type */
   String getName();

   /** the plug-in object type (such as 7 table, 11 view, 19 index) */
   int getType();

   /** false removes the object's Configure actions */
   boolean isConfigurable();

   /** false removes the object's Alter actions */
   boolean isEditable();
}
