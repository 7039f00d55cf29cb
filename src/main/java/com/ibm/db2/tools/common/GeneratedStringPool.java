/*
 * Parses unconvertedTextBytes as UTF-8 into an id-to-text map on first lookup and keeps it until
 * reset, so the bytes must be set before then. Each getter strips or reads the ~ and |keystroke
 * markers of the same raw text.
 */
package com.ibm.db2.tools.common;

import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * A string pool: the lines <code>id=text</code> of a pool's resource.
 * In a text, <code>~</code> marks the next character as the mnemonic,
 * <code>%1</code>, <code>%2</code>, ... take the arguments, and a text may
 * end with <code>|keystroke</code> (as <code>KeyStroke.getKeyStroke</code>
 * reads it) naming its accelerator.
 */
public class GeneratedStringPool
{
   public byte[] unconvertedTextBytes;
   private Map<Integer, String> texts;

   private String raw(int id)
   {
      if (texts == null)
      {
         Map<Integer, String> read = new HashMap<>();
         String all = unconvertedTextBytes == null ? "" : new String(unconvertedTextBytes, StandardCharsets.UTF_8);
         for (String line : all.split("\r?\n"))
         {
            int eq = line.indexOf('=');
            // Lines without '=', starting with '=' or with '#' are skipped; a non-numeric id makes
            // valueOf throw, and a repeated id keeps its last text.
            if (eq > 0 && !line.startsWith("#"))
               read.put(Integer.valueOf(line.substring(0, eq).trim()), line.substring(eq + 1));
         }
         texts = read;
      }
      String text = texts.get(id);
      return text == null ? "" : text;
   }

   public String get(int id)
   {
      String text = raw(id);
      // The last '|' is used, so earlier ones stay in the text: "~Open|ctrl O" gives "Open".
      int bar = text.lastIndexOf('|');
      if (bar >= 0)
         text = text.substring(0, bar);
      return text.replace("~", "");
   }

   public String get(int id, String[] args)
   {
      String text = get(id);
      // Counting down fills %10 before %1, so %1 cannot take the start of %10.
      for (int i = (args == null ? 0 : args.length); i > 0; i--)
         text = text.replace("%" + i, String.valueOf(args[i - 1]));
      return text;
   }

   public int getMnemonicCode(int id)
   {
      String text = raw(id);
      int tilde = text.indexOf('~');
      // No tilde, or a tilde at the end, gives 0.
      if (tilde < 0 || tilde + 1 >= text.length())
         return 0;
      return KeyEvent.getExtendedKeyCodeForChar(text.charAt(tilde + 1));
   }

   private KeyStroke accelerator(int id)
   {
      String text = raw(id);
      int bar = text.lastIndexOf('|');
      return bar < 0 ? null : KeyStroke.getKeyStroke(text.substring(bar + 1));
   }

   public int getAcceleratorCode(int id)
   {
      KeyStroke key = accelerator(id);
      return key == null ? 0 : key.getKeyCode();
   }

   public int getAcceleratorModifierCode(int id)
   {
      KeyStroke key = accelerator(id);
      return key == null ? 0 : key.getModifiers();
   }

   public void reset()
   {
      texts = null;
   }
}
