package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver

import com.meltarix.portal.android.onlinestorage.DeviceMediaStore
import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ClipData
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.PersistableBundle
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With photo backup on for the account, the MediaStore job picks up the photos of the enabled camera folder and
 * queues them as automatic uploads of the backup account; a photo taken later is queued by the next run, and a run
 * without new media queues nothing again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class MediaContentObserverJobServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        shadowOf(app).grantPermissions(*AndroidPermissions.readPermissions)
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun newPhotoInTheCameraFolderIsQueuedForBackup() {
        DeviceMediaStore.addImage(app, id = 11, bucketId = 501, bucket = "Camera", relativePath = "DCIM/Camera/")
        val component = ComponentProvider.getApplicationComponent()
        // photo backup switched on for the account, as the activation screen does
        component.autoUploadEnabler.enableAutoUpload(AccountId(host.hostAccount.uuid))
        component.autoUploadManager.startOrStopAutoUpload(true)
        val jobScheduler = app.getSystemService(JobScheduler::class.java)
        val backupJob = jobScheduler.allPendingJobs.single { it.service.className == MediaContentObserverJobService::class.java.name }
        val service = Robolectric.buildService(MediaContentObserverJobService::class.java).create().get()
        assertTrue(waitUntil { service.backupFolderHelperTools.numberOfFoldersEnabledForBackup == 1 })
        val transferQueue = component.transferQueueHelper

        service.onStartJob(jobParameters(backupJob.id))
        assertTrue(waitUntil { transferQueue.getNumberOfUploadItems(true) == 1 })

        // a new photo is taken: MediaStore triggers the job again
        DeviceMediaStore.addImage(app, id = 12, bucketId = 501, bucket = "Camera", relativePath = "DCIM/Camera/")
        service.onStartJob(jobParameters(backupJob.id))
        assertTrue(waitUntil { transferQueue.getNumberOfUploadItems(true) == 2 })

        // nothing new: nothing more is queued; the run ends by scheduling the job again, so it keeps observing
        jobScheduler.cancel(backupJob.id)
        service.onStartJob(jobParameters(backupJob.id))
        assertTrue(waitUntil { jobScheduler.allPendingJobs.any { it.id == backupJob.id && it.triggerContentUris != null } })
        assertEquals(2, transferQueue.getNumberOfUploadItems(true))
    }

    /** The parameters the system hands the job when its MediaStore trigger fires. */
    private fun jobParameters(jobId: Int): JobParameters =
        JobParameters::class.java.getConstructor(
            IBinder::class.java, String::class.java, Int::class.javaPrimitiveType, PersistableBundle::class.java,
            Bundle::class.java, ClipData::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Array<Uri>::class.java,
            Array<String>::class.java, Network::class.java,
        ).newInstance(
            null, null, jobId, PersistableBundle(), Bundle(), null, 0, false, false, false,
            arrayOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), arrayOf(MediaStore.AUTHORITY), null,
        )
}
