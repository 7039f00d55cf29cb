package common;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * The icons of the tools by number: blank 16x16 placeholders (the product's
 * pictures are not part of this program), one per number.
 */
public class ImageRepository
{
   private static final Hashtable icons = new Hashtable();

   public static synchronized ImageIcon getIcon(int id)
   {
      ImageIcon icon = (ImageIcon) icons.get(id);
      if (icon == null)
      {
         icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
         icons.put(id, icon);
      }
      return icon;
   }
}
