/*
 * Supplies MailDbCompressor instances for dependency injection: create wraps a MailDatabase
 * provider, and each get call reads that provider once and passes the value to newInstance, which
 * builds a new compressor.
 */
package com.meltarix.portal.commands.housekeeping;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailDbCompressor_Factory implements Factory<MailDbCompressor> {
    private final Provider<MailDatabase> mailDatabaseProvider;

    private MailDbCompressor_Factory(Provider<MailDatabase> mailDatabaseProvider) {
        this.mailDatabaseProvider = mailDatabaseProvider;
    }

    @Override
    public MailDbCompressor get() {
        // The database is taken from the provider only when get runs, not when the factory is
        // created.
        return newInstance(mailDatabaseProvider.get());
    }

    public static MailDbCompressor_Factory create(Provider<MailDatabase> mailDatabaseProvider) {
        return new MailDbCompressor_Factory(mailDatabaseProvider);
    }

    public static MailDbCompressor newInstance(MailDatabase mailDatabase) {
        return new MailDbCompressor(mailDatabase);
    }
}
