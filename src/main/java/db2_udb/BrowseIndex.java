package db2_udb;

import java.awt.event.ActionEvent;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Browse Index (switched on by a db2plug.zip): shows the rows of an index's table in a dialog.
 */
public class BrowseIndex extends NavAction
{
   public BrowseIndex()
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_SAMPLE_CONTENTS_DOTS));
   }

   public void actionPerformed(ActionEvent e, NavObject object, NavObject[] objects)
   {
      Index index = (Index) object;
      BrowseTable.show(this, NavStringPool.get(NavStringPoolValues.NAV_SAMPLE_CONTENTS_TITLE), index,
         BrowseTable.selectAll((String) index.values[2], (String) index.values[3]));
   }
}
