package common;

import javax.swing.JComboBox;

/**
 * A combo box of the tools: a choice from its list, not typed.
 */
public class ComboBox extends JComboBox
{
   public ComboBox()
   {
      setEditable(false);
   }

   /**
    * @param columns the width in characters, kept between minColumns and
    *        maxColumns (0: no upper bound)
    */
   public ComboBox(int columns, int minColumns, int maxColumns)
   {
      this();
      int width = Math.max(minColumns, maxColumns > 0 ? Math.min(columns, maxColumns) : columns);
      if (width > 0)
         setPrototypeDisplayValue("n".repeat(width));
   }
}
