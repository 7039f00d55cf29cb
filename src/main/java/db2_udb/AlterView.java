package db2_udb;

/**
 * Stands in for the product's Alter View notebook: shows the definition of a view,
 * its columns from SYSCAT.COLUMNS, in a dialog, and alters nothing.
 */
public class AlterView extends AlterTable
{
}
