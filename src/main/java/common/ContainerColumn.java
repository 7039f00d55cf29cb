/*
 * Describes one column of a container by its heading, the class of its values and its width; every
 * constructor ends in the three-argument one, the others supplying -1 as the width or turning a
 * class name into a class.
 */
package common;

import java.io.Serializable;

/**
 * A column of a container: its heading, the class of its values and its
 * width in characters (-1 for the default).
 */
public class ContainerColumn implements Serializable
{
   private String name;
   private Class columnClass;
   private int width;

   public ContainerColumn(String name, Class columnClass, int width)
   {
      this.name = name;
      this.columnClass = columnClass;
      this.width = width;
   }

   public ContainerColumn(String name, Class columnClass)
   {
      this(name, columnClass, -1);
   }

   public ContainerColumn(String name, String className, int width)
   {
      this(name, classFor(className), width);
   }

   /**
    * A class name that cannot be loaded yields String.class, so the column gets String values
    * instead of an exception.
    */
   private static Class classFor(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         return String.class;
      }
   }

   public String getName()
   {
      return name;
   }

   public String getColumnName()
   {
      return name;
   }

   public Class getColumnClass()
   {
      return columnClass;
   }

   public int getWidth()
   {
      return width;
   }

   public String toString()
   {
      return name;
   }
}
