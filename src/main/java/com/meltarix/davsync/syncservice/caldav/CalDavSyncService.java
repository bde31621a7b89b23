package com.meltarix.davsync.syncservice.caldav;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meltarix.davsync.syncservice.SyncAdapter;

/**
 * The {@link Service} for synchronizing CalDav {@link CalendarCollection}s with Android's {@link CalendarContract} content provider.
 */
public final class CalDavSyncService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        // Each sync pairs the local calendar provider with the CalDAV server, and both sources are
        // built fresh for every sync from the supplied provider client or configuration and the account.
        return new SyncAdapter<>(CalDavSyncService.this,
            (context, contentProviderClient, config, account) ->
                new CalendarContractSource(contentProviderClient, account),
            (context, contentProviderClient, config, account) ->
                new CalDavSource(context, config, account)
        ).getSyncAdapterBinder();
    }
}
