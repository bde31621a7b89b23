package com.meltarix.portal.android.onlinestorage.album.ui.detail

import android.app.Application
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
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
 * The album screen, started by its own intent for a photo album of the account (made by another client on the RestFS
 * stand-in), finds the album among the account's albums and loads the photos it links, and deletes the album. Its
 * content is read from the screen's view model state (the Compose screen renders that state; frames are not read here).
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class AlbumDetailActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private var controller: ActivityController<AlbumDetailActivity>? = null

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
    fun albumScreenShowsTheAlbumAndThePhotosItLinks() {
        val photos = File(host.restFs.root, "Photos").apply { mkdir() }
        val beach = File(photos, "beach.jpg").apply { writeBytes(ByteArray(10)) }
        val dunes = File(photos, "dunes.jpg").apply { writeBytes(ByteArray(20)) }
        File(photos, "not-in-album.jpg").writeBytes(ByteArray(5))
        val albumId = host.restFs.createAlbum("Summer", beach, dunes)
        // the cloud tab has selected the account, as the host's first cloud screen does on start
        ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount

        val viewModel = startScreen(albumId)

        assertTrue(viewModel.state.value.toString(), waitUntil { viewModel.state.value.items.size == 2 })
        val state = viewModel.state.value
        assertEquals("Summer", state.album!!.name)
        assertEquals(2, state.album!!.childrenCount)
        assertEquals(setOf(host.restFs.resourceId(beach), host.restFs.resourceId(dunes)), state.items.filterIsInstance<PhotoGridItem.Resource>().map { it.id }.toSet())
        assertEquals(AlbumDetailScreen.State.LoadingState.Done, state.loadingState)
    }

    /** The album screen's "delete album" (confirmed) deletes the album for good, not the photos it links. */
    @Test
    fun deletingTheAlbumRemovesItAndKeepsItsPhotos() {
        val beach = File(host.restFs.root, "beach.jpg").apply { writeBytes(ByteArray(10)) }
        val albumId = host.restFs.createAlbum("Summer", beach)
        host.restFs.createAlbum("Winter", beach)
        ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount
        val viewModel = startScreen(albumId)
        assertTrue(viewModel.state.value.toString(), waitUntil { viewModel.state.value.items.size == 1 })

        viewModel.onAction(AlbumDetailScreen.Action.OnDeleteAlbumClicked)
        assertEquals(AlbumDetailScreen.State.Dialog.DeleteAlbum, viewModel.state.value.dialog)
        viewModel.onAction(AlbumDetailScreen.Action.OnConfirmDialog)

        // moved into the trash, then deleted from it
        assertTrue(host.restFs.albums().toString() + host.restFs.trash.list()!!.toList(),
            waitUntil { host.restFs.albums().keys == setOf("Winter") && host.restFs.trash.list()!!.isEmpty() })
        assertEquals(listOf("beach.jpg"), host.restFs.root.list()!!.toList())
        assertEquals(listOf("beach.jpg"), host.restFs.albums()["Winter"])
    }

    /** Starts the album screen by its intent; answers the screen's own view model (kept in the activity's store). */
    private fun startScreen(albumId: String): AlbumDetailViewModel {
        val activity = Robolectric.buildActivity(AlbumDetailActivity::class.java, AlbumDetailActivity.getIntent(app, albumId))
            .also { controller = it }.setup().get()
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("the screen made no view model")
        })[AlbumDetailViewModel::class.java]
    }

    /**
     * Stops the screen's endless frame loops as Compose's own test rule does: an infinite transition (a loading
     * indicator) asks for a frame in every frame, so an idling looper would never run dry.
     */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }
}
