/*
 * Reacts to content change notifications only while media backup is active: it re-syncs backup
 * folders and then starts a media upload. The work runs on a private single-thread executor, so a
 * burst of notifications queues tasks that run one after another, never in parallel.
 * shutdownExecutor stops the executor from taking new work.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;
import android.database.ContentObserver;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class MediaObserver extends ContentObserver {

    private final Context context;
    private final MediaUploader mediaUploader;
    private final ExecutorService executorService;

    public MediaObserver(Context context) {
        // With a null Handler, onChange is not posted to a Handler's thread, so it only logs and
        // queues the heavy work on the executor.
        super(null);
        this.context = context.getApplicationContext();
        mediaUploader = new MediaUploader();
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Timber.d("Media observer onChange triggered");
        if (mediaUploader.isMediaBackupActive()) {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("MediaObserver triggered", "autobackup"));
            executorService.execute(() -> {
                try {
                    // Pauses one second before syncing; if interrupted, the exception is only
                    // logged and the sync and upload still run.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Timber.e(e, "Interrupted exception");
                }
                BackupFolderHelperTools backupFolderHelperTools = new BackupFolderHelperTools();
                backupFolderHelperTools.syncBackupFolders();
                mediaUploader.startMediaBackup(context);
            });
        }
    }

    /**
     * After shutdown, execute rejects new tasks, so a later onChange that finds backup active will
     * fail to queue its work.
     */
    public void shutdownExecutor() {
        executorService.shutdown();
    }
}
