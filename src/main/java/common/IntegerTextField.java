package common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A text field that takes only digits, at most a given number of them; a
 * value under the lower range is raised to it when the field loses the focus.
 */
public class IntegerTextField extends FixedTextField
{
   private int lowerRange;

   public IntegerTextField(boolean required, int columns, int maxDigits)
   {
      super(required, columns, maxDigits);
      addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent e)
         {
            String text = getText();
            if (text.length() > 0 && text.length() < 10 && Integer.parseInt(text) < lowerRange)
               setText(String.valueOf(lowerRange));
         }
      });
   }

   public void setLowerRange(int lowerRange)
   {
      this.lowerRange = lowerRange;
   }

   protected boolean accepts(String text)
   {
      return super.accepts(text) && text.chars().allMatch(c -> c >= '0' && c <= '9');
   }
}
