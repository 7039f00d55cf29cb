/*
 * Declares a panel that registers listeners for content changes and reports its values as a
 * Hashtable, its operation type and completeness checks.
 */
package navigator;

import java.util.Hashtable;

public interface ObjectStatePanelInterface {

    // register
    public void addObjectStatePanelListener(ObjectStatePanelListener l);
    public void removeObjectStatePanelListener(ObjectStatePanelListener l);

    public boolean missingInfo();
    public boolean noFilterSelected();
    public Hashtable getValues();
    public int getOpType();
}
