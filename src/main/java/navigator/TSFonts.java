/*
 * Settings page for the font, size and colour of menus and text. The constructor runs makeLayout,
 * initControls and setFonts in that order: the first creates the controls and nested panels, the
 * second fills the font and size lists and only then attaches listeners, and the third selects the
 * stored values and falls back to the sans-serif entry when a stored font is not in the list. The
 * five logical Java fonts are shown by localized names and turned back into Java names by
 * getFontName before being stored. Font and size changes are written here; the colour combos
 * receive the settings object themselves.
 */
package navigator;

import com.ibm.db2.tools.common.AssistCombo;
import com.ibm.db2.tools.common.CommonTrace;

import common.ComboBox;
import common.HotKeyFrame;
import common.HotKeyPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class TSFonts extends HotKeyPanel
{
    public static final int DIALOG = 0;
    public static final int SANS_SERIF = 1;
    public static final int SERIF = 2;
    public static final int MONOSPACED = 3;
    public static final int DIALOG_INPUT = 4;

    // Font names strings need internationalized
    private String dialogNLSName = NavStringPool.get(NavStringPoolValues.NAV_DIALOG);
    /**
     * getFontName reverses the mapping by comparing against these strings in order, so if two pool
     * entries were equal the earlier branch would always win.
     */
    private String sansSerifNLSName =  NavStringPool.get(NavStringPoolValues.NAV_SANS_SERIF);
    private String serifNLSName =  NavStringPool.get(NavStringPoolValues.NAV_SERIF);
    private String monospacedNLSName = NavStringPool.get(NavStringPoolValues.NAV_MONOSPACED);
    private String dialogInputNLSName = NavStringPool.get(NavStringPoolValues.NAV_DIALOG_INPUT);

    private ToolsSettingsObject toolsSettings;
    private HotKeyFrame owner;
    private JLabel lbFont;
    private JLabel lbSize;
    private JLabel lbColor;
    private JLabel lbMenu;
    private JLabel lbText;
    private ComboBox cbMenuFont;
    private ComboBox cbMenuSize;
    private ColorPaletteComboBox cbMenuColor;
    private ComboBox cbTextFont;
    private ComboBox cbTextSize;
    private ColorPaletteComboBox cbTextColor;
    private JLabel lbFontChangeInfo;
    private JLabel lbFontUnavailableInfo;

    private static final int INSET =  5;          // insets in pixels
    /**
     * Inclusive bounds of the size lists: 6 to 24 gives 19 entries.
     */
    public static final int MAX_FONT_SIZE = 24;
    public static final int MIN_FONT_SIZE =6;

    public TSFonts(HotKeyFrame parent, ToolsSettingsObject inObj)
    {
        super( parent, "ttset03", null );
        // Most methods here open a NavTrace on entry and call x() just before returning.
        CommonTrace trace = new NavTrace(this, "TSFonts");
        toolsSettings = inObj;
        owner = parent;
        makeLayout();
        // initControls needs the combos made by makeLayout, and setFonts needs the filled lists
        // plus lbFontUnavailableInfo, which is also made during layout.
        initControls();
        setFonts();
        trace.x();
    }

    private void makeLayout()
    {
        CommonTrace trace = new NavTrace(this, "makeLayout");
        setLayout( new BorderLayout( INSET, INSET ));

        lbFont  = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_FONT_LABEL));
        lbSize = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_SIZE_LABEL));
        lbColor = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_COLOR_LABEL));
        lbMenu = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_MENU_LABEL));
        lbText = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_TEXT_LABEL));

        cbMenuFont = new ComboBox(20, 0,
				                    20);
        cbMenuSize = new ComboBox( 4, 0,
				                     4);
    	cbMenuColor = new ColorPaletteComboBox(ColorPaletteComboBox.MENU, toolsSettings);
      	cbTextFont = new ComboBox(20, 0,
				                   20);
       	cbTextSize = new ComboBox( 4, 0,
				                    4);
    	cbTextColor = new ColorPaletteComboBox(ColorPaletteComboBox.TEXT, toolsSettings);

		// Only the size and colour combos get a fixed 80 by 20 preferred size.
		cbMenuSize.setPreferredSize(new Dimension(80,20));
		cbMenuColor.setPreferredSize(new Dimension(80,20));

		cbTextSize.setPreferredSize(new Dimension(80,20));
		cbTextColor.setPreferredSize(new Dimension(80,20));

     	// The whole settings grid is placed at the top of this panel, so extra height stays below
     	// it.
     	add( "North",    makeOutsidePanel         ( owner.getPanel() )            );

		trace.x();
    }

    private Container makeOutsidePanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeOutsidePanel");
        // The vertical gap of 8 separates the message rows above and below from the grid.
        panel.setLayout( new BorderLayout( INSET, 8 ));
        ((HotKeyPanel) panel).setInsets ( new Insets ( INSET, INSET, INSET, INSET));

        panel.add( "North", makeNorthPanel (owner.getPanel()) );
        panel.add( "West",  makeLeftHeadingsPanel  ( owner.getPanel() )              );
        panel.add( "Center", makeCenterPanel       ( owner.getPanel() )              );
        panel.add( "South", makeSouthPanel  ( owner.getPanel() )              );
        trace.x();
        return( panel );
    }

    private Container makeNorthPanel (Container panel)
    {
        CommonTrace trace = new NavTrace(this, "makeLeftHeadingsPanel");
        panel.setLayout( new GridLayout( 2, 1, 0, 3 ));
        panel.add( new JLabel("   ") );
        // A single space keeps the row at text height until setFonts may write a font-unavailable
        // message into it.
        panel.add(lbFontUnavailableInfo = new JLabel(" "));
        trace.x();
        return( panel );
    }

    private Container makeLeftHeadingsPanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeLeftHeadingsPanel");
        // With a row count given, GridLayout works out the columns from the component count, so
        // the blank cell and two labels stack in one column. They line up with the header, menu
        // and text rows of the font, size and colour grids.
        panel.setLayout( new GridLayout( 3, 2, 3, 3 ));
        panel.add( new JLabel("   ") );
        panel.add( lbMenu );
        panel.add( lbText );
        trace.x();
        return( panel );
    }

    private Container makeCenterPanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeCenterPanel");
        // INSET/2 is integer division, giving 2-pixel gaps.
        panel.setLayout( new BorderLayout( INSET/2, INSET/2 ));

        panel.add( "Center",    makeFontPanel( owner.getPanel() )                 );
        panel.add( "East", makeSizeColorPanel   ( owner.getPanel() )              );
        trace.x();
        return( panel );
    }

    private Container makeFontPanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeFontPanel");
        panel.setLayout( new GridLayout( 3, 1, 0, 3 ));

		panel.add( lbFont      );
		panel.add( cbMenuFont  );
		panel.add( cbTextFont  );
        trace.x();
        return( panel );
    }

    private Container makeSizeColorPanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeSizeColorPanel");
        // The third cell holds a blank label that pads the right side of the size and colour
        // columns.
        panel.setLayout( new GridLayout( 1, 3, INSET/2, 0 ));

        panel.add( makeSizePanel ( owner.getPanel() ));
        panel.add( makeColorPanel( owner.getPanel() ));
        panel.add( new JLabel("   ") );

        trace.x();
        return( panel );
    }

    private Container makeSizePanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeSizePanel");
        panel.setLayout( new GridLayout( 3, 1, 0, 3 ));
        panel.add( lbSize      );
        panel.add( cbMenuSize    );
        panel.add( cbTextSize    );
        trace.x();
        return( panel );
    }

    private Container makeColorPanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeColorPanel");
        panel.setLayout( new GridLayout( 3, 1, 0, 3 ));
        panel.add( lbColor      );
        panel.add( cbMenuColor   );
        panel.add( cbTextColor   );
        trace.x();
        return( panel );
    }

    private Container makeSouthPanel( Container panel )
    {
        CommonTrace trace = new NavTrace(this, "makeSouthPanel");
        panel.setLayout( new GridLayout( 2, 1, 0, 3 ));
        panel.add( new JLabel(" ") );
	    panel.add( lbFontChangeInfo = new JLabel( NavStringPool.get(NavStringPoolValues.NAV_FONT_CHANGES_INFO) ));
        trace.x();
        return( panel );
    }

  //****
  // getFonts()
  //
  // Return a list of the NLS representations for all  
  // the java font names  
  //****
  public String [] getFonts()
  {
    // Every name from the toolkit is kept; only the five logical font names are replaced by
    // localized strings, and all other names pass through unchanged.
    String[ ] fonts = Toolkit.getDefaultToolkit().getFontList();
    String[ ] nlsfonts = new String[fonts.length];
    for (int i = 0; i < fonts.length; i++) 
    {
      nlsfonts[i] = getNLSFontName(fonts[i]);
    }
    return nlsfonts;
  } // getFonts()



  // The font sizes
  public String[] getSizes()
  {
    // Index i-MIN_FONT_SIZE starts the array at 0, so "6" is at index 0 and "24" at index 18.
    String[] sizes = new String[MAX_FONT_SIZE-MIN_FONT_SIZE+1];
    for (int i=MIN_FONT_SIZE; i<=MAX_FONT_SIZE;  i++)
    {
      sizes[i-MIN_FONT_SIZE] = Integer.toString(i);
    }
    return sizes;
  } // getSizes()

  private void initControls()
  {
    CommonTrace trace = new NavTrace(this, "initControls");
    // Initialize the dropdown combo boxes
    String[] fontlist = Toolkit.getDefaultToolkit().getFontList();

    // Both font combos receive the same localized names in the same order.
    for(int i=0; i < fontlist.length; i++)
    {
        String nlsFontName = getNLSFontName(fontlist[i]);
        cbMenuFont.addItem(nlsFontName);
        cbTextFont.addItem(nlsFontName);
    }
    for(int i=MIN_FONT_SIZE; i<=MAX_FONT_SIZE; i++)
    {
        cbMenuSize.addItem(Integer.toString(i));
        cbTextSize.addItem(Integer.toString(i));
    }
    // Add Item Listeners to the dropdown boxen
    cbMenuFont.addItemListener(this);
    cbMenuSize.addItemListener(this);
    cbTextFont.addItemListener(this);
    cbTextSize.addItemListener(this);
    trace.x();
  } // initControls()


  //****
  // getNLSFontName()
  //
  // Return the NLS version of the passed java font name
  // The NLS font names are taken from the string pool above
  // ex: "Dialog" -> "String containing Dialog in NLS language"
  //****
  public String getNLSFontName(String javaFontName)
  {
     // The match ignores case, so "dialog" and "DIALOG" both map to the localized Dialog name. Any
     // other name is returned as is, and a null argument throws.
     CommonTrace trace = new NavTrace(this, "getNLSFontName");
     String nlsName = javaFontName;
     if(javaFontName.equalsIgnoreCase(Font.DIALOG))
     {
       nlsName = dialogNLSName;
     }
     else if(javaFontName.equalsIgnoreCase(Font.SANS_SERIF))
     {
       nlsName = sansSerifNLSName;
     }
     else if(javaFontName.equalsIgnoreCase(Font.SERIF))
     {
       nlsName = serifNLSName;
     }
     else if(javaFontName.equalsIgnoreCase(Font.MONOSPACED))
     {
       nlsName = monospacedNLSName;
     }
     else if(javaFontName.equalsIgnoreCase(Font.DIALOG_INPUT))
     {
       nlsName = dialogInputNLSName;
     }
     trace.x();
     return nlsName;
  } // getNLSFontName(String)


  public String getFontName(String nlsFontName)
  {
     // Inverse of getNLSFontName for the five logical fonts, but the match is exact: for example,
     // dialogNLSName returns Font.DIALOG, and any other string is returned unchanged as a font
     // name.
     CommonTrace trace = new NavTrace(this, "getFontName");
     String fontName = nlsFontName;
     if(nlsFontName.equals(dialogNLSName))
     {
       fontName = Font.DIALOG;
     }
     else if(nlsFontName.equals(sansSerifNLSName))
     {
       fontName = Font.SANS_SERIF;
     }
     else if(nlsFontName.equals(serifNLSName))
     {
       fontName = Font.SERIF;
     }
     else if(nlsFontName.equals(monospacedNLSName))
     {
       fontName = Font.MONOSPACED;
     }
     else if(nlsFontName.equals(dialogInputNLSName))
     {
       fontName = Font.DIALOG_INPUT;
     }
     trace.x();
     return fontName;
  } // getFontName(String)


  //****
  // Set the fonts in the combo boxes to the current user settings from the
  // ToolsSettings.
  //****
  private void setFonts()
  {
    CommonTrace trace = new NavTrace(this, "setFonts");
    // Stored font names are Java names, so they are localized first to match the combo entries.
    String menu = getNLSFontName(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.MENU_FONT));
	  String text = getNLSFontName(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.TEXT_FONT));
    String menuSize  = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.MENU_SIZE);
    String textSize  = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.TEXT_SIZE);
    String menuColor=ToolsSettingsObject.getToolSetting(ToolsSettingsObject.MENU_COLOR);
    String textColor  = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.TEXT_COLOR);

    // Each successful selection fires itemStateChanged, which writes the same font or size back;
    // the colour combos have no listener from this class.
    cbMenuFont.setSelectedItem(menu);
    cbMenuSize.setSelectedItem(menuSize);
    cbMenuColor.setSelectedItem(menuColor);
	  cbTextFont.setSelectedItem(text);
    cbTextSize.setSelectedItem(textSize);
    cbTextColor.setSelectedItem (textColor);

    // Check to see if font is ok
    if( (!((String)cbMenuFont.getSelectedItem()).equals(menu))
        &&(!((String)cbTextFont.getSelectedItem()).equals(text))   )
    { // run with default
      cbMenuFont.setSelectedItem( sansSerifNLSName );
      // The fallback is stored through getFontName, so the setting holds Font.SANS_SERIF rather
      // than the localized label.
      toolsSettings.setToolSetting(ToolsSettingsObject.MENU_FONT, getFontName((String)cbMenuFont.getSelectedItem()));

      cbTextFont.setSelectedItem( sansSerifNLSName );
      toolsSettings.setToolSetting(ToolsSettingsObject.TEXT_FONT , getFontName((String)cbTextFont.getSelectedItem()));

      lbFontUnavailableInfo.setText(NavStringPool.get(NavStringPoolValues.NAV_BOTH_FONTS_UNAVAILABLE_INFO));
    }
    else
    {
      // The case where both fonts are missing is already handled, so here at most one is missing
      // and only that one is reset; if both match, the message row stays blank.
      if( !((String)cbMenuFont.getSelectedItem()).equals(menu))
      {
        cbMenuFont.setSelectedItem( sansSerifNLSName );
        toolsSettings.setToolSetting(ToolsSettingsObject.MENU_FONT, getFontName((String)cbMenuFont.getSelectedItem()));
        lbFontUnavailableInfo.setText(NavStringPool.get(NavStringPoolValues.NAV_MENU_FONT_UNAVAILABLE_INFO));
      }
      else if( !((String)cbTextFont.getSelectedItem()).equals(text))
      {
        cbTextFont.setSelectedItem( sansSerifNLSName );
        toolsSettings.setToolSetting(ToolsSettingsObject.TEXT_FONT , getFontName( (String)cbTextFont.getSelectedItem()));
        lbFontUnavailableInfo.setText(NavStringPool.get(NavStringPoolValues.NAV_TEXT_FONT_UNAVAILABLE_INFO));
      }
    }
    trace.x();
  } // setFonts()

    /**
     * Acts on every event from the four font and size combos, whether SELECTED or DESELECTED, and
     * stores the current selection each time. One change can therefore write the same value twice,
     * which leaves the setting unchanged.
     */
    public void itemStateChanged( ItemEvent e )
    {
        CommonTrace trace = new NavTrace(this, "itemStateChanged");
    	// Font dropdown boxes
        if(e.getSource() == cbMenuFont)
        {
          toolsSettings.setToolSetting(ToolsSettingsObject.MENU_FONT, getFontName((String)cbMenuFont.getSelectedItem()));
        }
        else if(e.getSource() == cbTextFont)
        {
          toolsSettings.setToolSetting(ToolsSettingsObject.TEXT_FONT, getFontName((String)cbTextFont.getSelectedItem()));
        }
		// Size dropdown boxes
        else if(e.getSource() == cbMenuSize)
        {
          toolsSettings.setToolSetting(ToolsSettingsObject.MENU_SIZE, (String)cbMenuSize.getSelectedItem());
        }
        else if(e.getSource() == cbTextSize)
        {
          toolsSettings.setToolSetting(ToolsSettingsObject.TEXT_SIZE, (String)cbTextSize.getSelectedItem());
        }
        trace.x();
    }


}
