package navigator;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.Serializable;

/**
 * Information about a particular window's size.
 */
public class WindowSettingData implements Serializable
{
	/**
	 * Instances are stored serialized in the profile, and a fixed UID keeps stored data readable.
	 */
	static final long serialVersionUID = 7672811173907289837L;
	protected Dimension size;
	protected Point     location;
	/**
	 * Constructor.  Save the current size and location of this window.
	 */
	public WindowSettingData(Window window)
	{
		size     = window.getSize();
		location = window.getLocation();
	}
	public WindowSettingData(){}
	public Dimension getSize(){return size;}
	public Point getLocation(){return location;}

	// Note:equality depends only on the size and window location properties of the setting.
	public boolean equals(Object o)
	{
		boolean result = false;
		if (o instanceof WindowSettingData)
		{
			WindowSettingData wsd = (WindowSettingData) o;
			// Both size and location must be set on this object, so a default-constructed instance
			// cannot be compared.
			if (size.equals(wsd.size) && location.equals(wsd.location))
				result = true;
		}
		return result;
	}
  /**
  	Return whether the window setting data is valid, given the
  	size of the screen.
  */
  public boolean isValid(Dimension screen)
  {
  	boolean valid = true;
  	int x0 = location.x;
  	// Right edge; for example, x 100 with width 800 gives 900, which must not exceed the screen
  	// width.
  	int x1 = location.x + size.width;
  	int y0 = location.y;
  	int y1 = location.y + size.height;
  	// Negative sizes are rejected first; otherwise the whole window must lie on the screen.
  	if ( size.height < 0 || size.width < 0)
  		valid = false;
  	else if ( x0 < 0 || y0 < 0 || x1 > screen.width || y1 > screen.height)
  		valid = false;
   return valid;
  }
  public boolean isValid()
  {
    return isValid(Toolkit.getDefaultToolkit().getScreenSize());
  }
}
