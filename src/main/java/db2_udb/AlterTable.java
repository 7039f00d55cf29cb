package db2_udb;

import navigator.AlterActionInterface;
import navigator.NavAction;

/**
 * Alter Table: placeholder until issue 9.
 */
public class AlterTable extends NavAction implements AlterActionInterface
{
}
