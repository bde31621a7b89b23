package com.meltarix.davsync.syncframework.android.provideroperations;

/**
 * The Interface for a table.
 *
 */
public interface Table
{

    /**
     * Perform a query on the table using the given 'where' clause and arguments in 'whereArgs'.
     * <p>
     * Make sure the query is used only once as the ordering of the returned rows is not guaranteed and may change between multiple queries.
     *
     * @param where
     *            The 'where' clause.
     * @param whereArgs
     *            Arguments for the 'where' clause.
     * @param sorting
     *            A sort order to apply to the resulting rows.
     *
     * @return A iterable query of rows, i.e. {@link Row}s.
     */
    public Query query(String where, String[] whereArgs, String sorting);
}
