package common;

import javax.swing.JFrame;

/**
 * A window of the tools that can name the frame it lives in.
 */
public interface HotKeyWindowInterface
{
   public JFrame getFrame();
}
