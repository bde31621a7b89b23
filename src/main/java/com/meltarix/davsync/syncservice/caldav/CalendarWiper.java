/*
 * Deletes every calendar of an account from the Android calendar provider, as that account's sync
 * adapter. Marking the call as the sync adapter's own is what lets the provider delete the rows
 * outright rather than flag them as deletions to sync.
 */
package com.meltarix.davsync.syncservice.caldav;

import android.accounts.Account;
import android.content.Context;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncservice.Wiper;

/**
 * Wipes the calendars (with their events) of an account, as its sync adapter, so nothing is synced back.
 */
public final class CalendarWiper implements Wiper
{
    @Override
    public void wipe(Context context, Account account)
    {
        // The account name and type appear twice. As query parameters they accompany the
        // sync-adapter flag; in the selection they limit the delete to this account's calendars.
        context.getContentResolver().delete(CalendarContract.Calendars.CONTENT_URI.buildUpon()
                        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account.name)
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, account.type).build(),
                CalendarContract.Calendars.ACCOUNT_NAME + "=? and " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[] { account.name, account.type });
    }
}
