package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;
import common.ListTextField;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Subclasses supply the list dialog and the text shown for a found object.
 */
public abstract class LocateListTextField extends ListTextField
    implements ActionListener, LocateSingleListener
{
protected Object relatedTo;

protected Window parentForList;
protected LocateSingleDialog lsd;
protected String listDialogTitle;
protected NavFilterCriteria prefillCriteria;

protected boolean wantApplyButton = false;

protected Window containingWindow;

/**
 * A Vector allows duplicates, so a listener added twice is notified twice. A removal drops only
 * the first occurrence.
 */
protected Vector listeners = new Vector();
protected LocateInterface foundObject;

  /**
   * The purpose of this field is to allow the calling object to set up some
   * initial objects for the list dialog.  This variable should be set by
   * the calling class using the <code>setInitialFoundObjects(Vector v)</code>
   * method
   */
protected Vector initialObjects;

    
public LocateListTextField(JFrame parent, String listDialogTitle)
{
    this(listDialogTitle, parent);
}
public LocateListTextField(JDialog parent, String listDialogTitle)
{
    this(listDialogTitle, parent);
}
/**
 * Both public constructors share this one so that JFrame and JDialog parents end up stored as a
 * Window.
 */
private LocateListTextField(String listDialogTitle, Window parentForList)
{
    super();
    CommonTrace t = new NavTrace(this, "constructor");
    this.parentForList = parentForList;
    this.listDialogTitle = listDialogTitle;
    listBT.addActionListener(this);
    t.x();
} 
public void setPrefillCriteria(NavFilterCriteria nfc )
{
  this.prefillCriteria = nfc;
}

/* Method: isListVisible
 * arguments: none
 * returns:   boolean value true if list is visible to indicate to using object
 *            that they should call toFront of list.
 */
public boolean isListVisible()
{
    if(lsd != null && lsd.isVisible() == true)
	return true;
    return false;
}

  /**
   * Sets the <code>Window</code> that will be used as the parent for the list dialog
   * @param parent The parent <code>JFrame</code> of the list dialog that will be used by
   * this locate list text field
   */
public void  setListDialogParent(JFrame parent)
{
    parentForList = parent;
}
  /**
   * Sets the <code>CommonDialog</code> that will be used as the parent for the list dialog for this<code>LocateListTextField</code>
   * @param parent the <code>CommonDialog</code> to be used as the parent for the list dialog
   */
public void  setListDialogParent (CommonDialog parent)
{
    parentForList = parent;
}

/**
   * Sets the initial set of objects that will be found by the list dialog
   */
public void setInitialFoundObjects(Vector initialObjects)
{
  this.initialObjects = initialObjects;
}

/* Method: setScope
 * This method is used to set the
 * object that the looked up
 * object has a relation to.
 * arguments: one Object as object the found object is related to.
 * returns: none
 */
public void setScope(Object relatedTo)
{
    this.relatedTo = relatedTo;
}
public void setListDialogTitle(String listDialogTitle)
{
    this.listDialogTitle = listDialogTitle;
}
public void setShowApplyButton(boolean wantApplyButton)
{
  this.wantApplyButton = wantApplyButton;
}

public  LocateInterface getFoundObject()
{
    return foundObject;
}

// begin listener methods

  /**
   * This allows other objects to add themselves as listeners.
   * @param listener a LocateLTFListener
   */
  public void addLocateLTFListener(LocateLTFListener listener)
  {
    listeners.addElement(listener);
  }
  /**
   * This allows other objects to remove themselves as listeners.
   */
  public void removeLocateLTFListener(LocateLTFListener listener)
  {
    listeners.removeElement(listener);
  }
  /**
   * This is called internally when the locate button is pressed.
   */
  protected void fireLocateRequested()
  {
    CommonTrace t = new NavTrace(this, "fireLocateRequested");
    int numListeners = listeners.size();
    t.write("numListeners is " + numListeners );
    for (int i = 0; i < numListeners; i++)
    {
      ((LocateLTFListener) listeners.elementAt(i)).locateRequested(this);
    }
    t.x();
  }
  /**
   * This is called internally when an object is selected from the list dialog.
   */
  protected void fireLocateObjectSelected(LocateInterface nav)
  {
    CommonTrace t = new NavTrace(this, "fireLocateObjectSelected");
    int numListeners = listeners.size();
    t.write("numListeners is " + numListeners );
    for (int i = 0; i < numListeners; i++)
    {
      ((LocateLTFListener) listeners.elementAt(i)).locateObjectSelected(this, nav);
    }
    t.x();
  }
// end listener methods


protected abstract LocateSingleDialog getLocateDialog();
protected abstract String convertObjectReturnedToString(LocateInterface nav);


// begin listener methods
public void actionPerformed(ActionEvent evt) 
{
    CommonTrace t = new NavTrace(this, "actionPerformed");
	// Only the "L" command is handled. Every other command is ignored.
	if(evt.getActionCommand().equals("L") ) 
	{
	  // A visible dialog is brought forward instead of opening a second one.
	  if(lsd != null && lsd.isVisible() == true)
	  {
	      lsd.toFront();
	  }
	  else
	  {
	      fireLocateRequested(); // to allow other listeners to do something pending on locate dialog
	      // A hidden or closed dialog is replaced by a new one on every press. Scope and initial
	      // objects are applied only when they are non-null.
	      lsd = getLocateDialog();
	              if(relatedTo != null)
			  {
	        	  lsd.setRelatedToObject(relatedTo);
	              }
		  
		      if (initialObjects != null) lsd.setInitialFoundObjects(initialObjects);
		      
	        lsd.addLocateSingleListener(this);	
	
		  // The close listener is registered once. The first window found is kept even if the
		  // field later moves to another window.
		  if(containingWindow == null)
		  {
			  Component parent = this;
			  // Walks up the parents to the nearest Window. If the field is not yet in a window,
			  // nothing is registered and the search repeats on the next press.
			  while( parent != null && !(parent instanceof Window) )
			  {
			      parent = parent.getParent();
			  }
			  if(parent != null)
			  {
			      containingWindow = (Window) parent;
				  // dispose the list dialog when the containing window closes
				  containingWindow.addWindowListener(
				       new WindowAdapter() {
					   public void windowClosed(WindowEvent evt)
					   {
					       // Only a visible list dialog is disposed when the containing window
					       // closes.
					       if(lsd != null && lsd.isVisible())
							{
					    	  lsd.setFocusTransferToParent(false);
						      lsd.dispose();
						      lsd = null;
					       }
					   }
				       }
				  );
			  }
		  }
	
		  lsd.setVisible(true);
      }
	  }
	  t.x();
}
  /**
   * This method is called back by LocateSingleDialog when the user
   * hits the OK button.
   * @param foundObject - object that was found from the locate dialog
   */
	public void objectFound(LocateInterface foundObject, LocateInterface relatedObj)
	{
	// The found object is stored before the text is set and the listeners run, so getFoundObject
	// returns it during the callback.
	this.foundObject = foundObject;
	setText(convertObjectReturnedToString(foundObject) );
	if(!CMDef.isNetscape())
	    requestFocus();
	fireLocateObjectSelected(foundObject); // to allow other listeners to do something pending on locate dialog
	}
	public void keyTyped(KeyEvent evt)
	{
	    foundObject = null; // typing replaces the found object
	    super.keyTyped(evt);
	}
// end listener methods

}
