/*
 * Keeps a spin button's value as a zero-padded HH:MM:SS interval. step parses the parts, adds the
 * step in the caret's unit, clamps the total and reformats it.
 */
package common;

/**
 * A spin button of a time interval "HH:MM:SS"; the arrows step the part
 * (hours, minutes or seconds) the caret is in.
 */
public class TimeSpinButton extends SpinButton
{
   private static final int MAX = 99 * 3600 + 59 * 60 + 59;

   public TimeSpinButton(String value)
   {
      super(value);
   }

   public int getHours(String time)
   {
      return part(time, 0);
   }

   public int getMinutes(String time)
   {
      return part(time, 1);
   }

   public int getSeconds(String time)
   {
      return part(time, 2);
   }

   private static int part(String time, int index)
   {
      String[] parts = time.trim().split(":");
      try
      {
         return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
      }
      catch (NumberFormatException e)
      {
         return 0;
      }
   }

   protected String step(String value, int delta, int caret)
   {
      // For example, with the caret at 4 in 01:30:00, the caret falls between the colons, so each
      // step adds 60 seconds, giving 01:31:00.
      int unit = caret <= value.indexOf(':') ? 3600 : caret <= value.lastIndexOf(':') ? 60 : 1;
      int total = getHours(value) * 3600 + getMinutes(value) * 60 + getSeconds(value) + delta * unit;
      // Stepping below zero stays at 00:00:00, and the largest value is 99:59:59.
      total = Math.max(0, Math.min(MAX, total));
      return String.format("%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
   }
}
