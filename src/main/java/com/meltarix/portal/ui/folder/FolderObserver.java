/*
 * Watches the content URI of a single folder and tells a listener when a change notification marks
 * that folder as deleted. register resolves the URI for a folder id and subscribes, and unregister
 * removes the subscription.
 */
package com.meltarix.portal.ui.folder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meltarix.portal.android.database.room.RoomMailProvider;

/**
 * Observes when a folder is deleted from the database and calls a listener to notify about that.
 */
public class FolderObserver extends ContentObserver {

    private final Context context;
    private final FolderDeletedListener folderDeletedListener;

    public FolderObserver(Context context, FolderDeletedListener folderDeletedListener) {
        // The handler runs on the main looper, so onChange, and with it the listener, runs on the
        // main thread and may update views directly.
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.folderDeletedListener = folderDeletedListener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // only react to the change notification sent for a deletion
        if (uri.toString().endsWith("?deleted")) {
            folderDeletedListener.onFolderDeleted();
        }
    }

    public void register(long folderId) {
        Uri singleFolderUri = RoomMailProvider.getSingleFolderUri(context, folderId);
        ContentResolver contentResolver = context.getContentResolver();
        // Passing false for notifyForDescendants delivers notifications only for this exact URI,
        // not for URIs below it.
        contentResolver.registerContentObserver(singleFolderUri, false, this);
    }

    public void unregister() {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.unregisterContentObserver(this);
    }
}
