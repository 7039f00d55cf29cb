package common;

import com.ibm.db2.tools.common.ResultProcessor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * A message of the tools: a text (by its id in messages.txt, or given) with
 * the buttons of its type. The answer goes to the ResultProcessor as
 * "OK_RETRY" (OK, Yes, Retry), "NO" or "CANCEL" (Cancel, or the window closed);
 * a modal message hands it over before its constructor returns.
 * Types: 0 information, 1 error, 2 warning (OK); 16 question (Yes, No);
 * 32 error (Retry, Cancel); 128 question (Yes, No, Cancel).
 */
public class MessageDialog extends JDialog implements ActionListener
{
   static final int ERROR = 1, WARNING = 2, YES_NO = 16, RETRY = 32, YES_NO_CANCEL = 128;

   private static Properties messages;

   private final ResultProcessor processor;
   /** the answer: "OK_RETRY", "NO" or "CANCEL" */
   String result = "CANCEL";

   public MessageDialog(JFrame frame, String id, String[] tokens, int type, ResultProcessor processor, boolean modal)
   {
      this(frame, id + "  " + text(id, tokens), type, processor, modal);
   }

   public MessageDialog(JFrame frame, String[] texts, int type, ResultProcessor processor, boolean modal)
   {
      this(frame, String.join("\n", texts), type, processor, modal);
   }

   /** @param window the window the message is about; it owns the message */
   public MessageDialog(JFrame frame, String id, String[] tokens, int type, ResultProcessor processor, Window window, boolean modal)
   {
      this(window != null ? window : frame, id + "  " + text(id, tokens), type, processor, modal);
   }

   MessageDialog(Window owner, String text, int type, ResultProcessor processor, boolean modal)
   {
      super(owner != null ? owner : HotKeyFrame.currentActiveFrame, "DB2 Message",
         modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
      this.processor = processor;
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            answer("CANCEL");
         }
      });
      String icon = type == ERROR || type == RETRY ? "error" : type == WARNING ? "warning"
         : type == YES_NO || type == YES_NO_CANCEL ? "question" : "information";
      JLabel iconLabel = new JLabel(UIManager.getIcon("OptionPane." + icon + "Icon"));
      iconLabel.setVerticalAlignment(JLabel.TOP);
      JTextArea area = new JTextArea(text);
      area.setEditable(false);
      area.setOpaque(false);
      area.setLineWrap(true);
      area.setWrapStyleWord(true);
      area.setColumns(40);
      area.setSize(area.getPreferredSize());   // the width to wrap at, so that the height holds every line
      JPanel body = new JPanel(new BorderLayout(12, 0));
      body.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
      body.add(iconLabel, BorderLayout.WEST);
      body.add(area, BorderLayout.CENTER);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      String[] names = type == YES_NO ? new String[] { "Yes", "No" }
         : type == YES_NO_CANCEL ? new String[] { "Yes", "No", "Cancel" }
         : type == RETRY ? new String[] { "Retry", "Cancel" } : new String[] { "OK" };
      for (int i = 0; i < names.length; i++)
      {
         JButton button = new JButton(names[i]);
         button.addActionListener(this);
         buttons.add(button);
         if (i == 0)
            getRootPane().setDefaultButton(button);
      }
      getContentPane().add(body, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      pack();
      setLocationRelativeTo(getOwner());
      setVisible(true);
   }

   /** @return the text of the message id in messages.txt, with %1, %2 ... replaced by the tokens */
   static synchronized String text(String id, String[] tokens)
   {
      if (messages == null)
      {
         messages = new Properties();
         try (InputStream in = MessageDialog.class.getResourceAsStream("messages.txt"))
         {
            messages.load(new InputStreamReader(in, StandardCharsets.UTF_8));
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
      String text = messages.getProperty(id);
      if (text == null)
         return tokens == null ? "" : String.join(" ", tokens);
      for (int i = (tokens == null ? 0 : tokens.length); i > 0; i--)
         text = text.replace("%" + i, String.valueOf(tokens[i - 1]));
      return text;
   }

   public void actionPerformed(ActionEvent e)
   {
      String cmd = e.getActionCommand();
      answer("No".equals(cmd) ? "NO" : "Cancel".equals(cmd) ? "CANCEL" : "OK_RETRY");
   }

   private void answer(String answer)
   {
      result = answer;
      dispose();
      if (processor != null)
         processor.processResult(this, result);
   }
}
