/*
 * Settings page with three radio buttons for the ALERT tool setting, mapped to TSA_NEVER,
 * TSA_WARNING and TSA_ALARM. Building the layout preselects the button that matches the stored
 * value, and each later selection writes its value back through the settings object passed to the
 * constructor. itemStateChanged handles those writes and passes every event on to the base panel.
 */
package navigator;

import common.HotKeyFrame;
import common.HotKeyPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class TSAlert extends HotKeyPanel
{
    private ToolsSettingsObject toolsSettings;
    private HotKeyFrame owner;
    /**
     * The group keeps the three buttons exclusive, so picking one also fires a DESELECTED event on
     * the old one, which itemStateChanged ignores.
     */
    private ButtonGroup buttonGroup = new ButtonGroup();
    private JRadioButton cbNever;
	private JRadioButton cbOnWarning;
    private JRadioButton cbOnAlarm;

    private static final int INSET =  5;          // insets in pixels

    public TSAlert(HotKeyFrame parent, ToolsSettingsObject inObj)
    {
        super( parent, "ttset05", null );
        toolsSettings = inObj;
        owner = parent;
        makeLayout();
    }

    private void makeLayout()
    {
    	setLayout( new BorderLayout( INSET, INSET ));


        cbNever     = new JRadioButton(NavStringPool.get(NavStringPoolValues.NAV_NEVER), false);
        // Listeners are attached before the stored value is preselected, so the setSelected call
        // below also goes through itemStateChanged and writes the same value back.
        cbNever.addItemListener(this);

		cbOnWarning = new JRadioButton(NavStringPool.get(NavStringPoolValues.NAV_NEW_WARNINGS_ALARMS), false);
		cbOnWarning.addItemListener(this);

        cbOnAlarm = new JRadioButton(NavStringPool.get(NavStringPoolValues.NAV_NEW_ALARMS), false);
        cbOnAlarm.addItemListener(this);

        buttonGroup.add(cbNever    );
        buttonGroup.add(cbOnWarning);
        buttonGroup.add(cbOnAlarm );

     	add( "North",    makeMainPanel         ( owner.getPanel() )              );

		// The stored value is read with the static getter, while writes go through the
		// toolsSettings instance. acriteria must not be null; a value matching none of the three
		// constants leaves every button unselected.
		String acriteria = ToolsSettingsObject.getToolSetting(ToolsSettingsObject.ALERT);

        if (acriteria.equals(ToolsSettingsObject.TSA_NEVER))
        {
            cbNever.setSelected(true);
        }
        else if (acriteria.equals(ToolsSettingsObject.TSA_WARNING))
        {
            cbOnWarning.setSelected(true);
        }
        else if (acriteria.equals(ToolsSettingsObject.TSA_ALARM))
        {
            cbOnAlarm.setSelected(true);
        }
    }


    private Container makeMainPanel (Container panel)
    {
        panel.setLayout( new BorderLayout( INSET, INSET ));
        ((HotKeyPanel) panel).setInsets ( new Insets( 8, 8, 8, 8 ));

        panel.add( "North",  new JLabel( NavStringPool.get(NavStringPoolValues.NAV_SPECIFY_WINDOW_SURFACE)) );
        panel.add( "Center", makeRadioButtonPanel  ( owner.getPanel()              ));

        return( panel );
    }


    private Container makeRadioButtonPanel (Container panel)
    {
        panel.setLayout( new GridLayout( 3, 1, INSET, INSET ));
        ((HotKeyPanel) panel).setInsets ( new Insets( 8, 18, 8, 8 ));

        panel.add( cbNever    );
        panel.add( cbOnWarning);
        panel.add( cbOnAlarm );

        return( panel );
    }


    /**
     * Only SELECTED events write a setting, so one click writes once even though the group also
     * fires a DESELECTED event for the old button.
     */
    public void itemStateChanged( ItemEvent e )
    {
        if (e.getSource() == cbNever && e.getStateChange() == ItemEvent.SELECTED)
		{
            toolsSettings.setToolSetting(ToolsSettingsObject.ALERT,ToolsSettingsObject.TSA_NEVER);
        }
        else if (e.getSource() == cbOnWarning && e.getStateChange() == ItemEvent.SELECTED)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.ALERT,ToolsSettingsObject.TSA_WARNING);
		}
		else if (e.getSource() == cbOnAlarm && e.getStateChange() == ItemEvent.SELECTED)
		{
			toolsSettings.setToolSetting(ToolsSettingsObject.ALERT,ToolsSettingsObject.TSA_ALARM);
		}
        super.itemStateChanged( e );
    }



}
