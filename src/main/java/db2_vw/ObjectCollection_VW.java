package db2_vw;

/**
 * Stands in for the object lists of the Data Warehouse Center (another
 * product): the navigator only asks whether a list is one.
 */
public interface ObjectCollection_VW
{
}
