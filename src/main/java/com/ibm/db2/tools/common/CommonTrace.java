package com.ibm.db2.tools.common;

/**
 * Method trace of the tools: an entry line when a trace object is made, an
 * exit line from <code>x(...)</code> or <code>exit</code>, and free lines from
 * <code>write</code>. Lines go to standard error, and to the sink if one is set,
 * only while trace is on.
 */
public class CommonTrace
{
   private static int level;
   /** where each line also goes, when set (the Control Center sets the server's trace) */
   public static java.util.function.Consumer<String> sink;
   private String name = "";

   public CommonTrace()
   {
   }

   public CommonTrace(Object source, String method)
   {
      this(source == null ? "null" : source.getClass().getName(), method);
   }

   public CommonTrace(String className, String method)
   {
      name = className + "." + method;
      if (isTrace())
         writeLine("> " + name);
   }

   public static CommonTrace create(Object source, String method)
   {
      return new CommonTrace(source, method);
   }

   public static void exit(CommonTrace trace)
   {
      if (trace != null)
         trace.x();
   }

   public static void exit(CommonTrace trace, boolean value)
   {
      if (trace != null)
         trace.x(value);
   }

   public static void write(CommonTrace trace, String text)
   {
      if (trace != null)
         trace.write(text);
   }

   public static void write(Exception e)
   {
      if (isTrace())
         e.printStackTrace();
   }

   public void x()
   {
      if (isTrace())
         writeLine("< " + name);
   }

   public void x(Object value)
   {
      if (isTrace())
         writeLine("< " + name + " = " + value);
   }

   public void x(boolean value)
   {
      x(Boolean.valueOf(value));
   }

   public void x(int value)
   {
      x(Integer.valueOf(value));
   }

   public void write(String text)
   {
      if (isTrace())
         writeLine("  " + name + ": " + text);
   }

   public static synchronized void set(int traceLevel)
   {
      level |= traceLevel;
   }

   public static synchronized void clear(int traceLevel)
   {
      level &= ~traceLevel;
   }

   public static boolean isTrace()
   {
      return level != 0;
   }

   protected void writeLine(String line)
   {
      System.err.println(line);
      if (sink != null)
         sink.accept(line);
   }
}
