package com.meltarix.portal.android.onlinestorage.search.timeline.search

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
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchFilterState
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchScreen
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModel
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import javax.imageio.ImageIO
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
 * The timeline search screen, started by its own intent for an account whose photos have no place index yet (the
 * RestFS stand-in's userinfo names none), searches the whole photo timeline at once (the photo search of RestFS over
 * the photos' media metadata) and narrows it by the screen's filters. Its content is read from the screen's view model
 * state (the Compose screen renders that state; frames are not read here).
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class TimelineSearchActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    private var controller: ActivityController<TimelineSearchActivity>? = null
    private lateinit var beach: File
    private lateinit var dunes: File

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        recomposers = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
        val photos = File(host.restFs.root, "Photos").apply { mkdir() }
        beach = photo(File(photos, "beach.png"), 200, LocalDate.of(2024, 5, 10))
        dunes = photo(File(host.restFs.root, "dunes.png"), 300, LocalDate.of(2023, 8, 1))
        photo(File(photos, "icon.png"), 50, LocalDate.of(2024, 6, 1)) // below the timeline's minimum width
        File(photos, "notes.png").writeText("no image")
        // the cloud tab has selected the account, as the host's first cloud screen does on start
        ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        recomposers?.let { WindowRecomposerPolicy.setFactory(it) }
        host.close()
    }

    @Test
    fun searchWithoutPlaceIndexShowsAllTimelinePhotosNewestFirst() {
        val viewModel = startScreen()

        assertTrue(viewModel.state.value.toString(), waitUntil { viewModel.state.value.loadingState == TimelineSearchScreen.LoadingState.Content })
        val state = viewModel.state.value
        assertEquals(false, state.canSearchLocations)
        assertEquals(true, state.showFilters)
        assertEquals(listOf(host.restFs.resourceId(beach), host.restFs.resourceId(dunes)), resourceIds(state))
        assertEquals(2, state.photoGridItems.count { it is PhotoGridItem.Section })
    }

    /** The filters narrow the search: a start date leaves the newer photo, the video filter none. */
    @Test
    fun filtersNarrowTheSearchByDateAndMediaType() {
        val viewModel = startScreen()
        assertTrue(viewModel.state.value.toString(), waitUntil { resourceIds(viewModel.state.value).size == 2 })

        val start = LocalDate.of(2024, 1, 1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        viewModel.onAction(TimelineSearchScreen.Action.OnPhotoFilterChanged(viewModel.state.value.searchFilterState.copy(startDateMs = start)))
        assertTrue(viewModel.state.value.toString(), waitUntil {
            viewModel.state.value.loadingState == TimelineSearchScreen.LoadingState.Content &&
                resourceIds(viewModel.state.value) == listOf(host.restFs.resourceId(beach))
        })

        viewModel.onAction(
            TimelineSearchScreen.Action.OnPhotoFilterChanged(
                viewModel.state.value.searchFilterState.copy(mediaType = TimelineSearchFilterState.MediaType.VIDEO),
            ),
        )
        assertTrue(viewModel.state.value.toString(), waitUntil { viewModel.state.value.loadingState == TimelineSearchScreen.LoadingState.Empty })
    }

    private fun resourceIds(state: TimelineSearchScreen.State) =
        state.photoGridItems.filterIsInstance<PhotoGridItem.Resource>().map { it.id }

    /** An image of the given width, taken (last modified) on the given day. */
    private fun photo(file: File, width: Int, day: LocalDate): File {
        ImageIO.write(BufferedImage(width, 100, BufferedImage.TYPE_INT_RGB), "png", file)
        file.setLastModified(day.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli())
        return file
    }

    /** Starts the screen by its intent; answers the screen's own view model (kept in the activity's store). */
    private fun startScreen(): TimelineSearchViewModel {
        val intent = android.content.Intent(app, TimelineSearchActivity::class.java)
        val activity = Robolectric.buildActivity(TimelineSearchActivity::class.java, intent).also { controller = it }.setup().get()
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("the screen made no view model")
        })[TimelineSearchViewModel::class.java]
    }

    /** Stops the screen's endless frame loops (a loading indicator) as Compose's own test rule does. */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }
}
