package db2_udb;

/**
 * Marks the folder of performance monitor connections, which a refresh need not lock; this
 * program has none.
 */
public interface PMConnectionFolder
{
}
