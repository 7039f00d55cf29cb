package navigator;

/**
 * Contains the functionality required at the object level.
 */
public interface CreateCustomInterface extends CustomInterface {

	/**
	 * Reports whether an action is active for the given flag.
	 */
	public
	boolean	isActionActive( boolean flag );
}
