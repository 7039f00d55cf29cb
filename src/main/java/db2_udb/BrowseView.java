package db2_udb;

/**
 * Browse View (switched on by a db2plug.zip): shows the rows of a view in a dialog.
 */
public class BrowseView extends BrowseTable
{
}
