/*
 * Builds and runs a settings page for node status reporting: a master "enable reporting" switch, a
 * refresh interval, and beep, message and run-command actions for two conditions, labelled by
 * their ND and SU prefixes. The constructor builds the widgets through the make*Panel chain, loads
 * each one from ToolsSettingsObject's static getters, and only then registers itself as listener.
 * After that, each checkbox change or interval edit is written straight back through
 * setToolSetting. The command text fields are saved when they lose focus. Turning reporting on or
 * off also starts or stops node monitoring for the whole tree.
 */
package navigator;

import common.FixedTextField;
import common.GenericObjectVector;
import common.GroupBox;
import common.HotKeyFrame;
import common.HotKeyPanel;
import common.TimeSpinButton;

import db2_udb.DB2System;
import db2_udb.DB2UDBObject;
import db2_udb.DB2UDBObjectUI;
import db2_udb.Instance;
import db2_udb.InstanceFolder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import perfmon.StartNodeMonitor;
import perfmon.StopNodeMonitors;

/**
 * Also acts as the focus listener for the two command text fields; item and action events come in
 * through the inherited HotKeyPanel handlers that are overridden below.
 */
public class TSNodeStatus extends HotKeyPanel 
				implements FocusListener
{
	/**
	 * Target of every setToolSetting write; reads go through static getters on the same class
	 * instead.
	 */
	private ToolsSettingsObject toolsSettings;
	/**
	 * Frame whose getPanel() supplies the container used at each level of the layout.
	 */
	private HotKeyFrame owner;

	private JCheckBox cbEnableReporting;
	private TimeSpinButton sbRefreshInterval;

	private JCheckBox cbNDbeep;
	private JCheckBox cbNDmessage;
	private JCheckBox cbNDrunCommand;
	private JLabel lbNDcommand;
	private JTextField tfNDcommand;

	private JCheckBox cbSUbeep;
	private JCheckBox cbSUmessage;
	private JCheckBox cbSUrunCommand;
	private JLabel lbSUcommand;
	private JTextField tfSUcommand;

	//Layout constants for all settings panels
	private static final int INSET = 5;

	/**
	 * Set when the ND command field gains focus and cleared once focusLost has saved its text, so
	 * it is true only while that field holds focus.
	 */
	protected boolean NDchanged = false;
	/**
	 * Same as NDchanged, for the SU command field.
	 */
	protected boolean SUchanged = false;

	public TSNodeStatus(HotKeyFrame parent, ToolsSettingsObject tsObject)
	{
		super(parent, "ttset01", null);
		toolsSettings = tsObject;
		owner = parent;

		// Must run before the listener registrations below, because it creates every component
		// they use. Its setSelected calls also run while no listener is attached, so loading
		// stored values neither writes them back nor starts monitoring.
		makeLayout();

		cbEnableReporting.addItemListener(this);
		sbRefreshInterval.addActionListener(this);

		cbNDbeep.addItemListener(this);
		cbNDmessage.addItemListener(this);
		cbNDrunCommand.addItemListener(this);

		cbSUbeep.addItemListener(this);
		cbSUmessage.addItemListener(this);
		cbSUrunCommand.addItemListener(this);
	}

	private void makeLayout()
	{
		setLayout(new BorderLayout(INSET, INSET));

		add("North", makeMainPanel(owner.getPanel()));

		// A checkbox is ticked only when the stored string equals ToolsSettingsObject.TRUE; any
		// other value leaves it cleared.
		cbEnableReporting.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.ENABLE_REPORTING).equals(ToolsSettingsObject.TRUE));

		cbNDbeep.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.ND_BEEP).equals(ToolsSettingsObject.TRUE));
		cbNDmessage.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.ND_MESSAGE).equals(ToolsSettingsObject.TRUE));
		cbNDrunCommand.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.ND_RUN_COMMAND).equals(ToolsSettingsObject.TRUE));
		// Sets the field to the stored ND_COMMAND value, replacing the text it was given while
		// being built.
		tfNDcommand.setText(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.ND_COMMAND));
		// The name is what focusGained and focusLost test to tell the two command fields apart.
		tfNDcommand.setName("ND");
		tfNDcommand.addFocusListener(this);

		cbSUbeep.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SU_BEEP).equals(ToolsSettingsObject.TRUE));
		cbSUmessage.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SU_MESSAGE).equals(ToolsSettingsObject.TRUE));
		cbSUrunCommand.setSelected(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SU_RUN_COMMAND).equals(ToolsSettingsObject.TRUE));
		tfSUcommand.setText(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SU_COMMAND));
		tfSUcommand.setName("SU");
		tfSUcommand.addFocusListener(this);

		// The command label and field are usable only when their run-command box is ticked.
		if (cbNDrunCommand.isSelected())
		{
			lbNDcommand.setEnabled(true);
			tfNDcommand.setEnabled(true);
		}
		else
		{
			lbNDcommand.setEnabled(false);
			tfNDcommand.setEnabled(false);
		}

		if (cbSUrunCommand.isSelected())
		{
			lbSUcommand.setEnabled(true);
			tfSUcommand.setEnabled(true);
		}
		else
		{
			lbSUcommand.setEnabled(false);
			tfSUcommand.setEnabled(false);
		}

		// A disabled master switch greys out everything else; with both flags unticked this is the
		// only thing that disables the command fields, and a disabled switch overrides them in
		// either case.
		if (!cbEnableReporting.isSelected())
			setEnabledAll(false);
	}

	/**
	 * Fills the container with the master checkbox on top and the three group boxes below it. The
	 * cast requires owner.getPanel() to return a HotKeyPanel.
	 */
	private Container makeMainPanel(Container cont)
	{
		cont.setLayout(new BorderLayout(INSET, INSET));
		((HotKeyPanel) cont).setInsets(new Insets(8, 8, 8, 8));

		cbEnableReporting = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_ENABLE_REPORTING));
		cont.add("North", cbEnableReporting);
		
		cont.add("Center", makeCenterPanel(owner.getPanel()));

		return cont;
	}

	private Container makeCenterPanel(Container cont)
	{
		cont.setLayout(new BorderLayout(INSET, INSET));

		cont.add("North", makeRefreshPanel(new GroupBox(NavStringPool.get(NavStringPoolValues.NAV_REFRESH_INTERVAL))));
		cont.add("Center", makeActionsDownPanel(new GroupBox(NavStringPool.get(NavStringPoolValues.NAV_DATABASE_NODE_DOWN))));
		cont.add("South", makeActionsUnknownPanel(new GroupBox(NavStringPool.get(NavStringPoolValues.NAV_DATABASE_STATE_UNKNOWN))));

		return cont;
	}

	/**
	 * The spinner starts from the stored REFRESH_INTERVAL string. Later edits are checked and
	 * saved in actionPerformed.
	 */
	private Container makeRefreshPanel(Container cont)
	{
		cont.setLayout(new BorderLayout(INSET, INSET));
		sbRefreshInterval = new TimeSpinButton(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.REFRESH_INTERVAL));
		cont.add("West", sbRefreshInterval);

		return cont;
	}

	/**
	 * Lays out a row of beep, message and run-command checkboxes above a "command" label and text
	 * field. The field is fixed at 255 as a FixedTextField argument.
	 */
	private Container makeActionsDownPanel(Container cont)
	{
		cont.setLayout(new BorderLayout(INSET, INSET));
 
		Container middleCont = owner.getPanel();
		middleCont.setLayout(new FlowLayout(FlowLayout.LEFT));

		cbNDbeep = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_BEEP));
		middleCont.add(cbNDbeep);
		cbNDmessage = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_MESSAGE));
		middleCont.add(cbNDmessage);
		cbNDrunCommand = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_RUN_COMMAND));
		middleCont.add(cbNDrunCommand);

		Container bottomCont = owner.getPanel();
		bottomCont.setLayout(new BorderLayout(INSET, INSET));
		lbNDcommand = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_COMMAND));
		bottomCont.add("West", lbNDcommand);
		tfNDcommand = new FixedTextField(255);
		bottomCont.add("Center", tfNDcommand);
		tfNDcommand.setText(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SU_COMMAND));

		cont.add("North", middleCont);
		cont.add("Center", bottomCont);

		return cont;
	}

	/**
	 * Same layout as makeActionsDownPanel, assigning the SU widgets.
	 */
	private Container makeActionsUnknownPanel(Container cont)
	{
		cont.setLayout(new BorderLayout(INSET, INSET));
 
		Container middleCont = owner.getPanel();
		middleCont.setLayout(new FlowLayout(FlowLayout.LEFT));

		cbSUbeep = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_BEEP));
		middleCont.add(cbSUbeep);
		cbSUmessage = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_MESSAGE));
		middleCont.add(cbSUmessage);
		cbSUrunCommand = new JCheckBox(NavStringPool.get(NavStringPoolValues.NAV_RUN_COMMAND));
		middleCont.add(cbSUrunCommand);

		Container bottomCont = owner.getPanel();
		bottomCont.setLayout(new BorderLayout(INSET, INSET));
		lbSUcommand = new JLabel(NavStringPool.get(NavStringPoolValues.NAV_COMMAND));
		bottomCont.add("West", lbSUcommand);
		tfSUcommand = new FixedTextField(255);
		bottomCont.add("Center", tfSUcommand);
		tfSUcommand.setText(ToolsSettingsObject.getToolSetting(ToolsSettingsObject.SU_COMMAND));

		cont.add("North", middleCont);
		cont.add("Center", bottomCont);

		return cont;
	}

	/**
	 * Only spinner events are handled here; all others go to HotKeyPanel. An interval is saved
	 * only when it is at least 10 seconds.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == sbRefreshInterval)
		{
			String timeString = sbRefreshInterval.getStringValue();
			// The spinner's own parsers split the display string into parts, so the check below
			// works on hours, minutes and seconds separately.
			int seconds = sbRefreshInterval.getSeconds(timeString);		
			int minutes = sbRefreshInterval.getMinutes(timeString);		
			int hours = sbRefreshInterval.getHours(timeString);		

			//don't allow intervals of less then 10 seconds
			if (hours == 0 && minutes == 0 && seconds < 10)
			{
				// For example, "00:00:05" fails the check and is reset to "00:00:10" without being
				// saved in this call, while "00:01:05" passes because minutes is 1.
				sbRefreshInterval.setValue("00:00:10");
			}
			else
			{
				toolsSettings.setToolSetting(ToolsSettingsObject.REFRESH_INTERVAL, sbRefreshInterval.getStringValue());
			}
		}
		else
		{
			super.actionPerformed(e);
		}
	}

	/**
	 * Each checkbox writes "1" when ticked and "0" when cleared under its own key. Unrecognised
	 * sources fall through to HotKeyPanel.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object eventSource = e.getSource();

		if (eventSource == cbEnableReporting)
		{
			// The setting is saved before monitoring is started or stopped.
			toolsSettings.setToolSetting(ToolsSettingsObject.ENABLE_REPORTING, String.valueOf(cbEnableReporting.isSelected() ? 1 : 0));
			if (cbEnableReporting.isSelected() == true)
			{
				setEnabledAll(true);
				// The other widgets are re-enabled first, then monitors are created for every
				// partitioned instance.
				startNodeMonitoring();
			}
			else
			{
				setEnabledAll(false);
				stopNodeMonitoring();
			}
		}
		else if (eventSource == cbNDbeep)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.ND_BEEP, String.valueOf(cbNDbeep.isSelected() ? 1 : 0));
		}
		else if (eventSource == cbNDmessage)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.ND_MESSAGE, String.valueOf(cbNDmessage.isSelected() ? 1 : 0));
		}
		else if (eventSource == cbNDrunCommand)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.ND_RUN_COMMAND, String.valueOf(cbNDrunCommand.isSelected() ? 1 : 0));
			// The label is repainted explicitly after its enabled state changes. The same pattern
			// is used for the SU pair and in setEnabledAll.
			if (cbNDrunCommand.isSelected() == true)
			{
				lbNDcommand.setEnabled(true);
				lbNDcommand.repaint();
				tfNDcommand.setEnabled(true);
			}
			else
			{
				lbNDcommand.setEnabled(false);
				lbNDcommand.repaint();
				tfNDcommand.setEnabled(false);
			}
		}
		else if (eventSource == cbSUbeep)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.SU_BEEP, String.valueOf(cbSUbeep.isSelected() ? 1 : 0));
		}
		else if (eventSource == cbSUmessage)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.SU_MESSAGE, String.valueOf(cbSUmessage.isSelected() ? 1 : 0));
		}
		else if (eventSource == cbSUrunCommand)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.SU_RUN_COMMAND, String.valueOf(cbSUrunCommand.isSelected() ? 1 : 0));
			if (cbSUrunCommand.isSelected() == true)
			{
				lbSUcommand.setEnabled(true);
				lbSUcommand.repaint();
				tfSUcommand.setEnabled(true);
			}
			else
			{
				lbSUcommand.setEnabled(false);
				lbSUcommand.repaint();
				tfSUcommand.setEnabled(false);
			}
		}
		else
		{
			super.itemStateChanged(e);
		}
	}

	/**
	 * Any component not named "ND" is treated as the SU field. That holds because only the two
	 * command fields register this listener.
	 */
	public void focusGained(FocusEvent e) 
	{
		if (e.getComponent().getName().equals("ND"))
			NDchanged = true;
		else
			SUchanged = true;
	}
	
	/**
	 * Saves the trimmed text of the field that lost focus; leading and trailing blanks never reach
	 * the stored command.
	 */
	public void focusLost(FocusEvent e) 
	{
		if (e.getComponent().getName().equals("ND"))
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.ND_COMMAND, tfNDcommand.getText().trim());
			NDchanged = false;
		}
		else
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.SU_COMMAND, tfSUcommand.getText().trim());
			SUchanged = false;
		}
	}
	
	/**
	 * Enables or disables every control under the master switch. Disabling always reaches the
	 * command label and field. Enabling reaches them only when their run-command box is ticked.
	 * For example, with ND run-command ticked and SU unticked, setEnabledAll(true) enables
	 * tfNDcommand but leaves tfSUcommand disabled.
	 */
	private void setEnabledAll(boolean enableFlag)
	{
		sbRefreshInterval.setEnabled(enableFlag);

		cbNDbeep.setEnabled(enableFlag);
		cbNDmessage.setEnabled(enableFlag);
		cbNDrunCommand.setEnabled(enableFlag);
		//Commands textField should not be available, if enable check box
		//for cbNDrunCommand is not checked.
		if (cbNDrunCommand.isSelected() || !enableFlag)
		{
			lbNDcommand.setEnabled(enableFlag);
			lbNDcommand.repaint();
			tfNDcommand.setEnabled(enableFlag);
		}

		cbSUbeep.setEnabled(enableFlag);
		cbSUmessage.setEnabled(enableFlag);
		cbSUrunCommand.setEnabled(enableFlag);
		//Commands textField should not be available, if enable check box
		//for cbSUrunCommand is not checked.
		if (cbSUrunCommand.isSelected() || !enableFlag)
		{
			lbSUcommand.setEnabled(enableFlag);
			lbSUcommand.repaint();
			tfSUcommand.setEnabled(enableFlag);
		}
	}

	/**
	 * Walks the Control Center tree from root to systems to instance folders to instances. It
	 * starts a node monitor for each instance whose isPartitioned() returns true. A null root or a
	 * null collection at any level ends the walk or skips that branch.
	 */
	private void startNodeMonitoring()
	{
		NavigatorFrame navFrame = ((NavigatorFrame)(NavigatorRegistry.getSingleInstance().getTool(NavigatorRegistry.CONTROL_CENTER)));
		DB2UDBObjectUI root = (DB2UDBObject)navFrame.getRoot();
		Enumeration systems,srvInstFolders,instances;

		if (root == null)
			return;

		GenericObjectVector rootObjCollection = root.getObjCollection();
		if (rootObjCollection == null)
			return;
		
		//for every system, get srv. instances and start monitoring
		systems = rootObjCollection.getVectorContents().elements();
		while (systems.hasMoreElements())
		{
			// Every element of the root collection is cast to DB2System, and each of its elements
			// to InstanceFolder, so the tree must hold only those types at these levels.
			GenericObjectVector sysSrvInstFolders = ((DB2System) systems.nextElement()).getObjCollection();

			if (sysSrvInstFolders == null)
				continue;
			//for a particular system, for every server instances folder, 
			//get a list of server instances and start monitoring.
			srvInstFolders = sysSrvInstFolders.getVectorContents().elements();
			while (srvInstFolders.hasMoreElements())
			{
				GenericObjectVector srvInstColl = ((InstanceFolder) srvInstFolders.nextElement()).getObjCollection();
				if (srvInstColl == null)
					continue;
				//start node-monitoring for each srv. instance in the vector, if its a partitioned instance.
				instances = srvInstColl.getVectorContents().elements();
				while (instances.hasMoreElements())
				{
					Instance srvInst = (Instance)instances.nextElement();
					if (srvInst.isPartitioned())
						new StartNodeMonitor(srvInst);
				}
			}
		}
	}

	private void stopNodeMonitoring()
	{
		// Stopping needs no instance list, unlike starting.
		new StopNodeMonitors();
	}

	/**
	 * Returns the trimmed command text: id 0 gives the ND field, and any other id gives the SU
	 * field.
	 */
	public String getValueText(int id)
	{
		if (id == 0)
			return tfNDcommand.getText().trim();
		return tfSUcommand.getText().trim();
	}
}
