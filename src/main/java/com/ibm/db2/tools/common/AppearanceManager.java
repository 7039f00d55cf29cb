package com.ibm.db2.tools.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * The fonts and colours the user chose for the tools (Tools Settings):
 * the menu font and colour go to every menu made from then on, the text font
 * and colour to the components given to setFont. A colour is written "r,g,b"
 * or named ("black").
 */
public class AppearanceManager
{
   private static final String[] MENU_KEYS = { "MenuBar", "Menu", "MenuItem", "PopupMenu", "CheckBoxMenuItem", "RadioButtonMenuItem" };

   private static Font textFont;
   private static Color textColor;

   /** @param menuSize, textSize point sizes; menuColor, textColorName colour strings */
   public static void updateFontSettings(String menuFont, String menuSize, String menuColor,
                                         String textFontName, String textSize, String textColorName)
   {
      Font menu = new FontUIResource(menuFont, Font.PLAIN, size(menuSize));
      Color menuForeground = new ColorUIResource(getColor(menuColor));
      for (int i = 0; i < MENU_KEYS.length; i++)
      {
         UIManager.put(MENU_KEYS[i] + ".font", menu);
         UIManager.put(MENU_KEYS[i] + ".foreground", menuForeground);
      }
      textFont = new Font(textFontName, Font.PLAIN, size(textSize));
      textColor = getColor(textColorName);
   }

   /** @return the text font, or the component's own when none was chosen */
   public static Font getFont(Component c)
   {
      Font font = textFont != null ? textFont : c.getFont();
      return font != null ? font : UIManager.getFont("Label.font");
   }

   /** gives the component the text font and colour */
   public static void setFont(Component c)
   {
      if (textFont != null)
         c.setFont(textFont);
      c.setForeground(textColor != null ? textColor : UIManager.getColor("Label.foreground"));
   }

   /** @return the colour "r,g,b" or named (a field of java.awt.Color), black when unknown */
   public static Color getColor(String s)
   {
      try
      {
         String[] rgb = s.split(",");
         if (rgb.length == 3)
            return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
         return (Color) Color.class.getField(s.trim()).get(null);
      }
      catch (Exception e)
      {
         return Color.black;
      }
   }

   /** @return the colour as getColor reads it: "r,g,b" */
   public static String getColorString(Color c)
   {
      return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
   }

   private static int size(String s)
   {
      try
      {
         return Integer.parseInt(s.trim());
      }
      catch (Exception e)
      {
         return 12;
      }
   }
}
