package com.meltarix.portal.android.onlinestorage.transfer.service

import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A queued download: WorkManager runs the download worker, which writes the cloud file into the device's Downloads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class DownloadWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        host.onWifi()
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun queuedDownloadLandsInDownloads() {
        val cloudFile = File(host.restFs.root, "notes.txt").apply { writeText("meeting at nine") }
        val queue = ComponentProvider.getApplicationComponent().transferQueueHelper
        // as BulkDownloadEnqueuer does for the resources picked in a folder: queue them, then start the transfers
        queue.offerDownloadItem(AccountId(host.hostAccount.uuid), resource(host.restFs.resourceId(cloudFile), "notes.txt"), null)
        queue.startTransfers()

        assertTrue(host.crashes.toString(), waitUntil { downloaded("notes.txt") == "meeting at nine" && queue.peekDownloadItem() == null })
    }

    /** The content of the named, published (no longer pending) file in the device's Downloads (the platform's media store), or null. */
    private fun downloaded(name: String): String? {
        // the media store's own file (its descriptors can't be closed under Robolectric on Java 17)
        val selection = "${MediaStore.Downloads.DISPLAY_NAME} = ? AND ${MediaStore.Downloads.IS_PENDING} = 0"
        return app.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Downloads.DATA), selection, arrayOf(name), null)
            ?.use { if (it.moveToFirst()) File(it.getString(0)).readText() else null }
    }

    private fun resource(id: String, name: String) = Resource(
        resourceId = id, name = name, normalizedName = name, _mimeType = "text/plain", resourceType = ResourceType.FILE,
        eTag = null, syncedETag = null, size = 0, isKeepOffline = false, thumbnailUri = null, downloadUri = null,
        creationMillis = 0, headerETag = null, parentResourceId = "resourceAlias/ROOT", isShared = false,
        shareExpirationDateMillis = 0, hasSharePin = false, description = null, modificationMillis = 0,
        isMomentsFolder = false,
    )
}
