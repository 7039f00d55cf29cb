package common;

/**
 * An object shown as a row of a container: its columns and their data.
 */
public interface ObjectDataInterface
{
   public ContainerColumn[] getColumns(Object scope);

   public void getData(Object[] data, Object scope);

   public void setData(Object data, int column);

   public ObjectAction[] getActions();

   public String getFullName();
}
