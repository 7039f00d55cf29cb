package db2_390;

/**
 * Stands in for the object lists of the DB2 for OS/390 tools (another
 * product): the navigator only asks whether a list is one.
 */
public interface ObjectCollection_390
{
}
