/*
 * Describes one column of a navigator catalog listing. On top of the display name, class and model
 * index kept by ContainerColumn, it stores the SQL column name, a flag for whether the column can
 * be filtered on, and a fold flag. NavFilterCriteria reads the SQL name when it builds WHERE
 * predicates and passes the fold flag to CMUtil when it builds pattern values. Every constructor
 * ends in one of the two full constructors, which call the superclass first and then the private
 * helper.
 */
package navigator;

import common.ContainerColumn;

import java.io.Serializable;

public class NavCatalogColumn extends
                              ContainerColumn
                           implements Serializable
{
   static final long serialVersionUID = -6380872355968090982L;


   private String  sname;
   private boolean filter;
   private boolean fold;



   /**
    * Full constructor for a column whose type is given as a Class.
    */
   public NavCatalogColumn( String name, Class theClass, String sname, boolean filter, int modelIndex, boolean fold )
   {
      super( name, theClass, modelIndex );
      constructor( sname, filter, fold );
   }

   public NavCatalogColumn( String name, String className, String sname, boolean filter, int modelIndex, boolean fold )
   {
      super( name, className, modelIndex );
      constructor( sname, filter, fold );
   }

   public NavCatalogColumn( String name, Class theClass, String sname, boolean filter, boolean fold )
   {
      // Overloads that omit the model index pass -1.
      this( name, theClass, sname, filter, -1, fold );
   }
   public NavCatalogColumn( String name,
                            Class  theClass,
                            String sname,
                            boolean filter,
                            int     modelIndex )
   {
      this( name, theClass, sname, filter, modelIndex, true );
   }

   public NavCatalogColumn( String name, Class theClass, boolean filter, int modelIndex )
   {
      // When no SQL name is given, the display name is also used as the SQL column name.
      this( name, theClass, name, filter, modelIndex, true );
   }
   public NavCatalogColumn( String name, Class theClass, String sname, int modelIndex )
   {
      // Overloads that omit the flags default both filter and fold to true.
      this( name, theClass, sname, true, modelIndex, true );
   }

   public NavCatalogColumn( String name, Class theClass, String sname, boolean filter )
   {
      this( name, theClass, sname, filter, -1, true );
   }

   public NavCatalogColumn( String name, Class theClass )
   {
      this( name, theClass, name, true, -1, true );
   }
   public NavCatalogColumn( String name, Class theClass, int modelIndex )
   {
      this( name, theClass, name, true, modelIndex, true );
   }
   public NavCatalogColumn( String name, Class theClass, String sname )
   {
      this( name, theClass, sname, true, -1, true );
   }


   public NavCatalogColumn( String name, String className, String sname )
   {
      this( name, className, sname, true, -1, true );
   }

   /**
    * Shared tail of the two full constructors, which must each call a different superclass
    * constructor before storing these fields.
    */
   private void constructor( String sname, boolean filter, boolean fold )
   {
      this.sname = sname;
      this.filter = filter;
      this.fold = fold;
   }


   /**
    * Returned without a prefix; getSQLPart in NavFilterCriteria puts "A." or "" in front of it.
    */
   public String getSQLColumnName()
   {
      return sname;
   }
   public boolean isFilterColumn()
   {
      return filter;
   }
   /**
    * Passed as the last argument to CMUtil.buildPatternExpression and buildPatternToken when the
    * WHERE clause is built with preprocessing.
    */
   public boolean fold()
   {
      return fold;
   }
}
