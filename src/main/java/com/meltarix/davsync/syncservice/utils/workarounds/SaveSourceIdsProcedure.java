/*
 * Records the current source ids of all raw contacts in the sync state, so
 * RestoreSourceIdsProcedure can later detect the ones that have vanished.
 */
package com.meltarix.davsync.syncservice.utils.workarounds;

import android.os.Build;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncservice.carddav.CardDavSource;

import java.util.ArrayList;

import org.dmfs.android.contentpal.View;
import org.dmfs.android.syncstate.SyncState;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.single.elementary.Collected;

import timber.log.Timber;

/**
 * On Samsung devices, stores the source ids of all existing raw contacts in the sync state, so they can be restored later.
 */
public final class SaveSourceIdsProcedure implements Procedure<SyncState>
{
    private final View<RawContacts> rawContactsView;


    public SaveSourceIdsProcedure(View<RawContacts> rawContactsView)
    {
        this.rawContactsView = rawContactsView;
    }


    /**
     * Runs only on Samsung devices. Each run replaces the SOURCE_IDS entry with a fresh snapshot.
     */
    @Override
    public void process(SyncState syncState)
    {
        // Any failure, including a failed query, is logged and swallowed. Sync then continues, and
        // the state keeps whatever entry it held before.
        try
        {
            if (!"Samsung".equalsIgnoreCase(Build.MANUFACTURER))
            {
                return;
            }
            long startTime = System.currentTimeMillis();
            // The list is collected in the sorted order of ExistingSourceIds, which the restore
            // step's Diff depends on.
            syncState.set(
                    CardDavSource.SOURCE_IDS,
                    new Collected<>(
                            ArrayList<String>::new,
                            new ExistingSourceIds(rawContactsView))
                            .value());
            long stopTime = System.currentTimeMillis();
            // The elapsed time covers both the query and the write to the sync state.
            Timber.i("Stored sources in %d millis", stopTime - startTime);
        }
        catch (Exception e)
        {
            Timber.e(e, "Not storing contact sources");
        }
    }
}
