/*
 * Keeps the field's background in the required colour while it is required and empty, rechecking
 * on each insert or remove and whenever the flag is set.
 */
package com.ibm.db2.tools.common;

import common.CMDef;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field of the tools. A required field shows the required colour
 * while it is empty.
 */
public class AssistField extends JTextField
{
   private boolean required;

   public AssistField()
   {
      this(false, "", 0);
   }

   public AssistField(String text, int columns)
   {
      this(false, text, columns);
   }

   public AssistField(boolean required, String text, int columns)
   {
      super(text, columns);
      // Inserts and removes change the length, so both recheck the colour; changedUpdate reports
      // only attribute changes, which leave the length alone.
      getDocument().addDocumentListener(new DocumentListener()
      {
         public void insertUpdate(DocumentEvent e)
         {
            showRequired();
         }

         public void removeUpdate(DocumentEvent e)
         {
            showRequired();
         }

         public void changedUpdate(DocumentEvent e)
         {
         }
      });
      // Runs after the listener is added, so the initial text sets the first colour.
      setRequired(required);
   }

   public void setRequired(boolean required)
   {
      this.required = required;
      showRequired();
   }

   public boolean getRequired()
   {
      return required;
   }

   private void showRequired()
   {
      setBackground(required && getDocument().getLength() == 0 ? CMDef.REQUIRED_COLOR : UIManager.getColor("TextField.background"));
   }
}
