package db2_390;

import common.ContainerColumn;
import common.ObjectDataInterface;

/**
 * Stands in for the database object of the DB2 for OS/390 tools (another
 * product): Show Related lists such databases with the columns the first of
 * them names, its own.
 */
public abstract class Database implements ObjectDataInterface
{
   public ContainerColumn[] getContainerColumns(Object scope)
   {
      return getColumns(scope);
   }
}
