package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import common.CMUtil;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Criteria used for filtering
 *
 */
public class NavFilterCriteria
                      implements Serializable
{
   static final long serialVersionUID = 6823105838801351922L;

   // some useful operators for use as comparator
   public static final String isNull = "IS NULL";
   public static final String isNotNull = "IS NOT NULL";
   public static final String in = "IN";
   public static final String notIn = "NOT IN";
   public static final String between = "BETWEEN";
   public static final String notBetween = "NOT BETWEEN";
   public static final String like = "LIKE";
   public static final String notLike = "NOT LIKE";

   /**
    * The spaces are part of the value because the operator is concatenated directly between
    * predicates. isOrOperator and isAndOperator compare against these exact strings.
    */
   public static final String orOperator = " OR ";
   public static final String andOperator = " AND ";

   /**
    * Null only after the WHERE-clause constructor. numberOfCriteria and addFilterCriterion cope
    * with null, but filterCriteria() and getFilterCriterion need a non-null list.
    */
   private Vector   filterCriteria;
   private String   whereClause;
   private boolean  freeform = false;
   /**
    * Not serialized, so a deserialized instance has no handler and obtainFilter returns false.
    */
   private transient NavFilterHandler handler;

   private String relationalOperator = NavFilterCriteria.andOperator;
   private String correlationName;
   private boolean bPreprocessing;
   private char delimiter = '\'';//currently used only in preprocessing info
   private char escCh = '"';//currently used only in preprocessing info
   private Hashtable otherFilters = new Hashtable();
   private String strMaxRowsToReturn;

   /**
    * Construct filter instance without handler
    *
    * @param delimiter delimiter used in preprocessing information
    * @param escCh escape character used in preprocessing information
    */
   public NavFilterCriteria( char delimiter, char escCh )
   {
      // Chains to the handler constructor so the criteria list exists before the characters are
      // set.
      this(( NavFilterHandler ) null );
      this.delimiter = delimiter;
      this.escCh = escCh;
   }
   public NavFilterCriteria()
   {
      this( '\'', '"' );
   }

   /**
    * Construct filter instance
    *
    * @param handler filter handler
    */
   public NavFilterCriteria( NavFilterHandler handler )
   {
      this.handler = handler;
      filterCriteria = new Vector();
      whereClause = null;
   }

   /**
    * Construct filter from a WHERE clause
    *
    * @param whereClause WHERE clause
    */
   public NavFilterCriteria( String whereClause )
   {
      // numberOfCriteria reports 0 until addFilterCriterion creates the list on the first add.
      this.whereClause = whereClause;
      filterCriteria = null;
   }


   /**
    * Clear any existing criteria
    */
   public void clearCriteria()
   {
     whereClause = null;
     filterCriteria = new Vector();
   }


   /**
    * Get number of criteria defined
    */
   public int numberOfCriteria()
   {
      if ( filterCriteria == null )
         return 0;

     return filterCriteria.size();
   }


    /**
    * Gather criteria
    *
    * @param object discovery object for which the filter is to be gathered
    */
   public boolean obtainFilter( NavObject object )
   {
      // Without a handler no dialog is shown and false is returned.
      if ( handler == null )
         return false;

      return handler.getFilterCriteria(this, object);
   }

   /**
    * Get the filter Criteria
    *
    * @return the filter Criteria
    */
   public Vector getFilterCriteria()
   {
      return this.filterCriteria;
   }

   /**
    * Get enumeration of filter criteria
    *
    * @return enumeration of filter criteria
    */
   public Enumeration filterCriteria()
   {
     return( filterCriteria.elements() );
   }

   public String getMaxRowsToReturn() {
     return this.strMaxRowsToReturn;
   }
   public void setMaxRowsToReturn( String strMaxRowsToReturn ) {
     this.strMaxRowsToReturn = strMaxRowsToReturn;
   }

   public void setWhereClause(String wClause)
   {
      this.whereClause = wClause;
   }

   public String getWhereClause()
   {
      return( this.whereClause );
   }

   /**
    * Get filter criterion based on index
    *
    * @param index zero based index representing the filter criterion
    *        to be retrieved
    *
    * @return filter criterion
    */
   public NavFilterCriterion getFilterCriterion( int index )
   {
      return( (NavFilterCriterion) filterCriteria.elementAt(index) );
   }


    /**
    * Add filter criterion
    *
    * @param criterion filter criterion to be added
    */
   public void addFilterCriterion( NavFilterCriterion criterion )
   {
      if (filterCriteria == null)
        filterCriteria = new Vector();
      filterCriteria.addElement(criterion);
   }


   /**
    * Merge one FilterCriteria instance with current instance
    *
    * @param criteria
    */
   public void mergeFilterCriteria( NavFilterCriteria criteria )
   {
      // Appends the other instance's criterion objects themselves, in order. Its WHERE clause is
      // taken only if this instance has none.
      int i=0, nc = criteria.numberOfCriteria();
      for ( i=0; i<nc; i++ )
         this.addFilterCriterion(criteria.getFilterCriterion(i));

      if ((whereClause == null) && (criteria.getWhereClause() != null))
        whereClause = criteria.getWhereClause();
   }

   /**
    *  Builds the WHERE clause part from the filter criteria. Values of
    *  IN and BETWEEN operators are turned into pattern expressions, and
    *  values of character columns into pattern tokens, when preprocessing;
    *  otherwise character values are surrounded by single quotes.
    */
   private String generateWhereClausePart()
   {
      // Example: with correlation "A.", no preprocessing, and String columns NAME "=" "AB" and
      // CREATOR "LIKE" "X%", the result is "A.NAME = 'AB' AND A.CREATOR LIKE 'X%'". Returns null
      // when nothing was emitted.
      boolean charTypeField;
      NavFilterCriterion criterion;
      String value;
      String nameOfColumn;
      String result = new String();

      Enumeration filtCrit = filterCriteria();
      while ( filtCrit.hasMoreElements() )
      {
         criterion = (NavFilterCriterion) filtCrit.nextElement();
         // Criteria with a null op are skipped. Other ops need a non-null value and are skipped
         // when it is empty; only IS NULL and IS NOT NULL need no value.
         if (criterion.op != null)
         {
            if (criterion.op.trim().equals(NavFilterCriteria.isNull)
                || criterion.op.trim().equals(NavFilterCriteria.isNotNull))
            {
               if (result.length() != 0)
               {
                  if (criterion.junction != null)
                  {
                     // A criterion's own junction wraps everything emitted so far in parentheses.
                     // The junction is concatenated as is, so it must carry its own spaces, e.g.
                     // "(A.X = 1) OR A.Y = 2".
                     result = "(" + result + ")" + criterion.junction;
                  }
                  else
                     result = result + this.relationalOperator;
               }
               nameOfColumn = this.correlationName+criterion.column.getSQLColumnName();
               result = result + nameOfColumn + " " + criterion.op;
            }
            else if (criterion.value.length() > 0)
            {
               value = criterion.value;

               if (criterion.op.trim().equals(NavFilterCriteria.in)
                     || criterion.op.trim().equals(NavFilterCriteria.notIn)) {
               // Numeric columns, or no preprocessing, keep the typed list as is, e.g. "1,2"
               // becomes "(1,2)".
               if (bPreprocessing && !criterion.isNumericColumn()) {
                 String sTokenExpression = CMUtil.buildPatternExpression( value, escCh, delimiter, false, 0, criterion.column.fold() );
                   value = "(" + sTokenExpression + ")";
               }
               else
                 value = "(" + value + ")";
               } else if (criterion.op.trim().equals(NavFilterCriteria.between)
                  || criterion.op.trim().equals(NavFilterCriteria.notBetween)) {
                  if (bPreprocessing && !criterion.isNumericColumn()) {
                     // Outside this branch the value is written unchanged, so it must already hold
                     // both bounds in SQL form.
                     value = CMUtil.buildPatternExpression( value, escCh, delimiter, true, 2, criterion.column.fold() );
                  }
              }
               else
              {
                 Class columnClass = criterion.column.getColumnClass();
                 // Only NavObject and String column classes count as character data; values of
                 // other classes are emitted unquoted.
                 charTypeField = (columnClass == NavObject.class || columnClass == String.class);
                 if (charTypeField)
                 {
                   if (bPreprocessing)
                   {
                     value = CMUtil.buildPatternToken( value, escCh, delimiter, criterion.column.fold() );
                   }
                   else {//use ', doubling the quotes in the value
                     // Example: O'BRIEN becomes 'O''BRIEN'.
                     value = "'" + value.replace("'", "''") + "'";
                   }
                 }
              }

               if (result.length() != 0)
               {
                  if (criterion.junction != null)
                  {
                     result = "(" + result + ")" + criterion.junction;
                  }
                  else
                     result = result + this.relationalOperator;
               }

               nameOfColumn = this.correlationName+criterion.column.getSQLColumnName();
               result = result + nameOfColumn+ " " +criterion.op+ " " + value;
            }
         }
      }

      // If result is still a length of zero, then we don't have any
    //criteria so just return null.
      if (result.length() == 0)
         return null;

      return result;
   }

   /**
    * Set the relational operator used to join criteria.
    * Default is AND.
    *
    * @param relationOp relational operator
    */
   public void setRelationalOperator(String relationOp)
   {
      // The operator is concatenated unchanged, so it needs surrounding spaces like orOperator and
      // andOperator.
      this.relationalOperator = relationOp;
   }

   /**
    * Check whether OR relational operator is used
    */
   public boolean isOrOperator() {
     return this.relationalOperator.equals(NavFilterCriteria.orOperator);
   }

   /**
    * Check whether AND relational operator is used
    */
   public boolean isAndOperator() {
     return this.relationalOperator.equals(NavFilterCriteria.andOperator);
   }
   /**
    * Set whether this filter is a freeform filter.
    *
    * @param bFreeform true if user wants freeform filter
    */
   public void setFreeform(boolean bFreeform)
   {
     this.freeform = bFreeform;
   }

   /**
    * Get whether this filter is a freeform filter.
    *
    * @return true if this is a freeform filter
    */
   public boolean isFreeform()
   {
     return this.freeform;
   }

   /**
    * Set delimiter used in preprocessing information
    */
   public void setDelimiter( char delimiter )
   {
     this.delimiter = delimiter;
   }
   /**
    * Set escape character used in preprocessing information.
    */
   public void setEscCh( char escCh )
   {
     this.escCh = escCh;
   }
    /**
    * get more information about this navObject
    */
   public Object getFilterByKey(Object key)
   {
     if (otherFilters.containsKey(key))
       return otherFilters.get(key);

     return null;
   }

    /**
    * set more information about this navObject
    */
   public void setFilterByKey(Object key, Object value)
   {
     // Hashtable rejects null values, so a null value removes the entry instead. A null key throws
     // NullPointerException.
     if (value != null)
       otherFilters.put(key,value);
     else //remove this filter
       removeFilterByKey(key);
   }

    /**
    * remove more information about this navObject
    */
   public void removeFilterByKey(Object key)
   {
     if ((otherFilters != null) && otherFilters.containsKey(key))
       otherFilters.remove(key);
   }


   /**
    * This method will return the SQL to be used for the WHERE clause of
    * a SQL statement.
    *
    * @return WHERE clause portion of a SQL statement
    */
   public String getSQLPart()
   {
     // Defaults to the "A." correlation with preprocessing on.
     return (getSQLPart(true, true));
   }

   /**
    * This method will return the SQL to be used for the WHERE clause of
    * a SQL statement.
    *
    * @param bCorr true if correlated, otherwise, false
    * @param bPreprocessing
    *
    * @return WHERE clause portion of a SQL statement
    */
   public String getSQLPart(boolean bCorr, boolean bPreprocessing)
   {
      // Trace method only if trace level enabled
      CommonTrace trace = new NavTrace( this, "getSQLPart" );
       String finalClause = null;
       // Correlation and preprocessing are kept in fields because generateWhereClausePart reads
       // them, so every call changes this instance's state.
       if (bCorr)
         this.correlationName = "A.";
       else this.correlationName = "";

       this.bPreprocessing = bPreprocessing;

        // Three cases: both a stored clause and criteria, only a stored clause, or only criteria.
        // The last may yield null.
        if ((this.whereClause != null) &&
           (this.filterCriteria != null) &&
           (this.filterCriteria.size()>0)) {
           // Proper handling of both WHERE clause and filterCriteria.
           trace.write("  Both whereClause and filterCriteria exist.");
           NavFilterCriterion filterCriterion = null;
           String sqlPartFromFilterCriteria = this.generateWhereClausePart();

           trace.write( "  whereClause is " + whereClause);
           trace.write( "  sqlPartFromFilterCriteria is " + sqlPartFromFilterCriteria);

           String siJunction;
           // The first criterion's junction is otherwise never used, since the generated text is
           // empty when it is reached. Here it joins the stored clause, e.g. "(A.X > 0) OR  A.NAME
           // = 'AB'".
           filterCriterion = (NavFilterCriterion) this.filterCriteria.elementAt(0);
           if (filterCriterion.junction != null) {
             trace.write( "    junction is " + filterCriterion.junction ) ;
             siJunction = "(" + whereClause + ")" + filterCriterion.junction;
           }
           else
             siJunction =this.whereClause + this.relationalOperator;

           // If every criterion was skipped, the stored clause is returned alone, with no trailing
           // operator.
           finalClause = sqlPartFromFilterCriteria == null ? whereClause : siJunction + " " + sqlPartFromFilterCriteria;
           trace.write( "  finalClause is " + finalClause);
        }
       else if (this.whereClause != null) {
         finalClause = whereClause;
       }
       else
         finalClause = generateWhereClausePart();

       // Trace method exit only if trace level enabled
       trace.x();

       return( finalClause );
   }
} // NavFilterCriteria
