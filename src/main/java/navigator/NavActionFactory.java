package navigator;

/**
 * Makes the popup actions of the objects of one class; an ObjectCollection of
 * objects of class Z loads ZAbstractActions as its NavActionFactory.
 */
public interface NavActionFactory
{
   /**
    * @param custom the custom setting of the collection asking
    * @return the actions, in menu order
    */
   public NavAction[] makeActions(int custom);
}
