package com.meltarix.davsync.syncservice.setup;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncservice.caldav.CalendarWiper;
import com.meltarix.davsync.syncservice.carddav.ContactsWiper;

/**
 * The sync setup service that {@link com.meltarix.davsync.syncservice.utils.SetupServiceIntents} resolve: binds a
 * {@link BasicSyncSetup} for the authority of the intent's data Uri (content://authority).
 */
public final class SyncSetupService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        String authority = intent.getData().getAuthority();
        return new BasicSyncSetup(this, authority,
                CalendarContract.AUTHORITY.equals(authority) ? new CalendarWiper() : new ContactsWiper());
    }
}
