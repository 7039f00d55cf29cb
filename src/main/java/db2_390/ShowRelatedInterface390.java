package db2_390;

import db2_udb.DB2UDBObject;

/**
 * Stands in for the Show Related side of the DB2 for OS/390 objects (another
 * product): such an object names its subsystem, whose system the navigator
 * shows the SQL for.
 */
public interface ShowRelatedInterface390
{
   DB2UDBObject getSubsystem();
}
