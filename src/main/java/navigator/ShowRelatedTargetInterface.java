package navigator;

import common.Context;

import java.util.Vector;

/********************************************************************************
**  NAME:
**       ShowRelatedTargetInterface
**
**  DESCRIPTION:
**       Common interface for classes that supply related targets
**		 and the SQL used to list them.
**
 ********************************************************************************/
public interface ShowRelatedTargetInterface 
{
	/********************************************************************************
	**  NAME:
	**       getChildren
	**
	**  DESCRIPTION:
	**       Gathers the related targets of the passed context into the vector.
	**
	**  INPUT:
	**	 context - the context to look up
	**	 vect - receives the related targets
	 ********************************************************************************/
    Context getChildren (Context context, Vector vect);

	  
  	/********************************************************************************
  	**  NAME:
  	**       buildListSQL
  	**
  	**  DESCRIPTION:
  	**      Builds and returns the SQL to get a list of the available
  	**     objects of the specified type.
  	**
  	**  INPUT:
  	**	 sql - the selection string to add the criteria to
  	**	 type - the object type
  	**	 criteria - the filter criteria
  	**
  	**	 OUTPUT:
  	**		the resulting SQL string
  	 ********************************************************************************/
   String buildListSQL(String sql, Object type, NavFilterCriteria criteria); 
}
