/*
 * Puts one integer into a named column of a row operation, taking the value from a Single that is
 * queried each time updatedBuilder runs. The other row-data classes here pass switch lambdas, so
 * their mapping is deferred until the operation is built.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata;

import android.content.ContentProviderOperation;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.jems.single.Single;

public final class IntegerRowData<T> implements RowData<T>
{
    private final String column;
    private final Single<Integer> value;


    /**
     * The fixed-number form wraps the int in a constant Single.
     */
    public IntegerRowData(String column, int number)
    {
        this(column, () -> number);
    }


    public IntegerRowData(String column, Single<Integer> value)
    {
        this.column = column;
        this.value = value;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext,
        ContentProviderOperation.Builder rowOperationBuilder)
    {
        // value.value() is called on every build, so a Single whose result changes between calls
        // writes different numbers.
        return rowOperationBuilder.withValue(column, value.value());
    }
}
