package navigator;

/**
  An interface that defines a set of functional filters that can be used to
  modify a tree and its data in the following ways.
  
     1) filter the children of an object in the tree
     2) determine if an object/node is really a leaf
     
  An implementation of this interface can be applied to a NavTree in order
  to affect the tree in one or more of the above ways.

*/
public interface TreeModifier
{
	/**
	 * Returns whether the node is to be treated as a leaf, whatever children it may have.
	 */
	public boolean              isLeaf( NavTreeObject node);
	/**
    filter the children collection of {@code objWithKids} and return a new, presumably
    smaller collection.
	*/
  public ObjectCollection filterChildren( NavTreeObject objWithKids, ObjectCollection kids);

}
