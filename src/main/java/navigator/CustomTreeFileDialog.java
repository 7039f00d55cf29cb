/*
 * Lets the user choose a name under which the navigator's customized tree is opened or saved,
 * offering the names already stored in the profile's tree list for the current tree root. With
 * OPEN or SAVE_AS usage the constructor builds the panel, whose getCustomTreeNames call also fills
 * the prof, treeList and customTreeRoot fields that openTree and saveTree use later. OK runs
 * openTree for OPEN; otherwise it asks before replacing a listed name and calls saveTree. saveTree
 * writes the serialized tree to the profile under a system.name.tree key and, outside SAVE usage,
 * records the entry in the sorted tree list. After a successful save from OK, registered
 * CustomTreeIoListener objects get savePerformed and the dialog closes.
 */
package navigator;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.ErrorHandler;
import common.Profile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CustomTreeFileDialog extends CommonDialog implements ListSelectionListener, DocumentListener 
{
	public final static String strCustomCC         = NvStringPool.get(NvStringPoolValues.NV_CC_CUSTOMIZED_CC);   
	public final static String strProgressMsg       = NvStringPool.get(NvStringPoolValues.NV_LOCATESINGLE_PROGRESS_MSG); 
	public final static String strProgressTitle  = NvStringPool.get(NvStringPoolValues.NV_LOCATESINGLE_PROGRESS_TITLE);  
	
	/**
	 * Usage codes, tested as a bit mask against SAVE: OPEN (0) and SAVE_AS (1) build the panel,
	 * while SAVE (2) does not.
	 */
	public final static int OPEN= 0;
	public final static int SAVE_AS = 1;
	public final static int SAVE = 2;    

	protected final static long baseButtons = 14L;
	protected int usage;
	protected Navigator navigator;
	protected NavObject selectedObj;
	
	protected int        			lastSelectedIndex = -1;
	protected DefaultListModel listModel;
	protected JList      			existingNameList;
	/**
	 * Root object of the tree; its system name and name form the first two parts of every profile
	 * key. It is set by getCustomTreeNames when a stored list exists, or else by saveTree.
	 */
	protected CustomInterface customTreeRoot;

	protected Profile			  prof;

	/**
	 * Tree list read from the profile; null when none was stored, in which case saveTree creates
	 * one and writes it on the first save.
	 */
	protected CustomTreeList	treeList;
	/**
	 * Names shown in the list. OPEN requires the typed name to be one of them, and OK asks before
	 * overwriting any of them.
	 */
	protected Vector          customTreeNames;

	protected Vector listeners;        
	/**
	 * Becomes true once saveTree has written or matched the tree list entry, and is passed to
	 * listeners as the save result.
	 */
	protected boolean notifyResult;  
        
	public CustomTreeFileDialog(JFrame frame, String title, Navigator navigator, int usage ) 
	{
     	this(frame,title,navigator,usage,null);
	}

	public CustomTreeFileDialog(JFrame frame, String title, Navigator navigator, int usage, NavObject selectedObj) 
	{
		// The third argument is false only when the os.name property, upper-cased, equals LINUX.
		super(frame,
			  title,
			  !(System.getProperty("os.name")).toUpperCase().equals("LINUX"),
			  baseButtons);

		CommonTrace trace = new NavTrace(this, "constructor");

		listeners      = new Vector();
		notifyResult   = false;

		this.navigator   = navigator;
		this.usage       = usage;
		this.selectedObj = selectedObj;

		// When the SAVE bit is set no panel is built, so customNameTF, listModel and
		// customTreeNames stay null and only saveTree is usable.
		if ((usage & SAVE) == 0) { createPanel(); }
    	this.setFocusTransferToParent(false);
		
    	trace.x();
	}
        
	protected void createPanel() 
	{
    	this.setHelpPanelID(usage); 

  		JPanel textPanes = createTopPane();
  		listModel = new DefaultListModel();
  		existingNameList = new JList(listModel) 
  		{
     		public Dimension getMaximumSize() 
			{
        		return new Dimension(super.getMaximumSize().width,
                             		 super.getMaximumSize().height);
     		}
  		};
  		// Single selection, so a selection always puts exactly one name into the text field.
  		existingNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
  		existingNameList.addListSelectionListener(this);
  		JScrollPane scrollPane = new JScrollPane(existingNameList);
  		scrollPane.setBackground(Color.white);
  		scrollPane.setAlignmentX(JComponent.LEFT_ALIGNMENT);
  		scrollPane.setAlignmentY(JComponent.TOP_ALIGNMENT);
  		scrollPane.validate();
        
  		// Build list of names with appropriate type
		customTreeNames = getCustomTreeNames();
  		addElementsToList(customTreeNames);
        
  		// set up the border panes
  		JComponent pane = CMDef.addBorderPanes(textPanes, null, scrollPane, null, null);
  		pane.setBorder(new EmptyBorder(3, 3, 3, 3));
  		
  		this.setDefaultButton(2L);
  		setClient(pane);
  		// OK starts disabled and is re-evaluated on every edit of the name field.
  		setEnabledBtn(!missingInfo());
	  
  		// add listeners       
  		addButtonsActionListener(this, "Cancel");
  		addButtonsActionListener(this, "Help");
	  
  		pack();
  		
  		if (this.usage == OPEN)
  		{ 
     		existingNameList.requestFocus(); 
  		}
  		else 
  		{ 
     		customNameTF.requestFocus(); 
  		}
	} 

	protected JPanel createTopPane() 
	{
  		customNameTFPane = CMDef.createHorizontalPanel();
  		customNameTFPane.setAlignmentX(LEFT_ALIGNMENT);
  		customNameTFPane.setBorder(new EmptyBorder(5, 10, 5, 0));
  		customNameTF = new AssistField("", 15);
  		// Each insert or remove in the field re-runs missingInfo to enable or disable OK.
  		customNameTF.getDocument().addDocumentListener(this);
  		customNameTFPane.add(customNameTF);
  
  		customNameLB = new JLabel(strCustomCC);

   		return CMDef.addBorderPanes(null, customNameLB, customNameTFPane, null, null);
	}
    
    protected JLabel       customNameLB;
    protected AssistField  customNameTF;
    protected JPanel       customNameTFPane;
  
    
    /**
     * Builds a Profile for the current host of the control center tool and reads the stored tree
     * list from it. Keeps entries whose host name equals the root's system name and whose db2
     * system name equals the root's name. The result is an empty Vector when the registry, the
     * tool or the list is missing, or when itemsWithDb2SystemName finds no match and returns null.
     */
    protected Vector getCustomTreeNames()
    {
    	CommonTrace trace = new NavTrace(this,"getCustomTreeNames");
  
    	Vector    existingNames     = new Vector();
    	NavigatorFrame tool;
      
    	if ( NavigatorRegistry.getSingleInstance() != null )
    	{
      		tool = (NavigatorFrame) NavigatorRegistry.getSingleInstance().getTool(NavigatorRegistry.CONTROL_CENTER);
      
      		if (tool != null)
      		{ 
        			// Get the instance of the Profile class
        			prof = new Profile(tool.getCurrentHost()); 
        
	        		trace.write("Retrieving the customized tree list from the meta-model");
   	    	  	treeList = (CustomTreeList)(prof.getObject(CustomTreeList.CUSTOM_TREE_LIST_PROFILE_KEY));
		        trace.write("  Finished retrieving the customized tree");

        			if (treeList != null)
        			{
        	  			// customTreeRoot is set only on this path; saveTree fetches the root
        	  			// itself if it is still null.
        	  			customTreeRoot = ((CreateCustomDialog)navigator.getFrame()).getObj();
           
        	  			Vector filteredList = treeList.itemsWithDb2SystemName(customTreeRoot.getSystemName(), customTreeRoot.getName());
        
        	  			if (filteredList != null)
        	  			{
						int filteredListLength = filteredList.size();
						for( int i=0; i<filteredListLength; i++)
							existingNames.addElement(((CustomTreeEntry)filteredList.elementAt(i)).getTreeName());
        	  			}
        		}
      		}
    	}
    	
    	trace.x();
    	
    	return existingNames;
    }

    public void setEnabledBtn(boolean enable) 
    {
      	this.getButton("OK").setEnabled(enable);
    }

    public void actionPerformed(ActionEvent e) 
    {
      	CommonTrace trace = new NavTrace(this, "actionPerformed");

      	// For OPEN, missingInfo enables OK only for a listed name, so openTree always receives an
      	// existing tree name.
      	if (e.getActionCommand().equals("OK") && usage == OPEN) { openTree(customNameTF.getText().trim()); }
      	else if (e.getActionCommand().equals("OK"))
      	{
      		String newTreeName = customNameTF.getText().trim();

		    	int  numTreeNames = customTreeNames.size();
		    	boolean nameExists = false;
		    	int i=0;
		    	
		    	// Exact, case-sensitive linear search against the names read when the panel was
		    	// built.
		    	while( i<numTreeNames && nameExists == false)
		    	{
		    		if (newTreeName.equals(customTreeNames.elementAt(i)))
		        nameExists=true;
		      else
		      	i++;
		    	}

      		boolean replaceFile = false;
      		if (nameExists)
      		{ 
      				String outputMsg = NvStringPool.get(NvStringPoolValues.NV_CC_REPLACE_CONFIRM_MSG);

				     ErrorHandler errorHandler = new ErrorHandler();
  		     	// Asks before overwriting. Only an OK_RETRY answer permits the save; any other
  		     	// answer leaves the dialog open with nothing written.
  		     	Object ret = errorHandler.doQuestion(this.getParentFrame(),
          		                                     this,
                     		                         16,  
                     		                         outputMsg);
      				if (ret.equals ("OK_RETRY")) { replaceFile = true; }
      		}

      		// A nonzero saveTree result leaves the dialog open, with no menu, title or listener
      		// change.
      		if ((!nameExists) || (replaceFile))
          if (saveTree(newTreeName)==0)
          {
          	// enable the save item on the navigator menu
		  			((CreateCustomDialog)navigator.getFrame()).saveMenuItemSetEnabled(true);

		  			navigator.setTreeName(newTreeName);
		  			// For tree T1 the title becomes the customized-tree label followed by " - T1".
		  			navigator.setTitle(strCustomCC + " - " + newTreeName);
              
              // Listeners receive notifyResult, which saveTree set while updating the tree list.
              if (listeners.size()>0)
              	 notify(notifyResult);
              
					dispose(); 
				}
        	
       	} 	
      	else { super.actionPerformed(e); }

      	trace.x();
    }

    public void valueChanged(ListSelectionEvent evt) 
    {
      	// Copies the selected row's name into the field, and the field's document events then
      	// re-check OK. A cleared selection (index -1) leaves the field unchanged.
      	int index = existingNameList.getSelectedIndex();        
      	if (index >= 0) 
		{
     		customNameTF.setText((String) listModel.getElementAt(index));
     		lastSelectedIndex = index;
      	}
    }
   
    public void changedUpdate(DocumentEvent event)  {}
    public void insertUpdate (DocumentEvent event)  { setEnabledBtn(!missingInfo()); }
    public void removeUpdate (DocumentEvent event)  { setEnabledBtn(!missingInfo()); }

    public void addElementsToList(Vector list) 
    {
      	if (list != null) 
		    {
		    		int length = list.size();
		    		for( int i=0; i<length; i++)
        			listModel.addElement(list.elementAt(i));
    		}
    }

    /**
     * True when the trimmed name is empty, or, for OPEN, when the name is not among the listed
     * names. For example "  T1 " is treated as T1.
     */
    public boolean missingInfo() 
    {
      	boolean missing = false;
      	if (customNameTF.getText().trim().length() == 0) { missing = true; }
      	if (usage == OPEN && !customTreeNames.contains(customNameTF.getText().trim())) { missing = true; }
      	return missing;
    }
    
    /**
     * Opens the tree stored under the name in a window of its own, with Save enabled: each stored
     * folder is added again through the Add Folder action of the object it is in.
     */
    public void openTree(String treeName)
    {
      	// Reads the object under the same system.name.tree key that saveTree writes. prof and
      	// customTreeRoot are set by this point, because a name can only be listed after
      	// getCustomTreeNames found a stored list.
      	CustomTreeSerializableObject stored = (CustomTreeSerializableObject) prof.getObject(customTreeRoot.getSystemName() + "." + customTreeRoot.getName() + "." + treeName);
      	CustomTreeNode root = new CustomTreeNode(null, (NavTreeObject) customTreeRoot);
      	CreateCustomDialog view = new CreateCustomDialog(strCustomCC + " - " + treeName, root, treeName);
      	addFolders(root, stored);
      	view.saveMenuItemSetEnabled(true);
      	dispose();
    }

    /**
     * Rebuilds the stored children depth-first. Each stored child is added as a folder through the
     * node model's add-folder action, and the node's last child is then taken as the one just
     * added. That child gets the stored dynamic flag and receives its own stored children through
     * the recursive call.
     */
    protected void addFolders(CustomTreeNode node, CustomTreeSerializableObject stored)
    {
      	node.getObjects(null);  // as Add Folder does, so that a Generic folder holds its folders
      	for (int i = 0; i < stored.getChildCount(); i++)
      	{
      		CustomAddFolderAction addFolderAction = ((CustomInterface) node.getModel()).getAddFolderAction();
      		addFolderAction.setCustomTreeNode(node);
      		addFolderAction.addFolder(addFolderAction.getFolder(stored.childAt(i)));
      		CustomTreeNode child = (CustomTreeNode) node.getChild(node.getChildCount() - 1);
      		child.setDynamic(stored.childAt(i).getDynamic());
      		addFolders(child, stored.childAt(i));
      	}
    }

    /**
     * Serializes the navigator's current tree and stores it, returning 0 on success or the nonzero
     * code from Profile.putObject. The navigator is marked busy for the duration, and its
     * pending-change flag is cleared on success.
     */
    public int saveTree(String treeName) 
    {
      	CommonTrace trace = new NavTrace(this,"saveTree");
      
      	navigator.setBusyContainer(true);
      
      	Profile  profile        = null;    
      	String   treeNameKey    = "";
      	int      retcode        = 0;
        
      	// With SAVE usage no panel ran getCustomTreeNames, so the root is taken from the
      	// navigator's frame here.
      	if (customTreeRoot == null)
      	  customTreeRoot = ((CreateCustomDialog)navigator.getFrame()).getObj();

        
      	// The top node stores the root's folder name, class name and custom value, is never
      	// dynamic and has no criteria; getSerializableChildObjects then fills in its children.
      	CustomTreeSerializableObject root = new CustomTreeSerializableObject();

      	root.setFolderName(customTreeRoot.getName());
      	root.setClassName(customTreeRoot.getClassName());
      	root.setCustom(customTreeRoot.getCustom());
      	root.setDynamic(false);
      	root.setCriteria(null);

      	((CustomTreeNode) navigator.getRoot()).getSerializableChildObjects(root);

      	// profile is always null here, so each save builds a new Profile for the control center
      	// tool's current host.
      	if (profile == null)
      	{
        		if ( NavigatorRegistry.getSingleInstance() != null )
        		{
          			NavigatorFrame tool = (NavigatorFrame) NavigatorRegistry.getSingleInstance().getTool(NavigatorRegistry.CONTROL_CENTER);	      
          			// Get the instance of the Profile class
          			if (tool != null) { profile = new Profile(tool.getCurrentHost());	}
        		}
      	}

      	if (profile != null)
      	{
        		// For system name SYS, name INST and tree T1 the key is SYS.INST.T1.
        		treeNameKey = customTreeRoot.getSystemName() + "." + customTreeRoot.getName() + "." + treeName;
	      		trace.write("  profile key=" + treeNameKey);
        		retcode = profile.putObject(treeNameKey, root);
        		trace.write("  Finished saving the customized tree - " + treeNameKey);
      	}
      	
      	trace.write("  retcode="+ retcode);

      	if (retcode !=0) 
      	{
	     	trace.write("***** Error occurred while saving the customized tree - "+ treeNameKey);   
	  	}

      	// Only OPEN and SAVE_AS usage record the name in the tree list, and only after the tree
      	// itself was stored with code 0.
      	if (((usage & SAVE) == 0) && (retcode == 0))
      	{
	   	   CustomTreeEntry customTreeEntry = new CustomTreeEntry(customTreeRoot.getSystemName(),customTreeRoot.getName(),treeName); 

    	  	// No list was read, so a new list holding just this entry is written.
    	  	if (treeList == null)
     		{
          	trace.write("Create new customized tree list");
          	treeList = new CustomTreeList();
          	treeList.addItem(customTreeEntry);
		      	trace.write("Writing the customized tree list to the meta-model");
          	retcode = profile.putObject(CustomTreeList.CUSTOM_TREE_LIST_PROFILE_KEY,treeList);
		      	notifyResult = true;
      		}
      		else
      		{
          		// insertItem returns 0 when the entry was added. Otherwise the entry is already
          		// listed, as when replacing, so the list is not rewritten and the save still
          		// counts as successful.
          		if(treeList.insertItem(customTreeEntry) == 0)
          		{
            				trace.write("Writing the customized tree list back to the meta-model");       
            				retcode = profile.putObject(CustomTreeList.CUSTOM_TREE_LIST_PROFILE_KEY,treeList);
		      				notifyResult = true;
        			} 
        			else 
        			{
		      				notifyResult = true;
          				retcode = 0;
        			}
      		}
          
      		if (retcode != 0) 
      		{
        			trace.write("***** Error occurred while updating the customized tree list.");           
      		}
       }

       // Clear the pending-change state after a successful save
       if (retcode ==0)
          navigator.setChangePending(false);

       navigator.setBusyContainer(false);

       trace.x(retcode);
       return retcode;
    }



/**
  * Add a {@link CustomTreeIoListener} listener to the listener list. 
  * @param l a {@link CustomTreeIoListener} to add.
  */
   public void addCustomTreeIoListener(CustomTreeIoListener l)
   {
      // A listener added twice is notified twice, and removeElement drops only its first
      // occurrence.
      listeners.addElement(l);
   }
/**
  * Remove a {@link CustomTreeIoListener} from the listener list.
  * @param l a {@link CustomTreeIoListener} to remove.
  */
   public void removeCustomTreeIoListener(CustomTreeIoListener l)
   {
      listeners.removeElement(l);
   }
/**
  * Notify all listeners when the save operation is successfully performed.
  * 
  */
   protected void notify(boolean result)
   {
      CommonTrace trace = new NavTrace(this, "notify");

      int numListeners = listeners.size();

      trace.write("Notify listeners; number of listeners=" + numListeners);
      trace.write("Result to be notified to the listeners=" + result);
 
      // Listeners are called in the order they were added, each receiving this dialog and the
      // result.
      for (int i = 0; i < numListeners; i++)
        ((CustomTreeIoListener)listeners.elementAt(i)).savePerformed(this, result);        

      trace.x();        
   }


}
