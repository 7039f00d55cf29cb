/*
 * Forwards every action event, whatever its source, to the shared NavigatorRegistry, which
 * switches to its tools settings entry.
 */
package navigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Open the tools settings window.
 *
 */
public class ToolsSettingsAction 
implements ActionListener {
    
    public void actionPerformed(ActionEvent evt) {
        NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.TOOLS_SETTINGS);
    }
}
