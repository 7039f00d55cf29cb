package db2_udb;

import navigator.CreateCustom;
import navigator.NavAction;
import navigator.NavActionFactory;
import navigator.NvStringPool;
import navigator.NvStringPoolValues;
import navigator.SatelliteAdminCenterAction;

/**
 * The popup actions of a database: a custom view rooted at it, and the Satellite
 * Administration Center (kept for a satellite control database).
 */
public class DatabaseAbstractActions implements NavActionFactory
{
   public NavAction[] makeActions(int custom)
   {
      return new NavAction[] { new CreateCustom(NvStringPool.get(NvStringPoolValues.NV_CUSTOM_ACTION)),
         new SatelliteAdminCenterAction() };
   }
}
