/*
 * Runs the backup folder screen against a fake device MediaStore with one image in each of two
 * buckets, and reads the Compose UI through its semantics tree. Setup swaps the window recomposer
 * factory for one whose infinite animations cancel, so idling the main looper can finish; teardown
 * restores the old factory. The test waits with frameUntil, finds nodes by text with the helpers
 * at the end and clicks through their OnClick actions. It then checks the stored folder count
 * through the job service's folder helper.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import com.meltarix.portal.android.onlinestorage.DeviceMediaStore
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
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
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlin.coroutines.cancellation.CancellationException

/**
 * The backup folder screen lists the device's media folders, the camera folder already chosen; switching on another
 * folder and confirming stores the selection and closes the screen.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the whole folder list is laid out
@Config(application = CloudTestApp::class, qualifiers = "w411dp-h1400dp")
class PhotoBackupFoldersActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        // Bucket ids 501 and 502 give two folders: Camera is expected on from the start and
        // Screenshots off.
        DeviceMediaStore.addImage(app, id = 11, bucketId = 501, bucket = "Camera", relativePath = "DCIM/Camera/")
        DeviceMediaStore.addImage(app, id = 12, bucketId = 502, bucket = "Screenshots", relativePath = "Pictures/Screenshots/")
        shadowOf(app).grantPermissions(*AndroidPermissions.readPermissions)
        // getAndSetFactory returns the factory that was in place; it is kept so tearDown can put
        // it back for later tests in the same process.
        recomposers = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        recomposers?.let { WindowRecomposerPolicy.setFactory(it) }
        host.close()
    }

    @Test
    fun switchingOnAFolderAndConfirmingStoresTheSelection() {
        val activity = Robolectric.buildActivity(PhotoBackupFoldersActivity::class.java).also { controller = it }.setup().get()
        // A lambda rather than a value, because rootSemanticsNode builds a node from the owner's
        // current tree; each call sees the screen as it is now.
        val root = { activity.window.decorView.composeRoot()!!.semanticsOwner.rootSemanticsNode }
        assertTrue(root().allTexts().toString(), frameUntil { root().find { "Screenshots" in it.texts() } != null })
        assertEquals(ToggleableState.On, root().find { "Camera" in it.texts() }!!.toggleState())
        assertEquals(ToggleableState.Off, root().find { "Screenshots" in it.texts() }!!.toggleState())

        // the screen loads the folders twice as it starts (on creation and on resume): the switch stays on whichever ends last
        root().find { "Screenshots" in it.texts() }!!.click()
        // Polled rather than asserted at once: as the note above says, a later folder load can set
        // the switch back, so the test waits until it reads On.
        assertTrue(frameUntil { root().find { "Screenshots" in it.texts() }!!.toggleState() == ToggleableState.On })
        val done = app.getString(R.string.cloud_backup_folders_done)
        // The text alone could match a node that is not clickable, so the node must also carry
        // OnClick; find returns the first match in depth-first order, checking a node before its
        // children.
        root().find { done in it.texts() && it.config.contains(SemanticsActions.OnClick) }!!.click()

        assertTrue(frameUntil { activity.isFinishing })
        // A freshly created job service gives access to the stored backup folder settings; two
        // enabled folders means Camera plus Screenshots.
        val stored = Robolectric.buildService(MediaContentObserverJobService::class.java).create().get().backupFolderHelperTools
        assertTrue(frameUntil { stored.numberOfFoldersEnabledForBackup == 2 })
    }

    /** The progress indicator's endless animation stops, as under Compose's own test rule, so the looper can run dry. */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }

    /** Idles the main looper until the condition holds (or gives up). */
    private fun frameUntil(timeoutMillis: Long = 60_000, condition: () -> Boolean): Boolean {
        // Each round runs all due main-looper tasks and then checks the condition; the 20 ms sleep
        // gives other threads time. After the timeout, one last check is returned.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun SemanticsNode.allTexts(): List<String> = texts() + children.flatMap { it.allTexts() }
    /**
     * A switch row may carry its state on a direct child rather than on the node itself, so one
     * level of children is searched as a fallback; it is null if neither has it.
     */
    private fun SemanticsNode.toggleState() = config.getOrNull(SemanticsProperties.ToggleableState)
        ?: children.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    private fun SemanticsNode.click() { config[SemanticsActions.OnClick].action!!.invoke() }
    private fun SemanticsNode.find(match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(this)) this else children.firstNotNullOfOrNull { it.find(match) }

    /**
     * Depth-first search of the view hierarchy for the first view that is a Compose root; null if
     * there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
}
