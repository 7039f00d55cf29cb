package db2_udb;

import navigator.NavAction;

/**
 * Browse Table: placeholder until issue 9.
 */
public class BrowseTable extends NavAction
{
}
