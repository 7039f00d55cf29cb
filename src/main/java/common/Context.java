package common;

import java.sql.SQLException;

/**
 * The outcome of an operation that ran SQL: the statement and its exception.
 */
public class Context extends CommonContext
{
   private String sql;
   private SQLException sqlException;

   public void setSQL(String sql)
   {
      this.sql = sql;
   }

   public String getSQL()
   {
      return sql;
   }

   public void setSQLException(SQLException e)
   {
      sqlException = e;
      setError(e.getMessage());
   }

   public SQLException getSQLException()
   {
      return sqlException;
   }
}
