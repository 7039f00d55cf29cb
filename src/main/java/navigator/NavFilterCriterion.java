package navigator;

import common.ContainerColumn;

import java.io.Serializable;

/**
 * One row of a filter: a catalog column, an operator and a value, and the
 * junction that joins it to the rows before it (null for the criteria's own).
 */
public class NavFilterCriterion implements Serializable
{
   static final long serialVersionUID = 4150238614021785221L;

   public NavCatalogColumn column;
   public String op;
   public String value;
   public String junction;

   public NavFilterCriterion(NavCatalogColumn column, String op, String value)
   {
      this.column = column;
      this.op = op;
      this.value = value;
   }

   public NavFilterCriterion(ContainerColumn column, String op, String value)
   {
      this(new NavCatalogColumn(column.getColumnName(), column.getColumnClass()), op, value);
   }

   public boolean isNumericColumn()
   {
      return Number.class.isAssignableFrom(column.getColumnClass());
   }
}
