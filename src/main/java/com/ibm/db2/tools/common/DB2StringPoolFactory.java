package com.ibm.db2.tools.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the generated string pools: loads the text of a pool, a plain
 * resource <code>&lt;name&gt;.txt</code> beside this class, as bytes.
 */
public class DB2StringPoolFactory
{
   public static byte[] loadStringPool(String name)
   {
      try (InputStream in = DB2StringPoolFactory.class.getResourceAsStream(name + ".txt"))
      {
         if (in == null)
            return new byte[0];
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         in.transferTo(out);
         return out.toByteArray();
      }
      catch (IOException e)
      {
         CommonTrace.write(e);
         return new byte[0];
      }
   }
}
