package common;

/**
 * Told when the entries of a panel change.
 */
public interface PanelChangeListener
{
   public void panelChanged();
}
