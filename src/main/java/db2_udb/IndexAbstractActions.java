package db2_udb;

/**
 * The popup actions of an index: those of a table (Show Related).
 */
public class IndexAbstractActions extends TableAbstractActions
{
}
