package navigator;

/**
 * Listener for when the LocateSingleDialog returns a selected object.
 *
 */
public interface LocateSingleListener {
  /**
   * Method to be called when the LocateSingleDialog returns a selected object.
   *
   * @param selectedObj the object returned by the LocateSingleDialog.
   * @param relatedObj the object if any specified in the LocateSingleDialog constructor.
   *        It is null if no related object was specified in the constructor.
   */
  public void objectFound(LocateInterface selectedObj, LocateInterface relatedObj);
}
