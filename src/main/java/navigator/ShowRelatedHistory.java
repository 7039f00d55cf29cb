/*
 * Pairs a Show Related object with the index of its last active tab. The dialog's history combo
 * box uses it to restore both when an entry is chosen again.
 */
package navigator;

public class ShowRelatedHistory
{
  ShowRelatedInterface showRelatedInterface;
  int activeTab;
  public ShowRelatedHistory( ShowRelatedInterface in_sri, int in_activeTab ){
    showRelatedInterface = in_sri;
	activeTab = in_activeTab;
  }
  
  public ShowRelatedInterface getInterface() {
    return showRelatedInterface;
  }

  public int getActiveTab() {
    return activeTab;
  }
  
  public void setActiveTab( int in_page ) {
    activeTab = in_page;
  }
}
