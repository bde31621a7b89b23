/*
 * Extends an address-book suggestion query for recipient chips. The contacts cursor is merged with
 * locally known receivers. Every merged row is copied into a new in-memory cursor with two extra
 * flags: whether a PGP public key for the address is in the account's keyring, and whether the
 * address's mail domain counts as trusted. Pending domain processing for the account is then
 * started.
 */
package com.meltarix.portal.k9ui.fragment.compose;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.melletix.k9.Account;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.portal.android.chips.QueryExtender;
import com.meltarix.portal.helper.EmailReceiverUtils;
import com.meltarix.portal.k9ui.dao.DomainNamesDatabase;
import com.meltarix.portal.k9ui.dao.KnownReceiverDatabase;
import com.meltarix.portal.k9ui.utils.ConfigHandler;

import timber.log.Timber;

class RecipientQueryExtender extends QueryExtender {

    private final Context context;
    private final Account account;

    /**
     * @param context The current context.
     */
    public RecipientQueryExtender(Context context, Account account) {
        this.context = context;
        this.account = account;
    }

    @Override
    public Cursor extendCursor(Cursor inputCursor, String emailField, CharSequence constraint) {
        // A null input yields null, not an empty cursor; otherwise this method takes ownership of
        // inputCursor and closes it in the outer finally, whether or not merging succeeds.
        if (inputCursor == null) {
            return null;
        }
        // 10 is only the starting capacity; the cursor grows to hold any number of rows.
        MatrixCursor resultMatrixCursor = new MatrixCursor(PROJECTION, 10);
        try {
            KnownReceiverDatabase knownReceiverDatabase = new KnownReceiverDatabase(context);
            try {
                // constraint is cast to String, so another CharSequence type throws
                // ClassCastException. Like any failure in merging or reading rows, it is logged
                // below and leaves in the result only the rows copied so far.
                Cursor resultCursor = knownReceiverDatabase.mergeContactsAndKnownReceivers(inputCursor, "data1", (String) constraint);
                if(resultCursor != null) {
                    try {
                        while(resultCursor.moveToNext()) {
                            Object[] cursorRow = processCursorRow(resultCursor);
                            resultMatrixCursor.addRow(cursorRow);
                        }
                    } finally {
                        resultCursor.close();
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Cannot add known receivers to address-book query");
            } finally {
                knownReceiverDatabase.close();
            }
        } finally {
            inputCursor.close();
        }
        // Runs after the query even when merging failed.
        DomainNamesDatabase.getInstance(context).processPendingDomainsAsync(account);

        return resultMatrixCursor;
    }

    /**
     * Reads the merged row by position, columns 0 to 7, and appends the two flags. addRow fills
     * columns by position and rejects an array of the wrong length, so this order must match the
     * PROJECTION the result cursor was built with.
     */
    private Object[] processCursorRow(Cursor resultCursor) {
        String name = resultCursor.getString(0);
        String address = resultCursor.getString(1);
        int destinationType = resultCursor.getInt(2);
        String destinationLabel = resultCursor.getString(3);
        long contactId = resultCursor.getLong(4);
        long dataId = resultCursor.getLong(5);
        String thumbnailUriString = resultCursor.getString(6);
        int displayNameSource = resultCursor.getInt(7);

        int lookupPgp = isPgpEmail(address);
        int verified = isTrustedEmail(address);

        return new Object[] {
                name, address, destinationType, destinationLabel, contactId, dataId, thumbnailUriString, displayNameSource,
                lookupPgp, verified
        };
    }

    /*
     * Return if this email address is trusted. Email addresses are trusted if the EMIG mail check is enabled and
     * the mail domain of the address is trusted.
     */
    private int isTrustedEmail(final String emailAddress) {
        // Gives 1 only when the config check is on and the domain is trusted; when the check is
        // off, && short-circuits and the domain is never looked up.
        return (ConfigHandler.isEMIGMailCheckEnabled() && EmailReceiverUtils.isMailDomainTrusted(context, emailAddress, account)) ? 1 : 0;
    }

    private int isPgpEmail(final String emailAddress) {
        // A null account gives 0 without querying the keyring, because the lookup needs the
        // account's id.
        return (account != null && PGPProviderClient.isPublicKeyInKeyring(context, emailAddress, account.getId())) ? 1 : 0;
    }
}
