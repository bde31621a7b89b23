/*
 * Adds known-receiver, PGP and trusted-domain information to the results of address-book
 * suggestion queries. extendCursor merges the contacts cursor with known receivers, copies each
 * merged row into a new MatrixCursor, and adds two flags per row computed by processCursorRow.
 * Both input cursors are closed here, so callers must not reuse the original cursor afterwards.
 */
package com.meltarix.portal.ui.compose;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.chips.QueryExtender;
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo;
import com.meltarix.portal.helper.EmailReceiverUtils;

import timber.log.Timber;

class RecipientQueryExtender extends QueryExtender {

    private final Context context;

    private final Account account;

    private final KnownReceiversRepo knownReceiversRepo;

    public RecipientQueryExtender(final Context context, final Account account, final KnownReceiversRepo knownReceiversRepo) {
        this.context = context;
        this.account = account;
        this.knownReceiversRepo = knownReceiversRepo;
    }

    @Override
    public Cursor extendCursor(Cursor originalCursor, String query, CharSequence mailAccountId) {
        // A null input gives null rather than an empty cursor.
        if(originalCursor == null) {
            return null;
        }

        // 10 is only the starting row capacity; the cursor grows as rows are added.
        MatrixCursor extendedCursor = new MatrixCursor(PROJECTION, 10);

        try {
            final Cursor mergedCursor = knownReceiversRepo.mergeContactsAndKnownReceivers(originalCursor, "data1", (String) mailAccountId);
            try {
                while(mergedCursor.moveToNext()) {
                    extendedCursor.addRow(processCursorRow(mergedCursor));
                }
            } finally {
                mergedCursor.close();
            }
        } catch(final Exception e) {
            // On failure, the rows copied so far are kept and returned, so the result can be
            // partial or empty.
            Timber.e(e, "Cannot add known receivers to address-book query");
        } finally {
            originalCursor.close();
        }

        return extendedCursor;
    }

    /**
     * Extends the cursor row of the Contact-Provider with the following information:
     *
     *  - Is it a trusted mail address
     *  - Is it a PGP mail address
     */
    private Object[] processCursorRow(Cursor mergedCursor) {

        // Columns are read by position, so the merged cursor must keep this eight-column order;
        // the returned row adds the PGP and trusted flags as its ninth and tenth values.
        String contactId = mergedCursor.getString(0);
        String mailAddress = mergedCursor.getString(1);
        int type = mergedCursor.getInt(2);
        String mailAddressLabel = mergedCursor.getString(3);
        long photoId = mergedCursor.getLong(4);
        long lookup = mergedCursor.getLong(5);
        String displayName = mergedCursor.getString(6);
        int isKnownReceiver = mergedCursor.getInt(7);

        int isPgpEnabled = isPgpEmail(mailAddress);
        int isManaged = isTrustedEmail(mailAddress);

        return new Object[] {contactId, mailAddress, type, mailAddressLabel, photoId, lookup, displayName, isKnownReceiver, isPgpEnabled, isManaged};
    }

    private int isTrustedEmail(final String mailAddress) {
        return EmailReceiverUtils.isMailDomainTrusted(mailAddress, account) ? 1 : 0;
    }

    private int isPgpEmail(final String mailAddress) {
        // Without an account the address counts as non-PGP and the keyring is never queried.
        return (account != null && PGPProviderClient.isPublicKeyInKeyring(context, mailAddress, account.getId())) ? 1 : 0;
    }
}
