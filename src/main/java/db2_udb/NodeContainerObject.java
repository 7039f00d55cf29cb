package db2_udb;

import javax.swing.Icon;

/**
 * An object made of the nodes of a partitioned instance (a database, table space or table
 * partition), shown in the legend by its icon.
 */
public interface NodeContainerObject
{
   public Icon getIcon();
}
