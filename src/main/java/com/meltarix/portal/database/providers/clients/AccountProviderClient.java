/*
 * Wraps content resolver calls on the mail provider's account table. It looks up an account row by
 * uid, reads that row's id, or deletes an account together with its body file directory.
 */
package com.meltarix.portal.database.providers.clients;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.meltarix.portal.database.providers.MailProvider;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.injection.ComponentProvider;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * Returned cursors must be closed by the caller.
 */
@Deprecated
public class AccountProviderClient {
    private final Context context;
    private final ContentResolver contentResolver;

    public AccountProviderClient(final Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Selects every column of the rows whose uid matches, with the uid bound as a selection
     * argument rather than joined into the SQL.
     */
    public Cursor getAccount(final String uid) {
        return contentResolver.query(
                MailProvider.getAccountUri(context),
                null,
                "uid=?",
                new String[] {uid},
                null);
    }

    /**
     * Deletes the body directory quietly before the row, so a failed file delete does not stop the
     * row delete. Returns the resolver's count of deleted rows. The directory path uses the
     * application context from the component, not this client's context.
     */
    public int removeAccount(final long accountId, final String accountUuid) {
        FileUtils.deleteQuietly(BodyFileHelper.getBodyDirectory(ComponentProvider
                .getApplicationComponent().getApplicationContext(), accountUuid));
        return contentResolver.delete(MailProvider.getSingleAccountUri(context, accountId), null, null);
    }

    /**
     * Returns the account's row id, or ACCOUNT_ID_INVALID if it is not found or the query fails.
     */
    public long getAccountId(String accountUid) {
        Cursor cursor = null;
        // Returned for a missing row, a null cursor or any query error.
        long accountId = AccountTypes.ACCOUNT_ID_INVALID;
        try {
            cursor = getAccount(accountUid);
            // Only the first row is read; if several rows share the uid, the others are ignored.
            if(null != cursor && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when there is no _id column, and the catch below
                // turns that into the invalid id.
                accountId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            }
        } catch (Exception e) {
            Timber.d(e, "Couldn't query Account Table");
            accountId = AccountTypes.ACCOUNT_ID_INVALID;
        } finally {
            // Closing in finally releases the cursor on success and on failure alike.
            Io.closeQuietly(cursor);
        }

        return accountId;
    }
}
