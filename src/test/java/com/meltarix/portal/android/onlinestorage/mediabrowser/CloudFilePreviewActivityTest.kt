package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The file preview, started by the intent its own starter builds for a file tapped in the root folder's list (synced
 * from the RestFS stand-in), shows that file, not the list's first: for a type it can't preview, the unsupported-file page.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class CloudFilePreviewActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        recomposers = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        recomposers?.let { WindowRecomposerPolicy.setFactory(it) }
        host.close()
    }

    @Test
    fun previewShowsTheTappedFileOfTheList() {
        File(host.restFs.root, "beach.jpg").writeBytes(ByteArray(10))
        File(host.restFs.root, "archive.xyz").writeBytes(ByteArray(10))
        val files = rootFolderFiles()
        val archive = files.single { it.name == "archive.xyz" }
        val list = Robolectric.buildActivity(ComponentActivity::class.java).also { controllers += it }.setup().get()
        CloudFilePreviewActivity.startCloudFilePreviewActivity(list, 0, files, archive, false, FileOpenScreen.LIST)
        val preview = Robolectric.buildActivity(CloudFilePreviewActivity::class.java, shadowOf(list).nextStartedActivity)
            .also { controllers += it }.setup().get()

        val unsupported = "archive.xyz can't be previewed"
        val texts = preview.textsOnceShown(unsupported)
        assertTrue(texts.toString(), unsupported in texts)
    }

    /**
     * Stops the screen's endless frame loops as Compose's own test rule does: the page's spinner while it loads
     * (NovaLoadingIndicator, an indeterminate progress indicator: an infinite transition) and a popup's position
     * polling each ask for a frame in every frame, so an idling looper would never run dry.
     */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }

    /** Idles the main looper until [text] is on screen (or gives up), and returns the texts on screen. */
    private fun Activity.textsOnceShown(text: String): List<String> {
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = window.decorView.composeRoot()?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()
            if (text in texts) break
            Thread.sleep(20)
        }
        return texts
    }

    /** The root folder's files as the file list has them: synced from the server, read back from the cache. */
    private fun rootFolderFiles(): List<Resource> {
        val component = ComponentProvider.getApplicationComponent()
        val account = component.onlineStorageAccountManager.selectedAccount!!
        val root = SmartDriveCommunicator.aliases.root
        account.restFsClient.performContainerSync(root, "")
        return component.resourceHelper.getChildrenResources(root, account.accountId, "name ASC")
    }

    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
}
