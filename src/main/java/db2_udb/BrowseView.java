package db2_udb;

import navigator.NavAction;

/**
 * Browse View: placeholder until issue 9.
 */
public class BrowseView extends NavAction
{
}
