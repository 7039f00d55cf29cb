package db2_udb;

import navigator.NavAction;
import navigator.NavActionFactory;
import navigator.NvStringPool;
import navigator.NvStringPoolValues;
import navigator.ShowRelated;

/**
 * The popup actions of a table: Alter and Show Related.
 */
public class TableAbstractActions implements NavActionFactory
{
   public NavAction[] makeActions(int custom)
   {
      return new NavAction[] { alter(), new ShowRelated(NvStringPool.get(NvStringPoolValues.NV_SR_TITLE)) };
   }

   /** the kind's Alter action */
   protected NavAction alter()
   {
      return new AlterTable();
   }
}
