/*
 * Renders each tree row as a label whose icon depends on selection and whose background is painted
 * by hand rather than by the label itself. getTreeCellRendererComponent records the row's
 * selection and focus state and picks a background color into bColor. paint then fills that color
 * starting just after the icon and may draw a focus rectangle, before the label draws its icon and
 * text over it. One instance serves every row, so the fields always hold the state of the row most
 * recently configured.
 */
package navigator;

import com.ibm.db2.tools.common.AppearanceManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class NavTreeCellRenderer
		extends JLabel
		implements TreeCellRenderer, NavConstants {
	/**
	 * Read once from UIManager in the constructor; when true, the focus rectangle starts at x = 0
	 * so it encloses the icon as well as the text.
	 */
	private boolean drawsFocusBorderAroundIcon;
	private boolean hasFocus;
	private boolean selected;
	private Color bColor;

  protected void finalize() throws Throwable {
		bColor = null;
		super.finalize();
  }

  public NavTreeCellRenderer() {
    /*
		 * Cache to avoid lookup every time
		 */
		Object value;
    value = UIManager.get("Tree.drawsFocusBorderAroundIcon");
		drawsFocusBorderAroundIcon = (value != null)
				&& ((Boolean)value).booleanValue();
  }

  public Component getTreeCellRendererComponent(JTree t, Object obj, boolean sel,
	  boolean exp, boolean leaf, int row, boolean hsFcs) {

	  NavigatorTreeNode currNode = (NavigatorTreeNode) obj;
		selected = sel;
		hasFocus = hsFcs;
    if (selected) {
      // The OPENED or CLOSED icon state follows selection, not expansion; the exp argument is not
      // consulted.
      setIcon(currNode.getModel().getIcon(OPENED));
		} else {
			setIcon(currNode.getModel().getIcon(CLOSED));
		}

		NavTree navTree = (NavTree)t;
    // While a popup menu is showing, only the popup's row is highlighted, whatever the selection
    // is; with no popup, the selected row is highlighted.
    if ( (navTree.isPopupShowing() && navTree.isPopupRow(row)) ||
      !navTree.isPopupShowing() && selected ) {

      setForeground(UIManager.getColor("Tree.selectionForeground"));
			bColor = UIManager.getColor("Tree.selectionBackground");
		} else {
			AppearanceManager.setFont(this);
			bColor = UIManager.getColor("Tree.textBackground");
		}
		setText(currNode.getModel().getName());

		return this;
	}


	public void paint(Graphics g) {
		// -1 marks the text start as not yet computed, so the focus branch below can reuse a value
		// already worked out for the fill.
		int s = -1;
    if (bColor != null) {
      s = getLabelStart();
			g.setColor(bColor);
      // Filling from s leaves the icon area unpainted, so only the text part shows the highlight.
      g.fillRect(s, 0, getWidth() - 1 - s, getHeight());
		}
		if (hasFocus) {
      if (drawsFocusBorderAroundIcon) {
        s = 0;
      } else if (s == -1 ) {
        s = getLabelStart();
      }
			g.setColor(UIManager.getColor("Tree.selectionBorderColor"));
      g.drawRect(s, 0, getWidth()-1 - s, getHeight()-1);
		}

		super.paint(g);
	}


  private int getLabelStart() {
		Icon currentI = getIcon();
		if(currentI != null && getText() != null) {
		  // With a 16 px icon and an icon-text gap of 4, the text starts at 16 + max(0, 3) = 19.
		  return currentI.getIconWidth() + Math.max(0, getIconTextGap() - 1);
		}
		return 0;
	}

	public Dimension getPreferredSize() {
    Dimension retDimension = super.getPreferredSize();
 		if (retDimension != null) {
			// Adds 3 px of width, presumably room for the focus rectangle and fill drawn in paint.
			retDimension = new Dimension(retDimension.width + 3, retDimension.height);
		}
    return retDimension;
  }

}
