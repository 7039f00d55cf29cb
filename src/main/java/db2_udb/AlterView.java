package db2_udb;

/**
 * Alter View: shows the definition of a view, its columns from SYSCAT.COLUMNS, in a dialog.
 */
public class AlterView extends AlterTable
{
}
