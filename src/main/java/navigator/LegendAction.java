package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * This class shows the color coding legend. It toggles the
 * visibility of the color coding legend dialog,
 * yet the dialog has it's own Close button to close it.
 */
public class LegendAction implements ActionListener
{
  private JFrame parentFrame;

  /**
   * Only constructor. Retrieves the frame that will be the parent
   * for the color coding legend Dialog
   * @param parent Frame - the parent of the color coding legend.
   */
  public LegendAction(JFrame parent)
  {
    this.parentFrame = parent;
  }

  /**
   * Toggles the visibility of the color coding legend dialog.
   * @param ActionEvent the triggering event
   */
  public void actionPerformed(ActionEvent evt)
  {
    // Show the color coding legend as a non-modal dialog.
    CCLegend legend = CCLegend.getSingleInstance(parentFrame);
    // Every call toggles the one shared legend dialog, so a second click hides it. The dialog can
    // also be closed with its own button.
    legend.setVisible(!legend.isVisible());
  }
}
