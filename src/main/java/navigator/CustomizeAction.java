/*
 * ActionListener that, for any action event, constructs a new ObjectDataContainerColumnMapper for
 * the stored frame and container; the event itself is not read.
 */
package navigator;

import common.CommonContainer;
import common.ObjectDataContainerColumnMapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 *  Allows the user to customize data view
 */
public class CustomizeAction implements ActionListener {

	private JFrame parentFrame;
	private CommonContainer container;


	public CustomizeAction(JFrame parentFrame, CommonContainer container) {
		this.parentFrame = parentFrame;
		this.container=container;
	}

	public void actionPerformed(ActionEvent e) {
		new ObjectDataContainerColumnMapper(parentFrame,container);
	}

}
