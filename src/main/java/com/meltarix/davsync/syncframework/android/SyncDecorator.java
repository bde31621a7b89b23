package com.meltarix.davsync.syncframework.android;

import android.content.ContentProviderClient;

import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.View;
import org.dmfs.jems.function.Function;

/**
 * Decorates views and tables so that the rows they expose and the operations built on them take
 * part in a sync, either from a factory function or from an existing table.
 */
public interface SyncDecorator
{
    /**
     * Returns a synced {@link View} created by the given function.
     */
    <Contract> View<Contract> synced(Function<ContentProviderClient, View<Contract>> columns);

    /**
     * Returns a synced version of the given {@link Table}.
     */
    <Contract> Table<Contract> synced(Table<Contract> table);

}
