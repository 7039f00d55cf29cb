/*
 * Checks the three string pools: plain text lookups by constant, argument substitution into the
 * navigator title, and the key codes of the Find menu item.
 */
package navigator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class StringPoolTest
{
   @Test
   void poolsGiveTheWordedText()
   {
      assertEquals("Command Center", NavStringPool.get(NavStringPoolValues.NAV_COMMAND_CENTER));
      assertEquals("Save As...", NvStringPool.get(NvStringPoolValues.NV_CC_SAVE_AS));
      assertEquals("Find...", MenuStringPool.get(MenuStringPoolValues.FIND_MORE));
      // The pooled Control Center title must come back with no "~" marker left in the text.
      assertFalse(NavStringPool.get(NavStringPoolValues.NAV_CONTROL_CENTER).contains("~"));
   }

   @Test
   void argumentsArePutInPlace()
   {
      String title = NavStringPool.get(NavStringPoolValues.NAV_NAVIGATOR_TITLE,
                                       new String[] { "HOSTA", "SIGNIN", "USER1" });
      int host = title.indexOf("HOSTA"), signin = title.indexOf("SIGNIN"), user = title.indexOf("USER1");
      // The three arguments must appear in the order given, and no "%" placeholder may remain.
      assertTrue(host >= 0 && host < signin && signin < user, title);
      assertFalse(title.contains("%"), title);
   }

   @Test
   void findHasMnemonicAndAccelerator()
   {
      int find = MenuStringPoolValues.FIND_MORE;
      assertEquals(KeyEvent.VK_F, MenuStringPool.getMnemonicCode(find));
      assertEquals(KeyEvent.VK_F, MenuStringPool.getAcceleratorCode(find));
      // Masks the modifiers with CTRL_DOWN_MASK, so only the control bit is checked and any other
      // bits are ignored.
      assertEquals(KeyEvent.CTRL_DOWN_MASK,
                   MenuStringPool.getAcceleratorModifierCode(find) & KeyEvent.CTRL_DOWN_MASK);
      assertEquals(KeyEvent.VK_F3, MenuStringPool.getAcceleratorCode(MenuStringPoolValues.FIND_NEXT));
   }
}
