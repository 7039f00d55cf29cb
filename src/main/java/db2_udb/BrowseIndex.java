package db2_udb;

import navigator.NavAction;

/**
 * Browse Index: placeholder until issue 9.
 */
public class BrowseIndex extends NavAction
{
}
