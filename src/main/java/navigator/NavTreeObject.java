package navigator;

import common.Retryable;

/**
* This interface is for defining an object that will
* appear in a tree and have children.
*/
public interface NavTreeObject
    extends NavObject {

  /**
*  Return a vector of NavObjects that represent the children
*  of this object.
* @param filter a class that can be used to limit the children.
* Can be null.
* @return may be null.
*/
  public ObjectCollection getChildren(NavFilterCriteria filter,
  	Retryable retryable);

  /**
* Uses filter criteria when building the collection;
* the prefilter argument selects prefiltering.
*/
  public ObjectCollection getChildren(NavFilterCriteria filter,
  	Retryable retryable, boolean prefilter);

  /**
* Return true if this object has no children.
*/
  public boolean isLeaf();

  /**
* If the user specifies object(s) that will
* appear in the tree, should this node be a candidate for
* filtering?
*/
  public boolean isPrefilterCandidate();

  /**
  * Return the fully qualified name for this object.
  */
  public String getFullName();

  /**
   * Parent link between tree objects, so a child object can reach the object it was listed under.
   */
  public void setParentTreeObject(NavTreeObject parent);
  public NavTreeObject getParentTreeObject();

}
