package db2_udb;

import navigator.NavAction;

/**
 * The popup actions of an index: those of a table, with Alter Index.
 */
public class IndexAbstractActions extends TableAbstractActions
{
   protected NavAction alter()
   {
      return new AlterIndex();
   }
}
