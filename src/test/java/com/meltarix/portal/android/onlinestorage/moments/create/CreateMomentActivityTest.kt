package com.meltarix.portal.android.onlinestorage.moments.create

import android.app.Application
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import java.net.URL
import kotlin.coroutines.cancellation.CancellationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The "create moment" screen, started by its own intent, makes a moments folder under the account's root on the RestFS
 * stand-in and shares it by link, and hands the folder back. Its content is read from the screen's view model state
 * (the Compose screen renders that state; frames are not read here).
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class CreateMomentActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private var controller: ActivityController<CreateMomentActivity>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        recomposers = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        recomposers?.let { WindowRecomposerPolicy.setFactory(it) }
        host.close()
    }

    @Test
    fun createsASharedMomentsFolder() {
        // the cloud tab has selected the account, as the host's first cloud screen does on start
        ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount
        val activity = Robolectric.buildActivity(CreateMomentActivity::class.java, CreateMomentActivity.newIntent(app))
            .also { controller = it }.setup().get()
        val viewModel = activity.viewModel

        // the screen hands its still empty text field to the view model once its 200 ms debounce has run out; a user
        // types after that, and so does the test (else that empty text would land after the typed one)
        waitUntil(timeoutMillis = 500) { false }
        viewModel.processInput("Holiday 2024")
        assertTrue(viewModel.state.value.toString(), waitUntil { viewModel.state.value.input.text.toString() == "Holiday 2024" })
        viewModel.createFolder()

        assertTrue(viewModel.state.value.toString(), waitUntil { viewModel.state.value.hasCreatedFolder == true })
        val folder = File(host.restFs.root, "Holiday 2024")
        assertTrue(folder.isDirectory)
        assertEquals(host.restFs.resourceId(folder), viewModel.state.value.resourceId)
        // the folder is shared by a link
        val shares = URL(host.restFs.baseUrl + host.restFs.resourceId(folder) + "/share").readText()
        assertTrue(shares, shares.contains("shareURI"))
        // and those invited may add their photos to it
        assertTrue(shares, shares.contains("\"writable\":true"))
    }

    /** Stops the screen's endless frame loops as Compose's own test rule does. */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }
}
