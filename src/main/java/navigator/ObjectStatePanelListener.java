package navigator;

/**
 * Registered through addObjectStatePanelListener on an ObjectStatePanelInterface.
 */
public interface ObjectStatePanelListener {

    /**
     * Notify this listener that the object state panel contents have changed.
     * @param changed The ObjectStatePanel which changed content.
     */
    public void contentChanged(ObjectStatePanelInterface changed);

}
