package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * Handles the exit menu item by sending a window closing event to the frame.
 */
public class NavigatorExitAction implements ActionListener {
	NavigatorFrame frame;

	public NavigatorExitAction(NavigatorFrame nf) {
		frame = nf;
	}
	
	public void actionPerformed(ActionEvent e) {
		// A closing event runs the frame's own window-closing handling, the same as closing the
		// window.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}
}
