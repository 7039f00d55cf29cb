/*
 * Builds the free-form tab of a locate dialog, which holds a wrapping text area for a hand-written
 * query and a Reset button. Any edit of the text disables the canned tab, enables Reset and tells
 * the owning LocatePanel that free-form criteria are in use. Reset rebuilds the query from the
 * canned tab's criteria and undoes those steps. isTemplate and isTemplateSaved together remember
 * whether the text was a template before the first edit, so Reset can restore that state.
 * setEnabled walks all child components, remembering the ones that were already disabled.
 */
package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import common.CMDef;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * For loading a dialog's free-form panel
 */
class FreeformPanel extends JPanel
  implements ActionListener,
             DocumentListener,
             NvStringPoolValues
{
  /**
   * Values of isTemplateSaved: STATE_NOT_SAVED means no pre-edit state is held, and the other two
   * record whether isTemplate was true or false before the first edit since the last reset.
   */
  protected static final int STATE_NOT_SAVED = 0;
  protected static final int IS_TEMPLATE = 1;
  protected static final int IS_NOT_TEMPLATE = 2;

  protected boolean isTemplate = false;
  protected int isTemplateSaved;

  private LocatePanel locatePanel;
  private FilterInterface obj;
  private int numberOfRows;
  private String[][] stringTable;
  protected JTextArea queryTA;
  protected JButton resetButton;

//temp fields
  protected boolean enable       = true;
  /**
   * Components that disableAllComponents found already disabled; enableComponent leaves these off.
   */
  protected Hashtable disabledComponents = new Hashtable();
  protected char delim;
  protected char esc;

  /**
   * Construct the panel for the free-form tab according to the generic constraints as 
   * to how many total rows and where row #1 is located.
   */
  public FreeformPanel (LocatePanel locatePanel, int numberOfRows, String[][] stringTable)
  {
    CommonTrace thisMethod = new NavTrace(this, "constructor");

    // Get the right pieces of the dialog and pass them to this
    // panel so it fits consistently with the rest of the dialog.
    final String label = NvStringPool.get(NV_LC_CUSTOMIZE_CLAUSE);
    final String resetLabel = NvStringPool.get(NV_LC_RESET);

    this.locatePanel = locatePanel;
    this.numberOfRows = numberOfRows;
    this.stringTable = stringTable;
    this.delim = locatePanel.delim;
    this.esc = locatePanel.esc;
    this.obj = locatePanel.getObj();

    setLayout(new BorderLayout());

    // Label at the top.
    JLabel jl = new JLabel(label);

    // Text area in a scroll pane.
    queryTA = new JTextArea();
    queryTA.setLineWrap(true);
    queryTA.getDocument().addDocumentListener(this);
    JScrollPane jsp = new JScrollPane(queryTA);
    jsp.setPreferredSize(new Dimension(500, 200));
    jsp.setBackground(Color.white);
    jsp.setAlignmentX(Component.LEFT_ALIGNMENT);
    jsp.setAlignmentY(Component.TOP_ALIGNMENT);
    jsp.validate();

    JPanel jp = CMDef.addBorderPanes(jl, null, jsp, null, null);

    JPanel jpButton = new JPanel();
    jpButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    resetButton = new JButton(resetLabel);
    jpButton.add(resetButton);
    resetButton.setMnemonic( NvStringPool.getMnemonic(NV_LC_RESET));
    resetButton.addActionListener(this);
    // Reset starts disabled and is turned on by the first edit of the text.
    resetButton.setEnabled(false);
    add(CMDef.addBorderPanes(null,null,jp,null,jpButton), BorderLayout.CENTER);

    thisMethod.x();
  }


  public void actionPerformed(ActionEvent evt)
  {
    CommonTrace thisMethod = new NavTrace(this, "actionPerformed");
    if (evt.getSource() == resetButton)
    {
      NavFilterCriteria fc = new NavFilterCriteria(delim,esc);
      // Build a filter criteria object from the canned tab
      locatePanel.getCannedPanel().getFilterCriteria(fc, true);
      // Plug that filter criteria object into the query, and generate the query.
      queryTA.getDocument().removeDocumentListener(this);
      // Targets whose class name starts with db2_udb or db2_vsevm get getSQLPart(false, true); all
      // others get getSQLPart(true, true).
      if (this.obj.getClass().getName().startsWith("db2_udb"))
        queryTA.setText(fc.getSQLPart(false, true));
      else if (this.obj.getClass().getName().startsWith("db2_vsevm"))
        queryTA.setText(fc.getSQLPart(false, true));
      else queryTA.setText(fc.getSQLPart(true, true));
      // The listener is reattached only after setText, so the generated text is not handled as a
      // user edit that would disable the canned tab and enable Reset again.
      queryTA.getDocument().addDocumentListener(this);
      locatePanel.tabSetEnabled(locatePanel.cannedText, true);
      // Restores the state remembered at the first edit: for example, a template that was edited
      // and then reset is a template again. STATE_NOT_SAVED leaves isTemplate as it is.
      if (isTemplateSaved == IS_TEMPLATE)
         isTemplate = true;
      else if (isTemplateSaved == IS_NOT_TEMPLATE)
         isTemplate = false;
      isTemplateSaved = STATE_NOT_SAVED;
      locatePanel.firePanelChange();
      locatePanel.setFreeformCriteria(false);
      resetButton.setEnabled(false);
    }
    thisMethod.x();
  }


  public void changedUpdate(DocumentEvent e)
  {
    // Only the first edit after a reset records the pre-edit isTemplate; later edits find a saved
    // state and keep it.
    if (isTemplateSaved == STATE_NOT_SAVED)
      isTemplateSaved = isTemplate ? IS_TEMPLATE : IS_NOT_TEMPLATE;
    isTemplate = false;
    locatePanel.tabSetEnabled(locatePanel.cannedText, false);
    resetButton.setEnabled(true);
    locatePanel.firePanelChange();
    locatePanel.setFreeformCriteria(true);
  }


  public void insertUpdate(DocumentEvent e)
  {
    if (isTemplateSaved == STATE_NOT_SAVED)
      isTemplateSaved = isTemplate ? IS_TEMPLATE : IS_NOT_TEMPLATE;
    isTemplate = false;
    locatePanel.tabSetEnabled(locatePanel.cannedText, false);
    resetButton.setEnabled(true);
    locatePanel.firePanelChange();
    locatePanel.setFreeformCriteria(true);
  }


  public void removeUpdate(DocumentEvent e)
  {
    if (isTemplateSaved == STATE_NOT_SAVED)
      isTemplateSaved = isTemplate ? IS_TEMPLATE : IS_NOT_TEMPLATE;
    isTemplate = false;
    locatePanel.tabSetEnabled(locatePanel.cannedText, false);
    resetButton.setEnabled(true);
    locatePanel.firePanelChange();
    locatePanel.setFreeformCriteria(true);
  }

  /**
   * Returns true if the first page does not have focus and the query
   * is still a template or is blank.
   */
  public boolean missingInfo()
  {
    // This reduces to isTemplate or blank text: an untouched template returns true and edited
    // non-blank text returns false, while the result is always false when the first page has
    // focus.
    if (!locatePanel.firstPageHasFocus() && (isTemplate || !isTemplate && queryTA.getText().trim().length() == 0))
      return true;
    return false;
  }

//These methods take care of performing the enable-only function for this dialog.
   public void setEnabled(boolean enable)
  {
	synchronized (this) 
	{
		this.enable = enable;
	        if (this.enable)
        	{
			enableAllComponents();
	        }
        	else
	        {
	        	disableAllComponents();
		}
	}
  }

  //this stops (consumes) all input events if enable is false
  protected void processEvent(AWTEvent e)
  {
  	// While the panel is disabled, each event reaching it is dropped instead of dispatched.
  	if (enable) super.processEvent(e);
  }
  protected void processComponentEvent(ComponentEvent e)
  {
  	if (enable) super.processComponentEvent(e);
  }

  protected void disableAllComponents()
  {
      // A fresh table on each call, so only the components found disabled during this pass are
      // remembered.
      disabledComponents = new Hashtable();
      Component[] all = getComponents();
      for (int i = 0; i < all.length; ++i)
      {
	disableComponent(all[i]);
      }
  }

  private void disableComponent(Component c)
  {
	if (c instanceof Container)
	{
		Component[] sub = ((Container)c).getComponents();
		for (int i = 0; i < sub.length; ++i)
		{
			disableComponent(sub[i]);
		}
	}
	// A component that is already disabled is recorded rather than changed, so a later enable pass
	// leaves it disabled.
	if (c.isEnabled()) c.setEnabled(false);
	else  disabledComponents.put(c, "");
  }

  protected void enableAllComponents()
  { 
	Component[] all = this.getComponents();
      for (int i = 0; i < all.length; ++i)
      {
	      enableComponent(all[i]);
      }
  }
  protected void enableComponent(Component c)
  {
	if (c instanceof Container)
	{
		Component[] sub = ((Container)c).getComponents();
		for (int i = 0; i < sub.length; ++i)
		{
			enableComponent(sub[i]);
		}
	}
	// Recorded components are skipped; every other one, containers included, is enabled.
	if (!disabledComponents.containsKey(c)) c.setEnabled(true);
  }

}
