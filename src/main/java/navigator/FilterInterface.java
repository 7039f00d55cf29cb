package navigator;

import common.ContainerColumn;

/**
 * Gives a locate or filter dialog the delimiter, escape character and scope of one object.
 */
public interface FilterInterface
{

  public char getDelimiter();
  public char getEscCh();
  public String getNameForInfoArea();
  public Object getScope();

  /**
   * For a given object return the columns used to populate popup menus.
   * This function is used only for population of popup menus, therefore
   * no error handling is done !
   */
  public ContainerColumn[] getCatalogColumns(FilterInterface filterInfo, String refPK);

}
