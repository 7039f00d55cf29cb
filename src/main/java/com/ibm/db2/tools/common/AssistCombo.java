package com.ibm.db2.tools.common;

import javax.swing.JComboBox;

/**
 * A combo box of the tools; TSFonts imports it but makes none.
 */
public class AssistCombo extends JComboBox
{
}
