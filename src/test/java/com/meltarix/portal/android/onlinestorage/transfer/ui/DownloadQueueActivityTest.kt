/*
 * Checks that the download queue screen lists a queued item. A 4096-byte PDF is written into the
 * RestFS host's tree, described by a Resource whose id comes from the host, and offered to the
 * application's transfer queue. Transfers are never started and no network state is set, so the
 * test only needs the item to sit in the queue. The activity is built from its own newInstance
 * intent, taken through setup, and its view tree's texts are polled until the file name shows.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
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

/** The download queue screen, started by its own intent, lists the queued download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class DownloadQueueActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        // No onWifi call here, unlike the worker tests, because nothing is transferred.
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun showsTheQueuedDownload() {
        val cloudFile = File(host.restFs.root, "contract.pdf").apply { writeBytes(ByteArray(4096)) }
        // size matches the 4096 bytes written above; the parent is the root alias.
        val resource = Resource(
            resourceId = host.restFs.resourceId(cloudFile), name = "contract.pdf", normalizedName = "contract.pdf",
            _mimeType = "application/pdf", resourceType = ResourceType.FILE, eTag = null, syncedETag = null, size = 4096,
            isKeepOffline = false, thumbnailUri = null, downloadUri = null, creationMillis = 0, headerETag = null,
            parentResourceId = "resourceAlias/ROOT", isShared = false, shareExpirationDateMillis = 0, hasSharePin = false,
            description = null, modificationMillis = 0, isMomentsFolder = false,
        )
        ComponentProvider.getApplicationComponent().transferQueueHelper
            .offerDownloadItem(AccountId(host.hostAccount.uuid), resource, null)

        // use closes the controller at the end of the block, also when the assertion fails.
        Robolectric.buildActivity(DownloadQueueActivity::class.java, DownloadQueueActivity.newInstance(app)).setup().use { controller ->
            val root = controller.get().window.decorView
            // Polled because the list can fill after setup returns; on failure the message lists
            // every text that was found.
            assertTrue(root.texts().toString(), waitUntil { "contract.pdf" in root.texts() })
        }
    }
}
