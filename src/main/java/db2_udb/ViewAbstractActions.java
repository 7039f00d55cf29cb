package db2_udb;

/**
 * The popup actions of a view: those of a table (Show Related).
 */
public class ViewAbstractActions extends TableAbstractActions
{
}
