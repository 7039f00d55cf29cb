package navigator;

import common.ContainerColumn;
import common.Retryable;

/**
 * Implemented by objects shown in ShowRelatedDialog. The dialog makes one tab per key from
 * getRelatedObjectKeys and reads the type at the same index from getRelatedObjectTypes, so the two
 * arrays must line up.
 */
public interface ShowRelatedInterface
{
  /**
   * Returns the name for this object
   *
   * @return String
   */
  public String getName();

  /**
   * Returns the name of the object in the format needed for the Info Area
   *
   * @return String
   */
  public String getNameForInfoArea();

  /**
   * Returns the type of this object in the format needed for the Info Area
   *
   * @return String
   */
  public String getShowRelatedTypeForInfoArea();

  /**
   * Returns a list of all possible relationships this object has
   *
   * @return String[]
   */
  public java.lang.String[] getRelatedObjectKeys();

  /**
   * Returns the types of the related objects, one per relationship key
   *
   * @return String[]
   */
  public java.lang.String[] getRelatedObjectTypes();

  /**
   * Retrieves the objects related to this object for the given relationship.
   *
   * @param key String
   * @param type String
   * @param retryObj <code>Retryable</code>
   *
   * @return ObjectCollection
   */
  public ObjectCollection getRelatedObjects( java.lang.String key
                                            ,String type
                                            ,Retryable retryObj );
  /**
   * Returns the columns used to display related objects of the given type
   */
  public ContainerColumn[] getRelatedObjectColumns(ShowRelatedInterface shri, String key);

}
