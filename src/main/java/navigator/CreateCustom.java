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
	String q = NvStringPool.get( 51 );
	CreateCustomDialog df = new CreateCustomDialog( q, (CustomInterface) actionObject );

	df.saveMenuItemSetEnabled(false);

	df.setVisible( true );
  }
}
