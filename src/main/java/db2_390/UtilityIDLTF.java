package db2_390;

import common.HotKeyFrame;

import javax.swing.JTextField;

/**
 * Stands in for the field of the DB2 for OS/390 tools (another product) that
 * takes the template of utility ids, such as CC&amp;MONTH.&amp;DAY.&amp;TIME.:
 * a plain text field.
 */
public class UtilityIDLTF extends JTextField
{
   public UtilityIDLTF(HotKeyFrame owner, boolean editable)
   {
      super(20);
      setEditable(editable);
   }
}
