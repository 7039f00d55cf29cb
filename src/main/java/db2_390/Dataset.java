package db2_390;

/**
 * Stands in for the data set object of the DB2 for OS/390 tools (another
 * product): the navigator only asks whether an object is one.
 */
public class Dataset
{
}
