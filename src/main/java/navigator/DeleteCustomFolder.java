/*
 * Deletes custom folders: the array of selected objects, or else the single nav object, is walked,
 * and each ObjectCollection found has its members removed, is deleted, and marks the owning
 * CreateCustomDialog's navigator as having a change pending.
 */
package navigator;

import java.awt.event.ActionEvent;
import java.util.Vector;

public class DeleteCustomFolder extends NavAction
{
  public DeleteCustomFolder(String name)
  {
    super(name, 1);
  }

  public void actionPerformed(ActionEvent evt, NavObject nav, NavObject[] navObjects)
  {
    if ((navObjects == null) && (nav != null))
    {
      // A lone nav with no array is wrapped in a one-element array so the loop handles both cases
      // alike.
      navObjects = new NavObject[1];
      navObjects[0] = nav;
    }

    int len = navObjects.length;
    for (int x = 0; x < len; ++x)
    {
      if (navObjects[x] instanceof ObjectCollection)
      {
        ObjectCollection oc = (ObjectCollection)navObjects[x];
        // Handle deletion of objects in the collection ...
        Vector obs = oc.getObjects();
        for(int y=obs.size()-1; y>=0; --y)  // backwards so removal does not shift the remaining indexes
          oc.remove(obs.elementAt(y));
        oc.delete();
        if (getFrame() instanceof CreateCustomDialog)
          ((CreateCustomDialog)getFrame()).getNavigator().setChangePending(true);
      }
    }
  }



}
