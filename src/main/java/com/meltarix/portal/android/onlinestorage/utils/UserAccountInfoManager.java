/*
 * Reads per-account details through the content resolver, using URIs built from the account id. It
 * caches the system version and service id in memory after their first lookup. For quotas it can
 * start a server refresh when no row exists. The cache fields have no synchronization, and a
 * failed lookup is not cached, so it is retried on the next call.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;
import android.database.Cursor;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition;

public class UserAccountInfoManager {

    private final Context context;

    private final OnlineStorageAccount onlineStorageAccount;

    /**
     * -1 means not loaded yet. It is also what getVersionFromDb returns when no row exists, so a
     * missing version triggers a new query on every getVersion call.
     */
    private int systemVersion = -1;

    /**
     * null means not loaded yet; a missing column value keeps it null, and the query is repeated
     * on each call.
     */
    private String osServiceId;

    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();

    public UserAccountInfoManager(Context context, OnlineStorageAccount onlineStorageAccount) {
        this.context = context;
        this.onlineStorageAccount = onlineStorageAccount;
    }

    public int getVersion() {
        if (systemVersion == -1) {
            systemVersion = getVersionFromDb();
        }
        return systemVersion;
    }

    public String getOsServiceId() {
        if (osServiceId == null) {
            osServiceId = getOsServiceIdFromDb();
        }
        return osServiceId;
    }

    private String getOsServiceIdFromDb() {
        String osServiceIdFromDb = null;

        // Asks only for the osServiceId column of the account row. A null cursor or an empty
        // result leaves the result null.
        final Cursor osServiceIdCursor = context.getContentResolver().query(
                Contract.getBaseAccountUri(onlineStorageAccount.getAccountId()),
                new String[]{"osServiceId"},
                null,
                null,
                null);

        try {
            if (osServiceIdCursor != null && osServiceIdCursor.moveToFirst()) {
                osServiceIdFromDb = osServiceIdCursor.getString(osServiceIdCursor.getColumnIndex("osServiceId"));
            }
        } finally {
            // Runs even if reading the row throws, so the cursor is released on every path out of
            // the try.
            if (osServiceIdCursor != null) {
                osServiceIdCursor.close();
            }
        }
        return osServiceIdFromDb;
    }

    private int getVersionFromDb() {
        int versionFromDb = -1;
        Cursor versionCursor = null;
        try {
            versionCursor = context.getContentResolver()
                    .query(Contract.getBaseAccountUri(onlineStorageAccount.getAccountId()),
                            new String[]{"systemVersion"},
                            null, null, null);

            if (versionCursor != null && versionCursor.moveToFirst()) {
                versionFromDb = versionCursor.getInt(versionCursor.getColumnIndex("systemVersion"));
            }
        } finally {
            // Runs whether or not the query or the read succeeded, so whatever cursor was opened
            // is released.
            Io.closeQuietly(versionCursor);
        }

        return versionFromDb;
    }

    /**
     * Looks up the stored quota row whose quota column equals type's name, and uses only the first
     * match. When no row exists and performRequestIfNotFound is true, a server refresh is started,
     * but this call still returns null.
     */
    public QuotaDefinition getQuotaDefinition(Contract.QUOTA_TYPES type, boolean performRequestIfNotFound) {
        QuotaDefinition quotaDefinition = null;

        Cursor quotaCursor = null;
        try {
            String[] selectQuotaArgs = {type.getName()};
            quotaCursor = context.getContentResolver()
                    .query(Contract.getBaseQuotaUri(onlineStorageAccount.getAccountId()),
                            null,
                            "quota = ? ",
                            selectQuotaArgs,
                            null);

            if (quotaCursor != null && quotaCursor.moveToFirst()) {
                // QuotaDefinition is built from the cursor's current row, so this must happen
                // before the finally block closes the cursor.
                quotaDefinition = new QuotaDefinition(quotaCursor);
            } else if (performRequestIfNotFound) {
                refreshUserInfoFromServer();
            }
        } finally {
            Io.closeQuietly(quotaCursor);
        }

        return quotaDefinition;
    }

    private void refreshUserInfoFromServer() {
        rxCommandExecutor.execute(() -> {
            onlineStorageAccount.getRestFsClient().getSmartDriveCommunicator().downloadUserInfosAndSystemFolders();
        });
    }
}
