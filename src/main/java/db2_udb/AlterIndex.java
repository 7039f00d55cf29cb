package db2_udb;

import navigator.AlterActionInterface;
import navigator.NavAction;

/**
 * Alter Index: placeholder until issue 9.
 */
public class AlterIndex extends NavAction implements AlterActionInterface
{
}
