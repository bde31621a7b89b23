/*
 * Deletes all raw contacts and all groups of an account from Android's contacts provider, acting
 * as its sync adapter. Each delete is sent to its own table, scoped to the account by both name
 * and type, with the sync-adapter flag set.
 */
package com.meltarix.davsync.syncservice.carddav;

import android.accounts.Account;
import android.content.Context;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncservice.Wiper;

/**
 * Wipes the raw contacts (with their data) and groups of an account, as its sync adapter, so nothing is synced back.
 */
public final class ContactsWiper implements Wiper
{
    @Override
    public void wipe(Context context, Account account)
    {
        // Runs the same account-scoped delete on the raw contacts table and then on the groups
        // table.
        for (android.net.Uri uri : new android.net.Uri[] { ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Groups.CONTENT_URI })
        {
            // The RawContacts account column names are reused for Groups. Both tables have these
            // sync columns, so the one selection works for each.
            context.getContentResolver().delete(uri.buildUpon()
                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, account.name)
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type).build(),
                    ContactsContract.RawContacts.ACCOUNT_NAME + "=? and " + ContactsContract.RawContacts.ACCOUNT_TYPE + "=?",
                    new String[] { account.name, account.type });
        }
    }
}
