package navigator;

import common.ObjectNameInterface;

import javax.swing.Icon;

/**
* Navigator pickable object for numbered interface
*
*/
public interface NavNumberObject extends NavConstants, ObjectNameInterface {

  /**
   * Same name and icon contract as NavObject, without filtering, popup actions or serialization.
   */
  public String getName();

   /**
   * Get displayable icon associated with this object
   * @param int state - one of OPENED, CLOSED or CURRENT constants
   * @return Icon
   */
   public Icon getIcon( int state );
}
