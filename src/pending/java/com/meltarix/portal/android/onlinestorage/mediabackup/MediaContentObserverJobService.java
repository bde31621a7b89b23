/*
 * Watches the media store through JobScheduler content-URI triggers and works in one of two modes,
 * chosen by job id. The static schedule and stop methods register or cancel the job for a mode.
 * buildJobInfo adds an image trigger for both ids and a video trigger only for the backup id.
 * onStartJob hands the work to the command executor: it either syncs backup folders and starts a
 * media backup, or, when read permission is granted, updates the backup advertising. Both branches
 * finish the job with a reschedule request.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.injection.ApplicationComponent;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.utils.SystemPermission;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Content-URI trigger jobs need API level 24, the level this annotation targets.
 */
@TargetApi(Build.VERSION_CODES.N)
public class MediaContentObserverJobService extends JobService {

    /**
     * The two ids must differ. JobScheduler keys jobs by id, and onStartJob picks its branch by
     * comparing against these values.
     */
    private static final int DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID = 456786;
    private static final int ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID = 456787;

    @Inject
    RxCommandExecutor rxCommandExecutor;

    @Inject
    AutoBackupAdvertising autoBackupAdvertising;

    @Inject
    SystemPermission systemPermission;

    /**
     * Both helpers are created with new in the constructor rather than taken from the component,
     * so each service instance has its own.
     */
    MediaUploader mediaUploader;
    BackupFolderHelperTools backupFolderHelperTools;

    public MediaContentObserverJobService() {
        ApplicationComponent applicationComponent = ComponentProvider.getApplicationComponent();
        // Injection runs in the constructor, so the three @Inject fields are set before the system
        // can call onStartJob.
        applicationComponent.inject(this);

        mediaUploader = new MediaUploader();
        backupFolderHelperTools = new BackupFolderHelperTools();
    }

    public static void scheduleMediaBackupJob(Context context) {
        scheduleMediaJob(context, DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID);
        Timber.d("scheduleMediaJob for media backup");
    }

    public static void stopMediaBackupJob(Context context) {
        stopMediaJob(context, DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID);
        Timber.d("stopMediaBackupJob for media backup");
    }

    public static void scheduleMediaBackupAdvertisingJob(Context context) {
        scheduleMediaJob(context, ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID);
        Timber.d("scheduleMediaJob for media backup advertising ");
    }

    public static void stopMediaBackupAdvertisingJob(Context context) {
        stopMediaJob(context, ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID);
        Timber.d("stopMediaBackupAdvertisingJob for media backup advertising ");
    }

    private static void scheduleMediaJob(Context context, int jobId) {
        // Scheduling an id that already has a job replaces that job, so calling this twice leaves
        // a single job with fresh triggers.
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        JobInfo jobInfo = buildJobInfo(context, jobId);
        jobScheduler.schedule(jobInfo);
    }

    private static void stopMediaJob(Context context, int jobId) {
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        // Cancelling an id that has no pending job does nothing.
        jobScheduler.cancel(jobId);
    }

    private static JobInfo buildJobInfo(Context context, int jobId) {
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context.getPackageName(), MediaContentObserverJobService.class.getName()));
        // Images always trigger the job. Changes to the collection URI and to its descendants fire.
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        // For example, the advertising id 456787 gets only the image trigger, while the backup id
        // 456786 gets both the image and the video trigger.
        if (DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID == jobId) {
            builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        }
        return builder.build();
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.d("media content has been changed with jobId: %s ", params.getJobId());
        if (params.getJobId() == DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID) {
            // The work is handed to the executor and onStartJob returns true, which tells the
            // system the job stays active until jobFinished is called.
            rxCommandExecutor.execute(() -> {
                try {
                    backupFolderHelperTools.syncBackupFolders();
                    mediaUploader.startMediaBackup(MediaContentObserverJobService.this.getApplicationContext());
                } finally {
                    // This sits in finally so the job is always finished, with a reschedule
                    // request, even when the sync or upload throws.
                    jobFinished(params, true);
                }
            });
        } else if (params.getJobId() == ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID) {
            rxCommandExecutor.execute(() -> {
                try {
                    // Without read permission nothing is changed and the run only logs, but the
                    // finally block still finishes the job.
                    if (systemPermission.isReadPermissionGranted()) {
                        autoBackupAdvertising.onMediaStoreChange();
                        autoBackupAdvertising.showAdvertisingNotificationIfNeeded();
                    } else {
                        Timber.d("AutoBackupAdvertising is not working because of missing permission: %s", Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } finally {
                    jobFinished(params, true);
                }
            });
        }

        // Returned for every id, including one that neither branch matches.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to reschedule the job when the system stops it early.
        return true;
    }
}
