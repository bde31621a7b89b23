/*
 * Runs a real upload through the transfer queue under Robolectric. A small file in app storage is
 * offered as a manual upload into a folder created in the RestFS host's directory tree, and
 * transfers are then started. The test polls until that folder holds a file of the same length and
 * the upload queue is empty, then compares the content. A fresh host is built and set to Wi-Fi
 * before each test and closed after it, and the crashes it collects serve as the assertion
 * message.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.OtherAppFiles
import com.meltarix.portal.android.onlinestorage.transfer.Source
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

/** A manual upload queued into a cloud folder: WorkManager runs the upload worker, which puts the file into that folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class UploadWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        // Sets Wi-Fi before the test queues anything or starts transfers.
        host.onWifi()
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun queuedUploadLandsInTheCloudFolder() {
        val folder = File(host.restFs.root, "Documents").apply { mkdir() }
        val file = File(app.filesDir, "report.txt").apply { writeText("quarterly numbers") }
        val queue = ComponentProvider.getApplicationComponent().transferQueueHelper
        // as BulkUploadEnqueuer does for a manual upload: queue the file, then start the transfers
        queue.offerUploadItem(
            AccountId(host.hostAccount.uuid), host.restFs.resourceId(folder), Source.Manual(OtherAppFiles.uriOf(file)),
            "report.txt", file.length(), null,
        )
        queue.startTransfers()

        // The upload is expected under the same name directly inside the target folder of the
        // host's tree.
        val uploaded = File(folder, "report.txt")
        // Both conditions must hold: a matching length alone could be seen while the item is still
        // in the queue.
        assertTrue(host.crashes.toString(), waitUntil { uploaded.length() == file.length() && queue.peekUploadItem() == null })
        // Compared only after the wait, once the length already matches.
        assertEquals("quarterly numbers", uploaded.readText())
    }
}
