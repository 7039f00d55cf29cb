package navigator;

/**
 * Interface for AlterSomething actions.
 */
public interface AlterActionInterface
{	
	
}
