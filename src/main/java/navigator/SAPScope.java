/*
 * Pairs an integer usage value with an arbitrary scope object. The usage is fixed when the object
 * is built, while the scope object can be read and replaced later.
 */
package navigator;

/*****************************************************************************
 * Simple object scope wrapper class.
 ******************************************************************************/

public class SAPScope
{
   // Object scope information
   protected int usage;
   /**
    * Untyped, so callers must cast it back to whatever they stored. Nothing here checks it for
    * null.
    */
   protected Object objScope;

   
   public SAPScope(int um, Object os)
   {
      usage = um;
      objScope = os;
   }


   //*************************************************************************
   // getUsage()
   //*************************************************************************
   public int getUsage()
   {
      return usage;
   }


   //*************************************************************************
   // getObjScope()
   //*************************************************************************
   public Object getObjScope()
   {
      return objScope;
   }


   //*************************************************************************
   // setObjScope()
   //*************************************************************************
   public void setObjScope(Object os)
   {
      // Replaces only the scope object, since usage has no setter. Subclasses and classes in the
      // same package can still change usage through the protected field.
      objScope = os;
   }   
   
}
