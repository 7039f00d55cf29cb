package navigator;

/**
 * Called by fireNameChanged after every field is non-empty, either when the delay timer fires or
 * when a field loses focus while the timer runs.
 */
public interface ObjectNameListener {

    /**
     * Notify this listener that the name of something has changed.
     * @param changed The ObjectNamePanel for which the name has changed.
     */
    public void nameChanged(ObjectNamePanel changed);

}
