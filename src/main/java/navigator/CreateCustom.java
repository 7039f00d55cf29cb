/*
 * Menu action that opens a CreateCustomDialog on the selected object, cast to CustomInterface, and
 * disables its Save item before showing it.
 */
package navigator;

import java.awt.event.ActionEvent;

/**
 * Action that opens the dialog for creating a custom tree.
 */

public class CreateCustom extends NavAction implements NvStringPoolValues 
{
  public
  CreateCustom( String thename )
  {
	super( thename );
  }

  public void
  actionPerformed( ActionEvent event,
				   NavObject actionObject,
				   NavObject actionObjects[] )
  {
	CreateCustomDialog df = new CreateCustomDialog( NvStringPool.get( NV_CC_CUSTOMIZED_CC ), (CustomInterface) actionObject );

	df.saveMenuItemSetEnabled(false);

	df.setVisible( true );
  }
}
