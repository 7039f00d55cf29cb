package navigator;

/**
 * Listeners run in the order they were added. locateRequested runs before the dialog is obtained,
 * and locateObjectSelected runs after the text is set.
 */
public interface LocateLTFListener {

  /**
   * The purpose of this method is to inform any listeners that the Locate button has been
   * pressed and the Locate dialog will be invoked
   * @param ltf -- The LTF object from which the locate was invoked
   */
  public void locateRequested(LocateListTextField ltf);

  /**
   * The purpose of this method is to inform any listeners that an object has been selected by
   * using the dialog box.
   * @param ltf - object that is associated with this listener
   * @param locateObject - object selected by locate dialog box
   */

  public void locateObjectSelected(LocateListTextField ltf, LocateInterface locateObject);


}
