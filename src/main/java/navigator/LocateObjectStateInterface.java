/*
 * Defines the calls a locate search makes for one object type: build a criteria pane, find
 * matching children and map result columns.
 */
package navigator;

import common.Retryable;

import java.util.Hashtable;

import javax.swing.JPanel;

public interface LocateObjectStateInterface
{
  public JPanel getCardPane(Hashtable ht);
  public ObjectCollection findChildren(NavFilterCriteria criteria, Hashtable ht, Retryable r);
  /**
   * LocateResultDialog calls this on the first result object when the scope is an SAPScope, and
   * hands the array to its model's column map.
   */
  public int[] getColumnMap(Object scope);
}
