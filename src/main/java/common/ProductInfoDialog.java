/*
 * Builds a modal dialog of two stacked labels, the product's name and its version from the
 * navigator's string pool, and shows it as soon as it is constructed.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Help > Product Information: a modal dialog with the product's name and version.
 */
public class ProductInfoDialog extends CommonDialog
{
   public ProductInfoDialog(String title, JFrame parent)
   {
      super(parent, title, true, 0x10L);
      JPanel text = new JPanel(new GridLayout(0, 1, 0, 6));
      text.setBorder(BorderFactory.createEmptyBorder(16, 24, 8, 24));
      text.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_PRODINFO_NAME)));
      text.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_PRODINFO_VERSION)));
      setClient(text);
      pack();
      // Packed first, so the dialog is centred on the parent at its final size.
      setLocationRelativeTo(parent);
      setVisible(true);
   }
}
