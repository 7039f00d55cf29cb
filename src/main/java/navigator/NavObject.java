package navigator;

import common.ObjectNameInterface;

import java.io.Serializable;

import javax.swing.Icon;

/**
* Navigator object interface
*
*/
public interface NavObject extends NavConstants, ObjectNameInterface, Serializable {

  static final long  serialVersionUID = 7770110199411358652L;

  /**
   * Bit set made from NavConstants masks, e.g. CUSTOMIZED_FOLDER | FOLDER_TO_BE_FILTERED gives
   * 0x00000009. Because some object-type masks share a bit, test only the masks that apply to the
   * object's own kind.
   */
  public int getCustom();

   /**
   * Get prefilter criteria settings associated with this object
   * @return NavFilterCriteria prefilter criteria
   */
   public NavFilterCriteria getPrefilterCriteria();


   /**
   * Set prefilter criteria settings associated with this object
   * @param NavFilterCriteria prefilter criteria
   */
   public void setPrefilterCriteria( NavFilterCriteria prefilterCriteria );


   /**
   * Get name associated with this object
   * @return String label
   */
   public String getName();

   /**
   * Set name associated with this object
   * @param String label
   */
   public void setName(String  name);


   /**
   * Get displayable icon associated with this object
   * @param int state - one of OPENED, CLOSED or CURRENT constants
   * @return Icon
   */
   public Icon getIcon( int state );


   /**
   * Obtain actions representing context popup menu for this navigator
   * object
   * @return NavAction[] ordered array of actions
   */
   public NavAction[] getPopupActions();


   /**
   * Obtain scope associated with filtering
   * @return Object, collection, object for which this is filtering is
   *         to be applied. NULL if scope is global
   */
   public Object getScope();
}
