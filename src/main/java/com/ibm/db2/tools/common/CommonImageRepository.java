package com.ibm.db2.tools.common;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * The icons shared by the tools, by number: blank placeholders (the product's
 * pictures are not part of this program), 16x16 for toolbars, trees and menus
 * and 32x32 when scaled, one per number and size until stop().
 */
public class CommonImageRepository
{
   private static final Hashtable icons = new Hashtable();

   public static ImageIcon getCommonIcon(int id)
   {
      return icon(id, 16);
   }

   public static ImageIcon getScaledIcon(int id)
   {
      return icon(id, 32);
   }

   /** forgets the icons */
   public static synchronized void stop()
   {
      icons.clear();
   }

   private static synchronized ImageIcon icon(int id, int size)
   {
      String key = id + "/" + size;
      ImageIcon icon = (ImageIcon) icons.get(key);
      if (icon == null)
      {
         icon = new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
         icons.put(key, icon);
      }
      return icon;
   }
}
