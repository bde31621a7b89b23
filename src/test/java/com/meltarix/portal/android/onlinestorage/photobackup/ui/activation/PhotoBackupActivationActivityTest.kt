package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import com.meltarix.portal.android.onlinestorage.DeviceMediaStore
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import kotlin.coroutines.cancellation.CancellationException

/**
 * The activation screen started by its activation intent turns photo backup on for the selected account: the
 * device's camera folder is taken up and enabled, the account is stored as the backup account, the MediaStore
 * observing job is scheduled and the screen shows backup as running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
@OptIn(InternalComposeUiApi::class)
class PhotoBackupActivationActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        DeviceMediaStore.addImage(app, id = 11, bucketId = 501, bucket = "Camera", relativePath = "DCIM/Camera/")
        shadowOf(app).grantPermissions(*AndroidPermissions.readPermissions)
        recomposers = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        recomposers?.let { WindowRecomposerPolicy.setFactory(it) }
        host.close()
    }

    @Test
    fun activationIntentStoresTheBackupAccountAndEnablesTheCameraFolder() {
        val activity = Robolectric.buildActivity(
            PhotoBackupActivationActivity::class.java,
            PhotoBackupActivationActivity.getActivationIntent(app),
        ).also { controller = it }.setup().get()

        val accountPreferences = app.getSharedPreferences(
            ModuleSharedPrefsRegistry.ONLINE_STORAGE_ACCOUNT_MANAGER.preferenceName, Context.MODE_PRIVATE,
        )
        assertTrue(frameUntil { accountPreferences.getString("autobackupAccount", null) != null })
        assertEquals(host.hostAccount.uuid, accountPreferences.getString("autobackupAccount", null))
        assertTrue(ComponentProvider.getApplicationComponent().autoUploadManager.isAutoUploadEnabled())

        // the camera bucket became a backup folder and is enabled
        assertTrue(frameUntil { activity.viewModel.state.value.selectedFolderCount == 1 })

        // backup now observes the MediaStore
        assertTrue(frameUntil {
            app.getSystemService(JobScheduler::class.java).allPendingJobs
                .any { it.service.className == MediaContentObserverJobService::class.java.name }
        })
    }

    /** The progress indicator's endless animation stops, as under Compose's own test rule, so the looper can run dry. */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }

    /** Idles the main looper until the condition holds (or gives up). */
    private fun frameUntil(timeoutMillis: Long = 60_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }
}
