/*
 * Callback receiving the saving dialog and its result after a save.
 */
package navigator;

public interface CustomTreeIoListener 
{
	public void savePerformed(CustomTreeFileDialog event, boolean result);
}
