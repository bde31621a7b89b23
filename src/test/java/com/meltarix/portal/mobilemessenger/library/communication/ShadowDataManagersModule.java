/*
 * Robolectric shadow for DataManagersModule's database provider. Every test that lists it in
 * @Config gets the writable plain SQLite database opened by Database, and the MasterKeyManager
 * argument goes unused. Its parameters must match the module's method, because Robolectric
 * substitutes implementations by signature.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;
import com.meltarix.portal.mobilemessenger.gateway.data.Database;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The messenger's database in its plain-SQLite form: SQLCipher's native library has no build for this host. */
@Implements(DataManagersModule.class)
public class ShadowDataManagersModule {

    @Implementation
    protected static SQLiteDatabase provideDatabase(Context appContext, MasterKeyManager masterKeyManager) {
        return new SQLiteDatabase.Standard(new Database(appContext).getWritableDatabase());
    }
}
