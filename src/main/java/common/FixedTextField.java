package common;

import com.ibm.db2.tools.common.AssistField;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes at most a fixed number of characters; an edit
 * that would pass it is refused with a beep.
 */
public class FixedTextField extends AssistField
{
   private final int maxLength;

   public FixedTextField(int maxLength)
   {
      this(false, 0, maxLength);
   }

   /** @param maxLength the most characters the field takes (0: no limit) */
   protected FixedTextField(boolean required, int columns, int maxLength)
   {
      super(required, "", columns);
      this.maxLength = maxLength;
      ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter()
      {
         public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs) throws BadLocationException
         {
            replace(fb, offset, 0, text, attrs);
         }

         public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
         {
            StringBuilder result = new StringBuilder(fb.getDocument().getText(0, fb.getDocument().getLength()));
            if (accepts(result.replace(offset, offset + length, text == null ? "" : text).toString()))
               super.replace(fb, offset, length, text, attrs);
            else
               Toolkit.getDefaultToolkit().beep();
         }
      });
   }

   /** whether the field may hold the text */
   protected boolean accepts(String text)
   {
      return maxLength <= 0 || text.length() <= maxLength;
   }
}
