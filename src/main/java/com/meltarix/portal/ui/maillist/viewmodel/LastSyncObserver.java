/*
 * Watches one folder's content URI and notifies a callback when it changes, delivering changes on
 * the main thread. The caller passes a folder id to register, which stores the id and subscribes
 * to that folder's URI. Changes that carry a URI are matched against the stored id before the
 * callback runs, and unregister ends the subscription.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meltarix.portal.database.providers.MailProvider;

/**
 * The LastSyncObserver observes changes of a single folder.
 * register() starts observing the given folder, unregister() stops it.
 * Changes are reported through the callback syncChanged.
 */
public class LastSyncObserver extends ContentObserver {

    private final Context context;
    private final LastSyncObserverCallback lastSyncObserverCallback;
    /**
     * Written by register and read by the URI-aware onChange; it stays 0 until register runs.
     */
    private long folderId;

    public interface LastSyncObserverCallback {
        void syncChanged();
    }

    LastSyncObserver(Context context, LastSyncObserverCallback lastSyncObserverCallback) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.lastSyncObserverCallback = lastSyncObserverCallback;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        lastSyncObserverCallback.syncChanged();
    }

    @Override
    public void onChange(boolean selfChange, final Uri uri) {
        // A plain substring test on the URI text, so for folder 12 any URI whose text contains
        // "12" passes, including one for folder 123.
        if (uri.toString().contains(String.valueOf(folderId))) {
            lastSyncObserverCallback.syncChanged();
        }
    }

    public void register(long folderId) {
        this.folderId = folderId;
        context.getContentResolver().registerContentObserver(MailProvider.getSingleFolderUri(context, folderId), false, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
