package db2_udb;

import navigator.NavAction;

/**
 * The popup actions of a view: those of a table, with Alter View.
 */
public class ViewAbstractActions extends TableAbstractActions
{
   protected NavAction alter()
   {
      return new AlterView();
   }
}
