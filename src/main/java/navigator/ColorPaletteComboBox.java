/*
 * Shows a color chooser as a non-editable text field, whose background is the chosen color, next
 * to an arrow button. The button or F4 toggles a ColorPalettePopup below the panel. A palette
 * click calls setSelectedItem, which paints the field and stores the color string in the shared
 * ToolsSettingsObject under the menu or text color key, chosen by type.
 */
package navigator;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * ColorPaletteCombo Box allows the user to select colors using a color palette.
 * See ColorPalettePopup.java
 */
class ColorPaletteComboBox extends JPanel
	implements ActionListener, KeyListener
{
	/**
	 * Values for type; they pick which tool setting a selection writes.
	 */
	static public int MENU = 0;
	static public int TEXT = 1;
	
	private JTextField textField = new JTextField();
	private BasicArrowButton button = new BasicArrowButton(SwingConstants.SOUTH);
	private ColorPalettePopup popup = new ColorPalettePopup(this);
	/**
	 * Any value other than MENU or TEXT still shows the color but stores nothing.
	 */
	private int type = MENU;
	private ToolsSettingsObject toolsSettings;
	
//=============================================================
/**
 * ColorPaletteComboBox Constructor
 * @see JPanel
 */
	public ColorPaletteComboBox(int type, ToolsSettingsObject nts)
	{
		super();
		
		CommonTrace ltrace = new NavTrace(this, "ColorPaletteComboBox"); 
		
		this.type = type;
		toolsSettings = nts;

		textField.setEditable(false);
		
		
		makeLayout();
		
		ltrace.x();
	}

//-------------------------------------------------------------
/**
 * makes the Layout
 */  
	private void
	makeLayout()
	{
		CommonTrace ltrace = new NavTrace(this, "makeLayout"); 
		
		setLayout(new BorderLayout(0, 0));
		setBackground(SystemColor.scrollbar);
		setPreferredSize(new Dimension(60, 20));
		// Must run before the text field's border is emptied below, or the panel would copy the
		// empty border.
		setBorder(textField.getBorder());  // use textfield text area look

		button.setPreferredSize(new Dimension(20, 20));
		
		add("Center", textField);
		add("East", button);
		
		// Remove the border on the textField to appear flat
		textField.setBorder(new EmptyBorder(0,0,0,0));
		
		button.addActionListener(this);
		textField.addKeyListener(this);
		
		ltrace.x();
	}
/**
 * actionPerformed - ActionListener implementation
 * @see ActionListener
 */
	public void actionPerformed(ActionEvent e)
	{
		CommonTrace ltrace = new NavTrace(this, "actionPerformed"); 
		
		// Focus moves to the text field so that its key listener receives a following F4. The
		// popup's own visibility flag decides whether to show or hide it.
		textField.requestFocus();  
		if (popup.isVisible())
		{
			popup.hidePopup();
		}
		else
		{
			popup.showPopup();
		}
		
		ltrace.x();
	}
/**
 * keyTyped
 * @see KeyListener#keyTyped
 */    	
	public void keyTyped(KeyEvent e) 
	{
	}
/**
 * keyPressed
 * @see KeyListener#keyPressed
 */    	
	public void keyPressed(KeyEvent e) 
	{
		// F4 toggles the palette. The popup also forwards its keys here, so F4 closes it while it
		// has focus. Hiding uses setPopupVisible, which hides the menu and clears the flag.
		if (e.getKeyCode() == KeyEvent.VK_F4)
		{
			if (popup.isVisible())
			{
				popup.setPopupVisible(false);
			}
			else
			{
				popup.showPopup();
			}
		}
	}
/**
 * keyReleased
 * @see KeyListener#keyReleased
 */    			
	public void keyReleased(KeyEvent e) 
	{
	}
	
//=============================================================	
/**
 * setSelectedItem
 * @see Color
 */
	public void
	setSelectedItem(String colorString)
	{
		CommonTrace ltrace = new NavTrace(this, "setSelectedItem(String)"); 
		
		// Converts the stored color string through AppearanceManager, then takes the Color path so
		// that the same setting gets written.
		setSelectedItem(com.ibm.db2.tools.common.AppearanceManager.getColor(colorString));
		
		ltrace.x();
	}
	
/**
 * setSelectedItem
 * @param cl Color
 */
	public void
	setSelectedItem(Color cl)
	{
		CommonTrace ltrace = new NavTrace(this, "setSelectedItem(Color)"); 
		
		textField.setBackground(cl);
		
		if (type == MENU)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.MENU_COLOR, com.ibm.db2.tools.common.AppearanceManager.getColorString(cl));
		}
		else if ( type == TEXT)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.TEXT_COLOR, com.ibm.db2.tools.common.AppearanceManager.getColorString(cl));
		}
		
		ltrace.x();
	}
	
} // class ColorPaletteComboBox
