/*
 * Maps the SyncSetup operations onto Android's per-account sync settings for one content
 * authority. It reads whether sync is on, switches it on or off, and wipes an account's data.
 * Enabling sets the automatic flag, syncability and an hourly periodic sync, then requests an
 * immediate sync. Wiping first disables sync and then passes the context and account to the Wiper.
 */
package com.meltarix.davsync.syncservice.setup;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;

import com.meltarix.davsync.syncservice.SyncSetup;
import com.meltarix.davsync.syncservice.Wiper;

public final class BasicSyncSetup extends Binder implements SyncSetup {
    public final Context context;
    public final String authority;
    public final Wiper wiper;

    public BasicSyncSetup(Context context, String authority, Wiper wiper) {
        this.context = context;
        this.authority = authority;
        this.wiper = wiper;
    }

    @Override
    public String authority() {
        return authority;
    }

    @Override
    public boolean isSyncEnabled(Account account) {
        // Sync counts as enabled only when the authority is marked syncable with exactly 1 (not 0
        // or a negative "unknown") and automatic sync is on; either alone is not enough.
        return ContentResolver.getIsSyncable(account, authority) == 1 && ContentResolver.getSyncAutomatically(account,
                authority);
    }

    @Override
    public void updateSyncEnabled(Account account, boolean enabled) {
        ContentResolver.setSyncAutomatically(account, authority, enabled);
        if (enabled) {
            ContentResolver.setIsSyncable(account, authority, 1);
            // 3600 seconds gives one periodic sync per hour; the empty extras must match those
            // passed to removePeriodicSync, which finds the periodic sync by account, authority
            // and extras.
            ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, 3600L);
            // Manual plus expedited asks the framework to run a sync right away instead of waiting
            // for the first periodic run.
            Bundle bundle = new Bundle();
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(account, authority, bundle);
        } else {
            // Disabling leaves the syncable flag as it is; only automatic and periodic sync stop.
            ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY);
        }
    }

    @Override
    public void wipe(Account account) {
        // Sync is switched off before the data is removed, so no periodic sync stays scheduled for
        // the wiped account.
        updateSyncEnabled(account, false);
        wiper.wipe(context, account);
    }
}
