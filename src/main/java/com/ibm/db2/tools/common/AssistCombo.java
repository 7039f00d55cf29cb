package com.ibm.db2.tools.common;

import javax.swing.JComboBox;

/**
 * A combo box that takes a typed value as well as a choice from its list.
 */
public class AssistCombo extends JComboBox
{
   public AssistCombo()
   {
      setEditable(true);
   }
}
