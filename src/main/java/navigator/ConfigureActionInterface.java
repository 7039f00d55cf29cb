package navigator;

/**
 * Interface for ConfigureSomething actions.
 */
public interface ConfigureActionInterface
{
}
