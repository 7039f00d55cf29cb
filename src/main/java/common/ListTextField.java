/*
 * Wraps an AssistField and a button in one panel and forwards text, column, required, enable and
 * focus calls to the field. No action listener is added to the button here, so callers attach
 * their handlers through getButton.
 */
package common;

import com.ibm.db2.tools.common.AssistField;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A text field with a button beside it that lists the values to choose from
 * (its action command is "L"). The key and focus events of the field reach
 * the panel's own listeners with the panel as their source.
 */
public class ListTextField extends JPanel implements KeyListener, FocusListener
{
   private final AssistField textField = new AssistField();
   protected JButton listBT = new JButton("...");

   public ListTextField()
   {
      // BorderLayout lets the field stretch in CENTER while the button keeps its preferred width
      // in EAST.
      super(new BorderLayout());
      listBT.setActionCommand("L");
      // A narrow side margin keeps the "..." button small beside the field.
      listBT.setMargin(new Insets(0, 4, 0, 4));
      // Registering the panel on the field drives the relaying key and focus methods below;
      // without it, listeners added to the panel would hear nothing the field receives.
      textField.addKeyListener(this);
      textField.addFocusListener(this);
      add(textField, BorderLayout.CENTER);
      add(listBT, BorderLayout.EAST);
   }

   public String getText()
   {
      return textField.getText();
   }

   public void setText(String text)
   {
      textField.setText(text);
   }

   public void setColumns(int columns)
   {
      textField.setColumns(columns);
   }

   public JButton getButton()
   {
      return listBT;
   }

   public void setRequired(boolean required)
   {
      textField.setRequired(required);
   }

   public boolean getRequired()
   {
      return textField.getRequired();
   }

   /**
    * Enabling only the panel would leave its children usable, so the field and the button follow
    * it.
    */
   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      textField.setEnabled(enabled);
      listBT.setEnabled(enabled);
   }

   /**
    * Focus goes to the inner field, so typing can start straight after this call.
    */
   public void requestFocus()
   {
      textField.requestFocus();
   }

   /**
    * Copies the id, time, modifiers, key code, key char and location, so only the source differs;
    * each listener gets its own copy.
    */
   private KeyEvent retarget(KeyEvent e)
   {
      return new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
   }

   public void keyTyped(KeyEvent e)
   {
      for (KeyListener l : getKeyListeners())
         l.keyTyped(retarget(e));
   }

   public void keyPressed(KeyEvent e)
   {
      for (KeyListener l : getKeyListeners())
         l.keyPressed(retarget(e));
   }

   public void keyReleased(KeyEvent e)
   {
      for (KeyListener l : getKeyListeners())
         l.keyReleased(retarget(e));
   }

   public void focusGained(FocusEvent e)
   {
      // The opposite component and the temporary flag are kept, so listeners can still tell where
      // focus came from or went.
      for (FocusListener l : getFocusListeners())
         l.focusGained(new FocusEvent(this, e.getID(), e.isTemporary(), e.getOppositeComponent()));
   }

   public void focusLost(FocusEvent e)
   {
      for (FocusListener l : getFocusListeners())
         l.focusLost(new FocusEvent(this, e.getID(), e.isTemporary(), e.getOppositeComponent()));
   }
}
