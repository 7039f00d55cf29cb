package navigator;

import com.ibm.db2.tools.common.CommonTrace;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

/**
 * The ColorPalettePopup is an uneditable color palette.
 */
class ColorPalettePopup extends JPopupMenu 
	implements ActionListener
{
	private ColorPaletteComboBox comboBox;
	/**
	 * Thirteen colors fill a 4 by 4 grid, so the last row holds one button and three empty cells.
	 */
	private Color[] colorList = {
		Color.black,
		Color.gray,
		Color.lightGray,
		Color.blue,
		Color.red,
		Color.magenta,
		Color.pink,
		Color.orange,
		Color.yellow,
		Color.green,
		Color.darkGray,
		Color.cyan,
		Color.white
	};	
	private JButton[] colorButtons;
	/**
	 * Tracks visibility separately from the Swing state. isVisible reports this flag.
	 */
	private boolean fVisible = false;
/**
 * ColorPalettePopup Constructor
 * @see JPopupMenu
 * @param comboBox ColorPaletteComboBox
 */
	public ColorPalettePopup(ColorPaletteComboBox comboBox)
	{
		super();

		CommonTrace ltrace = new NavTrace(this, "ColorPalettePopup"); 
			
		this.comboBox = comboBox;
		// Key presses while the popup has focus reach the combo box, so F4 works from here as
		// well.
		addKeyListener(comboBox);	// add our comboBox key listener to the popup
		
		makeLayout();
		
		ltrace.x();
	}
/**
 * showPopup
 * shows the popup at the comboBox position
 */
	public void
	showPopup()
	{
		CommonTrace ltrace = new NavTrace(this, "showPopup"); 

		// Shown left-aligned just under the box: y equals the box's height.
		show(comboBox, 0, comboBox.getBounds().height);
		fVisible = true;
		
		ltrace.x();
	}
/**
 * hidePopup
 * marks the popup as hidden
 */
	public void
	hidePopup()
	{
		CommonTrace ltrace = new NavTrace(this, "hidePopup"); 

		// Only the flag changes here; the menu itself is not hidden.
		fVisible = false;
		
		ltrace.x();
	}
/**
 * makes the Layout
 */  
	private void 
	makeLayout()
	{
		CommonTrace ltrace = new NavTrace(this, "makeLayout"); 

		JPanel panel = new JPanel();
		
		makeColorPalette(panel);
		
		add(panel);
		
		ltrace.x();
	}
/**
 * makeColorPalette
 */  
	public void 
	makeColorPalette(JPanel panel)
	{
		CommonTrace ltrace = new NavTrace(this, "makeColorPalette"); 

		// constructor (rows, columns, hgap, vgap)
		panel.setLayout(new GridLayout(4,4,2,2));
		// With 2-pixel gaps, each of the four columns is (80 - 3*2) / 4 = 18 pixels wide.
		panel.setPreferredSize(new Dimension(80, 80));
		
		colorButtons = new JButton[colorList.length];
		for (int i = 0; i < colorList.length; i++)
		{
			colorButtons[i] = new JButton();
			colorButtons[i].setBorder(new BevelBorder(BevelBorder.RAISED));
			colorButtons[i].setPreferredSize(new Dimension(20, 20));
			colorButtons[i].setBackground(colorList[i]);

			panel.add(colorButtons[i]);
			
			colorButtons[i].addActionListener(this);
		}
		ltrace.x();
	}

//=============================================================
/**
 * actionPerformed - ActionListener implementation
 * @see ActionListener
 */
	public void
	actionPerformed(ActionEvent e)
	{
		CommonTrace ltrace = new NavTrace(this, "actionPerformed"); 
		
		// The picked color is the clicked button's background, set from colorList when the palette
		// was built.
		comboBox.setSelectedItem(((JButton)e.getSource()).getBackground());
		comboBox.requestFocus();
		setPopupVisible(false);
		
		ltrace.x();
	}
//=============================================================
/**
 * isVisible
 * @return boolean
 * @see #setPopupVisible
 */
    public boolean 
    isVisible() 
	{   
    	// Overrides the component's isVisible to return the tracked flag instead of the Swing
    	// state.
    	CommonTrace ltrace = new NavTrace(this, "isVisible"); 
    	
    	ltrace.x(fVisible);
		return fVisible;
    }
    	
/**
 * setPopupVisible
 * @param b boolean
 * @see #isVisible
 */
    public void 
	setPopupVisible(boolean b)
	{
    	// Changes the real visibility and keeps the flag in step.
    	super.setVisible(b);
    	fVisible = b;
    }
	
} // class ColorPalettePopup
