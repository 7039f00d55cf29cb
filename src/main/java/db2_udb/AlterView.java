package db2_udb;

import navigator.AlterActionInterface;
import navigator.NavAction;

/**
 * Alter View: placeholder until issue 9.
 */
public class AlterView extends NavAction implements AlterActionInterface
{
}
