/*
 * Checks that the upload queue screen lists a queued upload. A 2048-byte file in app storage is
 * offered as a manual upload into the root alias folder, and transfers are never started, so the
 * item stays in the queue. The activity is built from its newInstance intent and set up, and the
 * test polls the texts of its view tree for the file name.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.OtherAppFiles
import com.meltarix.portal.android.onlinestorage.transfer.Source
import com.meltarix.portal.android.onlinestorage.transfer.texts
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The upload queue screen, started by its own intent, lists the queued upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class UploadQueueActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun showsTheQueuedUpload() {
        val file = File(app.filesDir, "holiday.jpg").apply { writeBytes(ByteArray(2048)) }
        // The target folder is given as the root alias rather than an id from the host's tree; the
        // file's length is passed as the size.
        ComponentProvider.getApplicationComponent().transferQueueHelper.offerUploadItem(
            AccountId(host.hostAccount.uuid), "resourceAlias/ROOT", Source.Manual(OtherAppFiles.uriOf(file)),
            "holiday.jpg", file.length(), null,
        )

        Robolectric.buildActivity(UploadQueueActivity::class.java, UploadQueueActivity.newInstance(app)).setup().use { controller ->
            val root = controller.get().window.decorView
            // Polled because the list can fill after setup returns; the failure message lists the
            // texts seen.
            assertTrue(root.texts().toString(), waitUntil { "holiday.jpg" in root.texts() })
        }
    }
}
