/*
 * Caches one SmartDriveCommunicator per credential set in a static map that every provider
 * instance shares, and creates each one lazily with linear backoff disabled and an HTTP client
 * from the injected OkHttpClientProvider. initSmartDrive first makes sure a communicator is
 * cached, then queries the content resolver for the account's base row, and starts a user info and
 * system folder download only when that query returns no rows. The order matters because
 * isUserInfoDownloaded reads the account id from the cached communicator.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient;

import android.content.Context;
import android.database.Cursor;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.LinearBackoff;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class SmartDriveProvider {

    /**
     * Static, so providers built with different OkHttpClientProviders still share entries; reuse
     * depends on equals and hashCode of SmartDriveCredentials.
     */
    private final static Map<SmartDriveCredentials, SmartDriveCommunicator> cache = new ConcurrentHashMap<>();
    private final OkHttpClientProvider okHttpClientProvider;

    public SmartDriveProvider(OkHttpClientProvider okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * The method lock covers only this provider, while the block lock on the static map serializes
     * creation across all providers, so two callers with equal credentials get the same
     * communicator. The result is read back from the map rather than from the local variable.
     */
    synchronized public SmartDriveCommunicator getSmartDriveCommunicator(Context context, SmartDriveCredentials credentials) {
        synchronized (cache) {
            SmartDriveCommunicator smartDriveCommunicator = cache.get(credentials);
            if (smartDriveCommunicator == null) {
                SmartDriveCommunicator slimClientFoo = new SmartDriveCommunicator(
                        context,
                        new AccountId(credentials.getAccountUuid()),
                        credentials.getAccount(),
                        credentials.getContextEndpoint(),
                        LinearBackoff.DISABLED,
                        okHttpClientProvider.createOkHttpClient(context));
                cache.put(credentials, slimClientFoo);
            }
            return cache.get(credentials);
        }
    }

    /**
     * Any row at the account's base URI counts as downloaded. A null cursor is logged and reported
     * as not downloaded, so the caller starts a download. It expects the communicator for these
     * credentials to be cached already.
     */
    private boolean isUserInfoDownloaded(Context context, SmartDriveCredentials credentials) {
        SmartDriveCommunicator smartDriveCommunicator = cache.get(credentials);
        final AccountId accountId = smartDriveCommunicator.accountId;

        Cursor cursor = context.getContentResolver().query(Contract.getBaseAccountUri(accountId), null, null, null, null);

        try {
            if (cursor != null) {
                return cursor.getCount() > 0;
            } else {
                Timber.w("cursor is null");
                return false;
            }
        } finally {
            // Runs on both return paths, so the cursor is closed whether or not it had rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void initSmartDrive(Context context, SmartDriveCredentials credentials) {
        // The unlocked lookup is a fast path; on a miss, creation goes through the synchronized
        // method.
        SmartDriveCommunicator smartDriveCommunicator = cache.get(credentials);
        if(smartDriveCommunicator == null) {
            smartDriveCommunicator = getSmartDriveCommunicator(context, credentials);
        }

        // After the first download stores the account row, later calls only run this query and
        // start nothing.
        if (!isUserInfoDownloaded(context, credentials)) {
            smartDriveCommunicator.downloadUserInfosAndSystemFolders();
        }
    }
}
