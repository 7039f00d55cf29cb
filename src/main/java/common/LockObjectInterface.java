package common;

/**
 * Marks an object that an operation can lock (see LockManager) while it works on it.
 */
public interface LockObjectInterface
{
}
