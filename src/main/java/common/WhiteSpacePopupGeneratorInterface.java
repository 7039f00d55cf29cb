package common;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Gives the popup a container shows on a right click over its white space.
 */
public interface WhiteSpacePopupGeneratorInterface
{
   public JPopupMenu getPopup(MouseEvent e);
}
