package common;

import javax.swing.Icon;

/**
 * An object shown by name and icon in a container's name column.
 */
public interface ObjectNameInterface
{
   public String getName();

   public Icon getIcon();
}
