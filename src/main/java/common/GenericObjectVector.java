package common;

import java.util.Observable;
import java.util.Vector;

/**
 * An observable list of objects of one class: the class the container shows
 * and the profile its column arrangement is kept under.
 */
public class GenericObjectVector extends Observable
{
   private Vector contents = new Vector();
   private String className;

   public GenericObjectVector(String className)
   {
      this.className = className;
   }

   public GenericObjectVector(Vector contents)
   {
      setVectorContents(contents);
   }

   /** the fully qualified name of the contained class, never null */
   public String getClassName()
   {
      if (className == null)
         return contents.isEmpty() ? "" : contents.elementAt(0).getClass().getName();
      return className;
   }

   public String getProfileName()
   {
      return getClassName();
   }

   public Vector getVectorContents()
   {
      return contents;
   }

   public void setVectorContents(Vector v)
   {
      contents = (v == null) ? new Vector() : v;
   }

   public int size()
   {
      return contents.size();
   }

   public Object elementAt(int index)
   {
      return contents.elementAt(index);
   }

   public int indexOf(Object o)
   {
      return contents.indexOf(o);
   }

   public void addElement(Object o)
   {
      contents.addElement(o);
   }

   public void insertElementAt(Object o, int index)
   {
      contents.insertElementAt(o, index);
   }

   public boolean removeElement(Object o)
   {
      return contents.removeElement(o);
   }

   public void setElementAt(Object o, int index, boolean notify)
   {
      contents.setElementAt(o, index);
      if (notify)
      {
         setChanged();
         notifyObservers(o);
      }
   }

   /** the contents changed in the backing store; subclasses tell their observers */
   public void refresh()
   {
   }
}
