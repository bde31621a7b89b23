/*
 * Runs two JobScheduler jobs that fire on MediaStore changes: one syncs backup folders and uploads
 * new media, the other updates the backup advertisement and may show it. The companion functions
 * schedule or cancel each job by id, and skip scheduling when a job with that id is already
 * pending. buildJobInfo gives each id its own trigger URIs and backoff. Content-triggered jobs run
 * once per schedule, so the backup job schedules itself again after every run. onStartJob hands
 * the work to the injected executor, and each branch calls jobFinished when its work ends.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

import java.util.concurrent.TimeUnit
import javax.inject.Inject

import timber.log.Timber

/**
 * Listens to media content changes and:
 *
 * 1. Uploads newly discovered files to Online Storage.
 * 2. Decides whether media backup should be advertised to the user.
 */
class MediaContentObserverJobService : JobService() {

    @JvmField
    var mediaUploader: MediaUploader = MediaUploader()

    @Inject
    lateinit var autoBackupAdvertising: AutoBackupAdvertising

    @Inject
    lateinit var rxCommandExecutor: RxCommandExecutor

    @Inject
    lateinit var backupFolderHelperTools: BackupFolderHelperTools

    @Inject
    lateinit var androidPermissions: AndroidPermissions

    /**
     * Injection runs during construction, so the lateinit fields are set before the system calls
     * onStartJob. Reading one of them any earlier would throw
     * UninitializedPropertyAccessException.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val jobId = jobParameters.jobId
        Timber.d("Job detected media content changed, jobId: %s", jobId)
        when (jobId) {
            // The three steps run on the executor's thread. None of their exceptions is caught
            // here, but the finally block still reschedules the job and finishes it.
            DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID -> rxCommandExecutor.execute {
                try {
                    backupFolderHelperTools.syncBackupFolders()
                    mediaUploader.startMediaBackup(applicationContext)
                    backupFolderHelperTools.updateAllFolderSizes()
                } finally {
                    // A content-triggered job is dropped after it runs. Without this call, backup
                    // would stop reacting to later media changes.
                    scheduleMediaJob(this, jobId)
                    // onStartJob returned true, so this call is what releases the job. Passing
                    // false asks the system not to retry it through the backoff policy.
                    jobFinished(jobParameters, false)
                }
            }

            // Unlike the backup branch, this one catches its exceptions and reports them as
            // handled crashes. It never reschedules itself, so it runs once for each
            // scheduleMediaBackupAdvertisingJob call.
            ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID -> rxCommandExecutor.execute {
                try {
                    if (androidPermissions.isReadPermissionGranted) {
                        autoBackupAdvertising.onMediaStoreChange()
                        autoBackupAdvertising.showAdvertisingNotificationIfNeeded()
                    } else {
                        Timber.d("AutoBackupAdvertising is not working because of missing external storage read permission")
                    }
                } catch (exception: Exception) {
                    CrashInfo.submitHandledCrash(exception, "Exception in AutoBackupAdvertising")
                } finally {
                    jobFinished(jobParameters, false)
                }
            }
            else -> {
                // ignore
            }
        }

        // True tells the system the job keeps running until jobFinished is called from the
        // executor block.
        return true // Work is offloaded to executor.
    }

    /**
     * With false, a job stopped by the system is not retried. Nothing here interrupts the work
     * already handed to the executor.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // If we would like to reschedule this job, we should return true. No need to for now.
        return false
    }

    companion object {

        /**
         * Each id names both the pending JobScheduler job and the branch taken in onStartJob. The
         * two must stay distinct from each other and from any other job id the app schedules.
         */
        private const val ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID = 456787
        private const val DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID = 456788

        /**
         * These are the backup job's triggers: the general files table, plus the image and video
         * tables on the "external" and "phoneStorage" volumes.
         */
        private val MEDIA_URIS: Array<Uri> = arrayOf(
            MediaStore.Files.getContentUri("external"),
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Images.Media.getContentUri("phoneStorage"),
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Media.getContentUri("phoneStorage")
        )

        /**
         * A null JobScheduler becomes an empty list, so the result is false. For example, if the
         * only pending id is 456788 and jobId is 456787, this also returns false.
         */
        private fun isScheduled(context: Context, jobId: Int) =
            context.getSystemService(JobScheduler::class.java)
                ?.allPendingJobs
                .orEmpty()
                .any { it.id == jobId }

        /**
         * Scheduling an id that is already pending replaces that job. A failure result is only
         * logged, and a null scheduler does nothing.
         */
        private fun scheduleMediaJob(context: Context, jobId: Int) {
            context.getSystemService(JobScheduler::class.java)
                ?.schedule(buildJobInfo(context, jobId))?.also { resultCode ->
                    if (resultCode == JobScheduler.RESULT_FAILURE) {
                        Timber.e("Failed to schedule Job, jobId=%s", jobId)
                    }
                }
        }

        /**
         * Cancelling an id that has no pending job has no effect.
         */
        private fun stopMediaJob(context: Context, jobId: Int) {
            // Like the other calls, this guards against a null JobScheduler.
            context.getSystemService(JobScheduler::class.java)?.cancel(jobId)
        }

        @JvmStatic
        fun scheduleMediaBackupJob(context: Context) {
            // The guard keeps an already pending job as it is, instead of replacing it with a
            // fresh copy.
            if (isScheduled(context, DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID)) return
            scheduleMediaJob(context, DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID)
            Timber.d("Schedule backup Job on Media change")
        }

        @JvmStatic
        fun stopMediaBackupJob(context: Context) {
            stopMediaJob(context, DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID)
            Timber.d("Stop backup Job on Media change")
        }

        @JvmStatic
        fun scheduleMediaBackupAdvertisingJob(context: Context) {
            if (isScheduled(context, ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID)) return
            scheduleMediaJob(context, ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID)
            Timber.d("Schedule advertising backup Job on Media change")
        }

        @JvmStatic
        fun stopMediaBackupAdvertisingJob(context: Context) {
            stopMediaJob(context, ADVERTISE_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID)
            Timber.d("Stop advertising backup Job on Media change")
        }

        private fun buildJobInfo(context: Context, jobId: Int): JobInfo {
            val serviceComponent = ComponentName(
                /* package = */ context.packageName,
                /* className = */ MediaContentObserverJobService::class.java.name
            )
            val specification = JobInfo.Builder(jobId, serviceComponent).apply {
                // FLAG_NOTIFY_FOR_DESCENDANTS makes changes below each URI count as triggers too,
                // such as a single item URI under the images table.
                if (DO_BACKUP_ON_MEDIA_CONTENT_CHANGE_JOB_ID == jobId) {
                    // For media backup service we trigger it on MediaStore URI's change.
                    MEDIA_URIS.forEach {
                        addTriggerContentUri(
                            JobInfo.TriggerContentUri(
                                it,
                                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS
                            )
                        )
                    }
                    // With linear backoff, retries wait 10 s, 20 s, 30 s and so on.
                    setBackoffCriteria(
                        TimeUnit.SECONDS.toMillis(10),
                        JobInfo.BACKOFF_POLICY_LINEAR
                    )
                } else {
                    // For auto-advertising service we trigger it on MediaStore's content change.
                    addTriggerContentUri(
                        JobInfo.TriggerContentUri(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS
                        )
                    )
                    // With exponential backoff, retries wait 30 s, 60 s, 120 s and so on.
                    setBackoffCriteria(
                        TimeUnit.SECONDS.toMillis(30),
                        JobInfo.BACKOFF_POLICY_EXPONENTIAL
                    )
                }
            }
            // Together these two 1-second delays fold a burst of changes into one run. The job
            // waits for 1 s without new changes, but it starts no later than 1 s after the first
            // change, even if changes keep coming.
            specification.setTriggerContentUpdateDelay(TimeUnit.SECONDS.toMillis(1))
            specification.setTriggerContentMaxDelay(TimeUnit.SECONDS.toMillis(1))
            return specification.build()
        }
    }
}
