package common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A number in a text field with arrows that step it up and down. A change by
 * the arrows, typed and confirmed by Enter or by leaving the field, or set
 * by setValue, reaches the action listeners with the spin button as the source.
 */
public class SpinButton extends JPanel implements ActionListener, FocusListener
{
   protected final JTextField field = new JTextField(8);
   private final BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
   private final BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
   private String reported;

   public SpinButton(String value)
   {
      super(new BorderLayout());
      setValue(value);
      JPanel arrows = new JPanel(new GridLayout(2, 1));
      for (BasicArrowButton b : new BasicArrowButton[] { up, down })
      {
         b.setFocusable(false);
         b.addActionListener(this);
         arrows.add(b);
      }
      field.addActionListener(this);
      field.addFocusListener(this);
      add(field, BorderLayout.CENTER);
      add(arrows, BorderLayout.EAST);
   }

   /** sets the value; a change reaches the listeners as a user's does */
   public void setValue(String value)
   {
      field.setText(step(value == null ? "" : value, 0, 0));
      report();
   }

   public String getStringValue()
   {
      return field.getText();
   }

   public void addActionListener(ActionListener l)
   {
      listenerList.add(ActionListener.class, l);
   }

   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      field.setEnabled(enabled);
      up.setEnabled(enabled);
      down.setEnabled(enabled);
   }

   /** the value stepped by delta at the caret position (0: made valid) */
   protected String step(String value, int delta, int caret)
   {
      try
      {
         return String.valueOf(Integer.parseInt(value.trim()) + delta);
      }
      catch (NumberFormatException e)
      {
         return String.valueOf(delta);
      }
   }

   public void actionPerformed(ActionEvent e)
   {
      int caret = field.getCaretPosition();
      field.setText(step(field.getText(), e.getSource() == up ? 1 : e.getSource() == down ? -1 : 0, caret));
      field.setCaretPosition(Math.min(caret, field.getText().length()));
      report();
   }

   /** tells the listeners of a value they were not told yet */
   private void report()
   {
      if (!getStringValue().equals(reported))
      {
         reported = getStringValue();
         ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, reported);
         for (ActionListener l : listenerList.getListeners(ActionListener.class))
            l.actionPerformed(event);
      }
   }

   public void focusGained(FocusEvent e)
   {
   }

   public void focusLost(FocusEvent e)
   {
      actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, null));
   }
}
