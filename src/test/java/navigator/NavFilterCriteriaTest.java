/*
 * checks the WHERE text that NavFilterCriteria builds, with no UI, from criterion rows or a
 * free-form clause. sql puts each row into fresh criteria under the given operator and returns
 * getSQLPart(). The expected strings show the column prefixed with A., character values quoted and
 * upper-cased, and * turned into %.
 */
package navigator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NavFilterCriteriaTest
{
   /**
    * each column pairs a display name and a Java class with its catalog column; ROWS being Integer
    * is what leaves 10 unquoted below.
    */
   private static final NavCatalogColumn NAME = new NavCatalogColumn("Name", String.class, "TABNAME");
   private static final NavCatalogColumn REMARKS = new NavCatalogColumn("Comment", String.class, "REMARKS");
   private static final NavCatalogColumn ROWS = new NavCatalogColumn("Rows", Integer.class, "CARD");

   private static String sql(String relationalOperator, NavFilterCriterion... rows)
   {
      NavFilterCriteria criteria = new NavFilterCriteria();
      criteria.setRelationalOperator(relationalOperator);
      for (NavFilterCriterion row : rows)
         criteria.addFilterCriterion(row);
      return criteria.getSQLPart();
   }

   @Test
   void cannedCriteriaBecomeTheWhereText()
   {
      // emp* becomes 'EMP%', employee is upper-cased while the double-quoted "Dept" keeps its
      // case, and "a and m" becomes the range 'A' AND 'M'.
      assertEquals("A.TABNAME LIKE 'EMP%'",
                   sql(NavFilterCriteria.andOperator, new NavFilterCriterion(NAME, "LIKE", "emp*")));
      assertEquals("A.TABNAME IN ('EMPLOYEE', 'Dept')",
                   sql(NavFilterCriteria.andOperator, new NavFilterCriterion(NAME, "IN", "employee, \"Dept\"")));
      assertEquals("A.TABNAME BETWEEN 'A' AND 'M'",
                   sql(NavFilterCriteria.andOperator, new NavFilterCriterion(NAME, "BETWEEN", "a and m")));
      assertEquals("A.CARD > 10",
                   sql(NavFilterCriteria.andOperator, new NavFilterCriterion(ROWS, ">", "10")));
   }

   @Test
   void allJoinsWithAndAnyWithOr()
   {
      NavFilterCriterion name = new NavFilterCriterion(NAME, "=", "ORG");
      NavFilterCriterion noComment = new NavFilterCriterion(REMARKS, NavFilterCriteria.isNull, "");
      // the same two rows join with AND or OR by the operator alone; IS NULL takes no value.
      assertEquals("A.TABNAME = 'ORG' AND A.REMARKS IS NULL", sql(NavFilterCriteria.andOperator, name, noComment));
      assertEquals("A.TABNAME = 'ORG' OR A.REMARKS IS NULL", sql(NavFilterCriteria.orOperator, name, noComment));
   }

   @Test
   void aQuoteInACharacterValueIsDoubled()
   {
      NavFilterCriteria criteria = new NavFilterCriteria();
      criteria.addFilterCriterion(new NavFilterCriterion(NAME, "=", "O'BRIEN"));
      // getSQLPart(false, false) leaves out the A. prefix, and the quote in O'BRIEN is doubled so
      // the literal stays one string.
      assertEquals("TABNAME = 'O''BRIEN'", criteria.getSQLPart(false, false));
   }

   @Test
   void criteriaWithoutValuesLeaveTheWhereClauseAsItIs()
   {
      NavFilterCriteria criteria = new NavFilterCriteria();
      criteria.setWhereClause("TABSCHEMA = 'SALES'");
      criteria.addFilterCriterion(new NavFilterCriterion(NAME, "=", ""));
      // a row with an empty value adds nothing, so the where clause set before it is returned
      // unchanged.
      assertEquals("TABSCHEMA = 'SALES'", criteria.getSQLPart());
   }

   @Test
   void freeFormClauseIsTakenAsItIs()
   {
      assertEquals("TABSCHEMA = 'SALES'", new NavFilterCriteria("TABSCHEMA = 'SALES'").getSQLPart());
   }
}
