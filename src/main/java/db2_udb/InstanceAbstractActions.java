package db2_udb;

import navigator.NavAction;
import navigator.NavActionFactory;
import navigator.SatelliteAdminCenterAction;

/**
 * The popup actions of an instance: the Satellite Administration Center (kept while the
 * instance holds a satellite control database).
 */
public class InstanceAbstractActions implements NavActionFactory
{
   public NavAction[] makeActions(int custom)
   {
      return new NavAction[] { new SatelliteAdminCenterAction() };
   }
}
