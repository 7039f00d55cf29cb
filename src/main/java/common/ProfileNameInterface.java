package common;

/**
 * An object whose container arrangement is kept under a key of its own.
 */
public interface ProfileNameInterface
{
   public String getProfileKey();
}
