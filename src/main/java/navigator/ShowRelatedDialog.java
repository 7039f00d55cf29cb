package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.CommonContext;
import common.CommonTabbedPane;
import common.CommonTabbedPaneUI;
import common.DoubleClickHandlerInterface;
import common.ObjectDataInterface;
import common.RetryHandler;
import common.Retryable;
import common.ShowSQLDialog;

import db2_390.ShowRelatedInterface390;

import db2_udb.DB2System;
import db2_udb.DB2UDBObject;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog showing the objects related to a ShowRelatedInterface object, one tab
 * per relationship, with a combo box holding the recently shown objects.
 */
public class ShowRelatedDialog extends CommonDialog
								implements DoubleClickHandlerInterface, 
								                                  ActionListener,
								                                  ItemListener,
								                                  Retryable, 
								                                  NvStringPoolValues
{
  protected CommonTabbedPane tabbedPane;
  protected JPanel topPane;
  protected JPanel warningPane;
  /**
   * panels[i], tabs[i] and relatedTypes[i] all belong to tab i. updateDialog replaces all three
   * together.
   */
  protected ShowRelatedPanel[] panels;
  /**
   * panelExposed[i] becomes true only after tab i loads successfully, so a failed load runs again
   * the next time the tab is selected.
   */
  protected boolean panelExposed[];
  protected String tabs[];
  protected String relatedTypes[];
  protected String sqlStmt;
  protected int selectedPanelIndex;
  private static final String titlePrefix = NvStringPool.get(NV_SR_TITLE); //nls
  private static final String dash = NvStringPool.get(NV_GN_SP_DASH_SP); //nls
  /**
   * Runs parallel to the selection combo box: entry k belongs to combo item k, and the newest
   * entry is at 0.
   */
  protected Vector history = new Vector();
  protected JComboBox selection;
  protected static final int kMAX_HISTORY_OBJECTS = 10;
  /**
   * Index of the history entry currently shown.
   */
  protected int selectionIndex;
  /**
   * Cleared only while itemStateChanged replays an existing history entry.
   */
  protected boolean isNewHistoryItem = true;
  protected JPanel infoPane;
  protected Object currentShowRelatedObj;
  /**
   * Only the first build packs. Later builds just validate, so a size the user has set is kept.
   */
  protected boolean buildFirstDialog = true;
  /**
   * Dialog constructor.
   * @param showrelatedinterface <code>RelatedInterface</code> to be displayed in this dialog.
   */
  public ShowRelatedDialog( ShowRelatedInterface showrelatedinterface ){
    this(null,showrelatedinterface,true);
  }
  /**
   * Dialog constructor.
   * @param jframe <code>Frame</code> that is used as parent.
   * @param showrelatedinterface <code>RelatedInterface</code> to be displayed in this dialog.
   * @param includeSql <code>boolean</code> indicating whether of not the "Sql" Button should be displayed.
   */
  public ShowRelatedDialog( JFrame                      jframe,
                            ShowRelatedInterface        showrelatedinterface,
                            boolean                     includeSql ){
    super( jframe, titlePrefix + dash + showrelatedinterface.getName(), false, 
				1048L);
    CommonTrace trace = new NavTrace( this, "constructor" );
    currentShowRelatedObj = showrelatedinterface;
    createDialog(showrelatedinterface, includeSql);
    trace.x();
  }
  /****/
  private void createDialog( ShowRelatedInterface sri, boolean includeSql ){
	
	JLabel label;
   
	// The combo box and the warning pane are created once here and reused by every updateDialog.
	selection = new JComboBox(); 
	selection.addItemListener(this); 
    isNewHistoryItem = true;
    label = new JLabel("  " + NvStringPool.get(NV_SR_WARNING_MSG)); //nls 
	Font f = label.getFont(); 
	label.setFont(new Font(Font.DIALOG,Font.BOLD,f.getSize()));       
	warningPane = CMDef.addBorderPanes(null, null, label, null, null );
	warningPane.setBorder(new EmptyBorder ( 3, 0, 3, 0 ) );
	
    // infoPane is still null, so nothing is disposed, and the first history entry is added.
    updateDialog(sri,0);
    setDefaultButton( getButton("Close") );
    if(includeSql){
      // Button 1024L is shown only when includeSql is true.
      getButton(1024L).setVisible( true );
    }
    else{
      getButton(1024L).setVisible( false );
    }
    addButtonsActionListener( this );
  }
  /**
   * Rebuilds the tabs for the given object and selects the given tab.
   * A new history entry is added unless isNewHistoryItem is false.
  */
public void updateDialog( ShowRelatedInterface sri, int tabToSelect ){
  CommonTrace t = new NavTrace ( this, "updateDialog" );
  t.write( "tabToSelected=" + tabToSelect );
  currentShowRelatedObj = sri;
  this.setTitle( titlePrefix + dash + sri.getName() );  

  // infoPane is null only before the first build.
  if(infoPane != null){
    // not the first call: dispose the old panels and remove the old content
	int n = tabbedPane.getTabCount();
	ShowRelatedPanel srp = null;
	for (int i = 0; i < n; i++ ) {
	  srp = (ShowRelatedPanel)tabbedPane.getComponentAt(i);
	  srp.dispose();
	}
	tabbedPane = null;
  }
  tabbedPane = new CommonTabbedPane();  
  CommonTabbedPaneUI ui = new CommonTabbedPaneUI();
  tabbedPane.setUI(ui);
  tabs = sri.getRelatedObjectKeys();
  relatedTypes = sri.getRelatedObjectTypes();
  // The types array must have an entry for every key, because selectPage reads relatedTypes[page].
  panels = new ShowRelatedPanel[tabs.length];
  panelExposed = new boolean[tabs.length];
  for ( int i = 0; i < tabs.length; i++ ) {
    // the panel contents are built when the tab is first selected
    ShowRelatedPanel showRelatedPanel = new ShowRelatedPanel( this, sri, this);
    panels[i] = showRelatedPanel;
    tabbedPane.addTab(tabs[i], null, showRelatedPanel, null );
    panelExposed[i] = false;
  }
  // The listener is attached after the tabs are added, so selecting the first tab during addTab
  // does not start a load. selectPage below loads the requested tab.
  createTabListener();
  
  
  infoPane = new JPanel();
  infoPane.setLayout ( new BorderLayout() );
  t.write ( "isNewHistoryItem is " + isNewHistoryItem);
  if ( isNewHistoryItem == true ) {
    
    
    selectionIndex = 0; // the newest showrelated object
    // With the listener detached, inserting and selecting the new item does not reach
    // itemStateChanged, which would treat it as navigation.
    selection.removeItemListener( this);

    insertSelectionHistory( sri, selectionIndex);

    selection.setSelectedIndex( selectionIndex);
    selection.addItemListener( this);
  }

  topPane = CMDef.addBorderPanes(selection, null, warningPane, null, null );
  infoPane.add( "North", topPane );
  infoPane.add( "Center", tabbedPane );
  setClient( infoPane );
  // Tab 0 is selected for every new object, so the object must return at least one relationship
  // key.
  selectPage(tabToSelect);
  if ( buildFirstDialog ) {
    pack();
    buildFirstDialog = false;
  }
  else {
    validate();
  }
  t.x();
}
  /**
   * Saves the active tab in the current history entry, then shows sri on tab 0 as a new history
   * entry.
   */
  public void updateDialog( ShowRelatedInterface sri){
    // remember the active tab of the current history entry
    if ( history != null ) {
      int historyIndex = selection.getSelectedIndex();
      ((ShowRelatedHistory)history.elementAt( historyIndex)).
	setActiveTab( selectedPanelIndex);
    }
	updateDialog(sri, 0);
  }
  public void setInitialFocus(){
    getButton( 16L).requestFocus();
	
  }
  /**
   * Updates the combo box containing ShowRelated history.
   * @param sri <code>ShowRelatedInterface</code> the ShowRelated history item to add.
   * @param in_position is <code>int</code> the index to add the history item.
   */
  protected void insertSelectionHistory ( ShowRelatedInterface sri, int in_position) {

    CommonTrace t = new NavTrace(this, "insertSelectionHistory");
    int selectionsize = selection.getItemCount();
    t.write ( "selectionsize is " + selectionsize );

    // When the list is full, the oldest (last) entry is dropped first. With 10 items, item 9 is
    // removed and the new one goes to 0, so the count stays 10.
    if ( selectionsize >= kMAX_HISTORY_OBJECTS ) {
      selection.removeItemAt( selectionsize - 1);
      history.removeElementAt ( selectionsize - 1);

      history.trimToSize();
    }
    t.write ( "in_position is " + in_position );
    // Positions past the limit are ignored.
    if ( in_position >= kMAX_HISTORY_OBJECTS ) {
      t.x();
      return;
    }
    selection.insertItemAt(sri.getShowRelatedTypeForInfoArea()+
			   dash + 
			   sri.getNameForInfoArea(),
			   in_position);
    // A new entry always starts on tab 0.
    history.insertElementAt( new ShowRelatedHistory( sri, 0 ), in_position);

    t.x();
  }
  
  public void itemStateChanged( ItemEvent e) {
    
    try {
      if ( e.getSource() instanceof JComboBox ) {

	int toHistoryIndex = selection.getSelectedIndex(); // the new source
	// The combo box sends a deselect and a select event, both after the selection has changed. The
	// second event finds selectionIndex already updated and ends here.
	if ( toHistoryIndex == selectionIndex ) {
	  return; // this entry is already shown
	}
	// remember the active tab of the entry being left

	( (ShowRelatedHistory) history.elementAt( selectionIndex ) ).setActiveTab( tabbedPane.getSelectedIndex() ); 

	selectionIndex = toHistoryIndex;
	
	ShowRelatedHistory showRelatedHistory = (ShowRelatedHistory)history.
	  elementAt( selectionIndex );
	
            
	ShowRelatedInterface sri = showRelatedHistory.getInterface();
	

	// false keeps updateDialog from adding a new history entry
	isNewHistoryItem = false;
	// selectionIndex is set before this call, so the combo box and history stay in step.
	updateDialog( sri, showRelatedHistory.getActiveTab() );

	
	isNewHistoryItem = true;
      }
    }
    catch ( Exception ex ) {
      // Resetting the flag keeps later updates adding history entries. The exception is swallowed.
      isNewHistoryItem = true;
      return;
    }
  }

  public void actionPerformed( ActionEvent event){
    // The "SQL" command opens the SQL dialog; every other command goes to CommonDialog.
    if( event.getActionCommand().equals("SQL") )
	  showSQLButton();
	else
	  super.actionPerformed(event);
  }
  
  /**
   * Disposes every panel before the fields are nulled. updateDialog(sri) checks history for null
   * after the dialog has closed.
   */
  public void windowClosing( WindowEvent e ) {
	int n = 0;
	if ( tabbedPane != null ) {
	  n = tabbedPane.getTabCount();
	}
	ShowRelatedPanel srp = null;
	for (int i = 0; i < n; i++ ) {
	  srp = (ShowRelatedPanel)tabbedPane.getComponentAt(i);
	  srp.dispose();
	}
	tabbedPane = null;
	panels = null;
	history = null;
	super.windowClosing( e );
  }

private void showSQLButton(){
    DB2System sys = null;
    ShowSQLDialog sdialog = null;
    //find the system that this shows sql for.
    if(currentShowRelatedObj instanceof ShowRelatedInterface390){
      sys = ((ShowRelatedInterface390)currentShowRelatedObj).getSubsystem().getSystem();
    }
    else if(currentShowRelatedObj instanceof DB2UDBObject){
		sys = ((DB2UDBObject)currentShowRelatedObj).getSystem();
    }
    // 390 objects always use 24L; other objects use 536L only when a system was found.
    if(currentShowRelatedObj instanceof ShowRelatedInterface390)
		sdialog = new ShowSQLDialog( getParentFrame(), true, sys, 24L);
    else
        sdialog = new ShowSQLDialog( getParentFrame(), true, sys, sys==null ? 24L : 536L);
    // Shows the SQL of the selected tab. It is null until that tab's load has run.
    sdialog.setSQL( panels[selectedPanelIndex].getSQL() );
    int historyIndex = selection.getSelectedIndex();
    ShowRelatedHistory showRelatedHistory = (ShowRelatedHistory)history.elementAt( historyIndex );
    sdialog.setTitle(sdialog.getTitle() + dash + showRelatedHistory.getInterface().getShowRelatedTypeForInfoArea() +
                     dash + showRelatedHistory.getInterface().getNameForInfoArea());
    sdialog.setVisible(true);
  }


    void createTabListener() {
    tabbedPane.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent evt) {
          //...Get the source of the changed selection...
          JTabbedPane pane = (CommonTabbedPane) evt.getSource();
          selectPage( pane.getSelectedIndex() );
        }
      } );
  }


    /**
     * Selects the designated tab in the CommonTabbedPane of this dialog,
     * loading its related objects the first time.
     * @param page is <code>int</code> designating the index of the tab to select.
     */
  void selectPage( int page ){

		// The tab is built and loaded only until a load succeeds. page must be a valid tab index.
		if ( !panelExposed[page] ) {
		  panels[page].buildClientArea(tabs[page], relatedTypes[page], page);
	   
		panels[page].getChildren();
	   
		tabbedPane.setSelectedIndex( page);
	  }
    selectedPanelIndex = page;
  }
   /**
    * Called by the panel after a successful load.
    */
   public void setPanelExposed(int index, boolean value){
		panelExposed[index] = value;
	}
	public void handleDoubleClickOnCommonContainer( ObjectDataInterface obj){
	}
	public boolean retry ( CommonContext context )
	{
	  // Retry decisions are made with the parent frame as owner.
	  return RetryHandler.handleRetry ( getParentFrame(), context);
	}
}
