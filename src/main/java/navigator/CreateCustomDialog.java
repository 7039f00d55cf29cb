package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.CommonTrace;

import common.ErrorHandler;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * Navigator frame used to create and edit a custom tree.
 */
 
public class CreateCustomDialog extends NavigatorFrame 
{
  private CustomInterface obj;
  private String treeName;
  private JMenuItem miSave;
  
  public
  CreateCustomDialog(  String title, CustomInterface inObj )
  {
  	// inObj must also be a NavTreeObject, or the casts throw ClassCastException. A new root node
  	// is built for it.
  	super( (NavTreeObject)inObj, new CustomTreeNode( null,  (NavTreeObject)inObj), true );
  	CommonTrace lTrace = new NavTrace( this, "CreateCustomDialog(1)" );

// Save this for later
	obj = inObj;
	setTitle( title );
	setIconImage( CommonImageRepository.getCommonIcon( 1 ).getImage() );
	
	((CustomTreeNode)rootNode).setCustomNavigator( this );
	lTrace.x();
  }
  
  public
  CreateCustomDialog( String title, CustomTreeNode inRoot, String treeName )
  {
  	// Reopens an existing custom root. The root's model must implement CustomInterface.
  	super( inRoot.getModel(), inRoot, true );
  	CommonTrace lTrace = new NavTrace( this, "CreateCustomDialog(2)" );

// Save this for later
	obj = (CustomInterface)inRoot.getModel();

    lTrace.write( "treeName=" + treeName );
	this.treeName = treeName;

    // A null name leaves the navigator's tree name unchanged.
    if( treeName != null )
    {
		navigator.setTreeName( treeName );
		
		lTrace.write( "Update the tree name of the navigator to " + treeName );
    }

	setTitle( title );
	setIconImage( CommonImageRepository.getCommonIcon( 1 ).getImage() );
	
	inRoot.setCustomNavigator( this );
	lTrace.x();
  }
  
/**
 * constructor
 */
	protected void
	constructor()
	{
		// Builds the menu, sizes and shows the frame. Any Throwable during setup is traced and the
		// frame is terminated.
		CommonTrace lTrace = new NavTrace( this, "constructor" );

		try    
		{
			makeLayout();

			// The menu comes first because saveMenuItemSetEnabled below needs miSave to be set.
			menuBar = new TreeNavMenu( this, navigator, true );  // This is a dialog
			setJMenuBar( menuBar );
			
			// Start with Save disabled...wait for user to do something
			saveMenuItemSetEnabled(false);
			
			setChangePending( false );

			// Set the initial location and size of the frame.
			Dimension screen = getToolkit().getScreenSize();
			// The frame takes 5/6 of the screen width and 5/7 of its height, centered. For
			// example, on 1920x1080 it is 1600x771 at (160, 155).
			Dimension frameSize = new Dimension( ( screen.width * 5 ) / 6,
												 ( screen.height * 5 ) / 7 );

			setBounds( (screen.width / 2) - (frameSize.width / 2),
					   (screen.height / 2) - (frameSize.height / 2),
					   frameSize.width,
					   frameSize.height );

			// Now that we're done with that, redraw the whole shebang...
			paint( getGraphics() );

			setVisible( true );

			navigator.setFocusToTree();
		}
		catch( Throwable re)
		{
			lTrace.write( "***** Error: Exception occurred in CreateCustomDialog:constructor" );
			terminate();
		}

		lTrace.x();
	}

protected void
instantiateNavigator()
{
	CommonTrace lTrace = new NavTrace( this, "instantiateNavigator" );
	// The tree is rooted at the custom node. Root handles are shown so top-level folders can be
	// expanded.
	navigator = new Navigator( this, (CustomTreeNode)rootNode, true );
	navigator.getTree().setShowsRootHandles(true);
	lTrace.x();
}  
  
  public CustomInterface
  getObj()
  {
		return( obj );
  }

	public void
	setSaveMenuItem( JMenuItem menuItem )
	{
		miSave = menuItem;
	}
	
	public void
	saveMenuItemSetEnabled( boolean enab )
	{
		// Throws NullPointerException if no save item has been set.
		miSave.setEnabled( enab );
	}
	
	public void
	setChangePending( boolean enab )
	{
		navigator.setChangePending(enab);
	}
	
	public void
	saveActionHandler()
	{
		CustomTreeFileDialog	fd;
			
		// Saves under the current name without prompting, and the frame stays open. The result of
		// saveTree is not checked.
		fd = new CustomTreeFileDialog( this, "", navigator, CustomTreeFileDialog.SAVE );
		// then we save the tree with current name...
		fd.saveTree(navigator.getTreeName());
	}

	public void
	openActionHandler()
	{
		CommonDialog			fd;
		fd = new CustomTreeFileDialog(this, NvStringPool.get( NvStringPoolValues.NV_CC_OPEN_CUSTOM_CC_TITLE ), navigator, CustomTreeFileDialog.OPEN);
		// The dialog's OK button is handled by the dialog itself.
		fd.addButtonsActionListener(fd, "OK");
		fd.setVisible(true);
	}

	/**
	 * SaveAsAction
	 * 
	 * This action can only be performed by the user explicitly choosing the
	 * "Save As" menu item.  If this handler is called for, we should attempt to
	 * save the tree to the file specified.
	 */
	public void
	saveAsActionHandler()
	{
		CommonDialog			fd;
		fd = new CustomTreeFileDialog(this, NvStringPool.get( NvStringPoolValues.NV_CC_SAVE_AS_TITLE ), navigator, CustomTreeFileDialog.SAVE_AS);
		fd.addButtonsActionListener(fd, "OK");
		fd.setVisible(true);
	}

	public void
	closeActionHandler()
	{
		String		strReturn;
		/**
		 * If there are any changes pending, check to determine if the user would like to
		 * save these changes before exiting the frame.  If user chooses yes, then
		 * act on the user's preference.  
		 */
		 
		if ( navigator.getChangePending() )
		{
			Vector		detailList = new Vector();
			
			detailList.addElement(NvStringPool.get( NvStringPoolValues.NV_CC_CHANGE_WARNING1 ));
			detailList.addElement(NvStringPool.get( NvStringPoolValues.NV_CC_CHANGE_WARNING2 ));
			ErrorHandler eh = new ErrorHandler();
			
			// The answer decides: OK_RETRY saves, NO closes without saving, and anything else
			// returns to the tree.
			strReturn = eh.doQuestion(this, this, 128, detailList);
			
			if (strReturn.equals("OK_RETRY"))  // save
			{
				// attempt to save the file
                String treeName = navigator.getTreeName().trim();
                // A name of only blanks counts as no name and leads to Save As.
                if (treeName.length() > 0)
				{
					CustomTreeFileDialog	fd;
						
		            fd = new CustomTreeFileDialog( this, "", navigator, CustomTreeFileDialog.SAVE );
					// then we save the tree with current name...
					if (fd.saveTree(treeName)==0)
          			{
          				unregisterAndDispose();  // close 
          			}
				}
          		else
				{
					// no tree name yet, so ask the user for one
					CustomTreeFileDialog	fd;		
			        String					strHeading = NvStringPool.get( NvStringPoolValues.NV_CC_SAVE_AS );
				
					fd = new CustomTreeFileDialog( this, strHeading, navigator, CustomTreeFileDialog.SAVE_AS );
					// The navigator listens for the result of this dialog. The frame is not closed
					// in this branch.
					fd.addCustomTreeIoListener(navigator);
					
					fd.addButtonsActionListener(fd, "OK");
					fd.setVisible(true);
				}
			}
			else if (strReturn.equals("NO"))
          	{
          			unregisterAndDispose();  // close without saving
          	}
          	else	// user cancelled
          	{
				navigator.setFocusToTree();
          	}
		}
		else // no changes pending, so there is no need to confirm.
		{
			unregisterAndDispose();  // close
		}
	}

	/**
	 * processWindowEvent
	 * 
	 * Closing the window goes through closeActionHandler so pending changes
	 * can be saved.
	 */
	protected void
	processWindowEvent(WindowEvent e)
	{
		switch( e.getID() )
		{
			// Closing is routed through closeActionHandler and is not passed to super. The frame
			// goes away only if that handler disposes it.
			case WindowEvent.WINDOW_CLOSING:
				closeActionHandler();
				break;
			default:
				super.processWindowEvent( e );  // use super and not window adapter
				break;
		}
	}
	
	
	/**
	 * Unregisters the frame from the navigator registry and disposes it.
	 */
	protected void
	unregisterAndDispose()
	{		
		NavigatorRegistry	reg;
		
		reg = NavigatorRegistry.getSingleInstance();
		
		if (reg != null)
		{
			// Unregister first, so the registry no longer switches to a frame that is about to be
			// disposed.
			reg.unregister(this);
		}
		
		dispose();  // close the frame.
	}
  
}
