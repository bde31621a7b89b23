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
import java.io.RandomAccessFile
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Before an upload the worker fetches the account's quota from the RestFS userinfo: with less than 10 MB left the
 * upload is not sent, and the queued item fails with a quota error (which the queue screens and backup react to).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class QuotaHelperTest {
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
    fun uploadIntoAnAlmostFullAccountFailsWithQuotaExceeded() {
        // the stand-in's account holds 2 GiB; a (sparse) archive leaves 5 MiB of it free
        RandomAccessFile(File(host.restFs.root, "archive.bin"), "rw").use { it.setLength(2L * 1024 * 1024 * 1024 - 5L * 1024 * 1024) }
        val folder = File(host.restFs.root, "Documents").apply { mkdir() }
        val file = File(app.filesDir, "report.txt").apply { writeText("quarterly numbers") }
        val queue = ComponentProvider.getApplicationComponent().transferQueueHelper
        queue.offerUploadItem(
            AccountId(host.hostAccount.uuid), host.restFs.resourceId(folder), Source.Manual(OtherAppFiles.uriOf(file)),
            "report.txt", file.length(), null,
        )
        queue.startTransfers()

        assertTrue(host.crashes.toString(), waitUntil { queue.hasQuotaExceededFailedItem() })
        assertFalse(File(folder, "report.txt").exists())
    }
}
