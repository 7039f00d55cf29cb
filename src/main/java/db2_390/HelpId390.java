package db2_390;

/**
 * Stands in for the help ids of the DB2 for OS/390 tools (another product):
 * the help panel id of the OS/390 panel with the given number.
 */
public class HelpId390
{
   public static int genId(short panel)
   {
      return 390000 + panel;
   }
}
