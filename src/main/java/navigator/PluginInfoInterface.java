package navigator;

/**
 * An object that plug-ins can extend: its name and its plug-in object type.
 */
public interface PluginInfoInterface
{
   public String getPluginObjectName();

   public int getPluginObjectType();
}
