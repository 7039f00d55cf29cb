package navigator;

import common.Retryable;

/**
 * Implemented by objects whose rows the filter dialog's Count button can count.
 */
public interface FilterCountInterface
{
  /**
   * Given a NavFilterCriteria object, interrogate the target for
   * a row count.
   * @param criteria object generated from the Prefilter dialog containing row criteria.
   *                 null is a valid value meaning no criteria.
   */
  public int getRowCount(NavFilterCriteria criteria, Retryable rh);
}
