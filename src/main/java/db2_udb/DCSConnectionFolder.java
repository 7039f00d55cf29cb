package db2_udb;

/**
 * Marks the folder of DCS (host database) connections, which a refresh need not lock; this
 * program has none.
 */
public interface DCSConnectionFolder
{
}
