package navigator;

import java.util.EventObject;

/** The event type and references used for Object collection change notification.
 * @see ObjectCollection
 */

public class ObjectCollectionEvent extends EventObject {
	/**
	 * Event type codes for eventType. ObjectCollection itself never sends OBJECT_ALTERED or
	 * OBJECT_ICON_CHANGED.
	 */
	public final static int OBJECT_ADDED = 1;
	public final static int OBJECT_REMOVED = 2;
	public final static int OBJECT_ALTERED = 3;
	public final static int REFRESHED = 4;
	public final static int OBJECTS_DELETED = 5;
	public final static int OBJECT_ICON_CHANGED = 6;
	public final static int OBJECT_INSERTED = 7;
	public final static int OBJECT_REPLACED = 8;


  private int eventType;
  private Object arg;
  /**
   * Stays 0 with the three-argument constructor. Among ObjectCollection's events only insert and
   * replace set it.
   */
  private int index;

  /**Constructor.
   * @param source  the source of the change event.
   * @param eventType  the type of the event.
   * @param arg  the referenced object.
   */
  public ObjectCollectionEvent(Object source, int eventType, Object arg) {
    super(source);
    this.eventType = eventType;
    this.arg = arg;
  }

  /**Constructor.
   *@param source  the source of the change event.
   *@param eventType  the type of the event.
   *@param arg  the referenced object.
   *@param index  an index referenced in the event.
   */
  public ObjectCollectionEvent(Object source, int eventType, Object arg,
                               int index) {
    this(source, eventType, arg);
    this.index = index;
  }

  /**Return the referenced argument.
   */
  public Object getArg() {
    return arg;
  }

  /**Return the event type.
   */
  public int getEventType() {
    return eventType;
  }

  /**Return the index of the referenced object.
   */
  int getIndex() {
    // Package-private, so only classes in navigator can read the index.
    return index;
  }

}
