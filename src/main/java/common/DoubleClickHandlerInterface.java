package common;

/**
 * Told when the user double-clicks an object in a container.
 */
public interface DoubleClickHandlerInterface
{
   public void handleDoubleClickOnCommonContainer(ObjectDataInterface obj);
}
