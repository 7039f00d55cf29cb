package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Edit > Find Next: goes on finding the text of the last Find from the
 * selected row; asks for a text as Find does when there was no Find yet.
 */
public class FindNextAction extends AbstractAction
{
   private final JFrame frame;
   private final CommonContainer container;

   public FindNextAction(JFrame frame, CommonContainer container)
   {
      this.frame = frame;
      this.container = container;
   }

   public void actionPerformed(ActionEvent e)
   {
      String text = (String) container.getClientProperty(FindAction.class);
      if (text == null)
         new FindAction(frame, container).actionPerformed(e);
      else
         FindAction.find(frame, container, text);
   }
}
