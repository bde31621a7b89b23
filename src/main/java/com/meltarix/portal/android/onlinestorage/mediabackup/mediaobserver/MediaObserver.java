/*
 * Watches for media content changes and hands the follow-up work to an executor instead of doing
 * it in the callback. Each notification queues one task. That task checks whether media backup is
 * active. If it is, the task records a crash-tracking breadcrumb, syncs the backup folders, and
 * then starts the media backup with the application context. The folder sync runs before the
 * backup starts.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver;

import android.content.Context;
import android.database.ContentObserver;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader;

import timber.log.Timber;

public class MediaObserver extends ContentObserver {

    private final Context context;
    private final MediaObserverExecutor executorService;
    private final MediaUploader mediaUploader;
    private final BackupFolderHelperTools backupFolderHelperTools;

    public MediaObserver(Context context, MediaObserverExecutor executorService, BackupFolderHelperTools backupFolderHelperTools) {
        // With no Handler, ContentObserver delivers onChange on a binder thread instead of posting
        // it to a Looper.
        super(null);
        // Only the application context is kept, so a passed Service or Activity is not held by
        // this observer.
        this.context = context.getApplicationContext();
        this.executorService = executorService;
        this.mediaUploader = new MediaUploader();
        this.backupFolderHelperTools = backupFolderHelperTools;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Timber.d("Media observer onChange triggered");

        executorService.execute(() -> {
            // The check runs inside each task, so a change that arrives after backup was turned
            // off does nothing.
            if (mediaUploader.isMediaBackupActive()) {
                CrashInfo.addBreadcrumb(new GenericBreadcrumb("MediaObserver triggered", "autobackup"));
                backupFolderHelperTools.syncBackupFolders();
                mediaUploader.startMediaBackup(context);
            }
        });
    }
}
