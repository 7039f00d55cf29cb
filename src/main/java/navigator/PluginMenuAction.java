package navigator;

import com.ibm.db2.tools.cc.navigator.CCMenuAction;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.event.ActionEvent;

/**
 * Transfers Action requests from plugin menu items to Navigator
 * Action's for work with Navigator windows.
 */
public class PluginMenuAction extends NavAction
{
   private CCMenuAction act;

   public PluginMenuAction(CCMenuAction act)
   {

      // act must not be null; its menu text becomes this action's name.
      super(act.getMenuText()); // Action name
      final NavTrace trace =
            new NavTrace(this, "PluginMenuAction");

      this.act = act; // store for future reference

      trace.x();
   }

   /**
    * Handles the action event for the menu item.
    * @param event ActionEvent - Information about the menu selection event.
    * @param parent NavObject - A DB2 object in the tree selected.
    * @param parentPath NavObject[] - A path to the selected object
    *       in the tree.
    */
   public final void actionPerformed( ActionEvent event,
                                                NavObject parent,
                                                NavObject[] parentPath )
   {

      final NavTrace trace =
            new NavTrace(this, "actionPerformed");

      // The plugin receives a new event whose source is act, and whose command is the plugin
      // object name. Only the event id is copied from the original event.
      if ( parent instanceof PluginInfoInterface )
      {

         act.actionPerformed(
               new ActionEvent(act, event.getID(),
               ((PluginInfoInterface) parent). getPluginObjectName()));

      }
      else
      {

         /*
          * This is actually an error situation; fall back to the
          * object's name.
          */
         trace.write("PluginMenuAction.actionPerformed: " +
                                "something is not right");
         // When parent is null, the instanceof test fails and this line throws
         // NullPointerException.
         act.actionPerformed(new ActionEvent(act, event.getID(),
                                              parent.getName()));
      }

      trace.x();

   }
/**
  * Prepare instance for garbage collection.
  */
   public synchronized void finalize() {
      act    = null;
      try { 
         super.finalize(); 
      }
      catch (Throwable t) { }
   }
}
