/*
 * Adapts a plugin-supplied CCToolbarAction to the navigator's NavAction type so the plugin
 * repository can put it on a CommonToolbar. The icon, hover text and clicks are all passed
 * straight through to the wrapped plugin action.
 */
package navigator;

import com.ibm.db2.tools.cc.navigator.CCToolbarAction;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/*****************************************************************************
 * Toolbar action that forwards to a plugin toolbar action.
 ******************************************************************************/

public class PluginToolbarAction extends NavAction
{
   /**
    * The plugin action that every call is delegated to. It is set once by the constructor and
    * cleared by finalize.
    */
   private CCToolbarAction act;

   /*************************************************************************
    * Constructor.
    *************************************************************************/
   public PluginToolbarAction(CCToolbarAction cctbap)
   {
      final String methodName = "PluginToolbarAction";
      CommonTrace t = new NavTrace(this, methodName);

      act = cctbap;

      t.x();
   }

   /*************************************************************************
    * Get tool tip text.
    *************************************************************************/
   public final String getHoverHelpText()
   {
      return act.getHoverHelpText();
   }

   /*************************************************************************
    * Get ImageIcon for toolbar
    *************************************************************************/
   public final ImageIcon getIcon()
   {
      return act.getIcon();
   }

   /*************************************************************************
    * Override the actionPerformed method.
    *************************************************************************/
   public final void actionPerformed(ActionEvent evt)
   {
      // Builds a new event whose source is the plugin's own action rather than this wrapper. It
      // keeps the original event id but uses an empty action command, so the plugin never receives
      // the navigator's source object or command string.
      act.actionPerformed(new ActionEvent(act, evt.getID(), ""));
   }

   /*************************************************************************
    * PluginToolbarAction object finalizer. 
    *************************************************************************/
   public synchronized void finalize()
   {
      act = null;
      // Chains to the superclass finalizer after dropping the reference, and ignores anything it
      // throws.
      try { super.finalize(); } catch (Throwable t) {}
   }
}
