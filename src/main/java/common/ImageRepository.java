package common;

import com.ibm.db2.tools.common.CommonImageRepository;

import javax.swing.ImageIcon;

/**
 * The icons of the tools by number: the blank 16x16 placeholders of
 * CommonImageRepository (the product's pictures are not part of this program).
 */
public class ImageRepository
{
   public static ImageIcon getIcon(int id)
   {
      return CommonImageRepository.getCommonIcon(id);
   }
}
