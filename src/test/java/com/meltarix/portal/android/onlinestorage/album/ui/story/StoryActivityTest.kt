package com.meltarix.portal.android.onlinestorage.album.ui.story

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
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
import org.robolectric.shadows.ShadowChoreographer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The story of a photo album (made by another client on the RestFS stand-in), started by its own intent as the album
 * screen starts it: it shows the album's photos as their preview links, each answering that photo scaled to the
 * story's 1920 px. Its content is read from the screen's view model state (the Compose screen renders that state).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class StoryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private var controller: ActivityController<StoryActivity>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        // frames only when the clock moves: the story's 5 s progress animation, on a clock that idling never moves,
        // would otherwise ask for frame after frame without end (so the screen is not composed: its view model is read)
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        host.close()
    }

    @Test
    fun storyShowsThePreviewsOfTheAlbumsPhotos() {
        val wide = photo(File(host.restFs.root, "wide.png"), 3840, 1000)
        val small = photo(File(host.restFs.root, "small.png"), 200, 100)
        photo(File(host.restFs.root, "not-in-album.png"), 50, 50)
        val albumId = host.restFs.createAlbum("Summer", wide, small)

        val story = startStory(albumId)

        assertTrue(story.state.value.toString(), waitUntil { story.state.value.items.size == 2 })
        assertEquals("Summer", story.state.value.title)
        assertEquals(0, story.state.value.currentIndex)
        // each link answers one of the album's photos, fitted into 1920 x 1920
        val shown = story.state.value.items.map { ImageIO.read(URL(it.substringBefore('#'))).let { it.width to it.height } }
        assertEquals(setOf(1920 to 500, 200 to 100), shown.toSet())
    }

    /** An album with nothing to show as a story (no image) closes the story with an error. */
    @Test
    fun anAlbumWithoutPhotosClosesTheStoryWithAnError() {
        val albumId = host.restFs.createAlbum("Papers", File(host.restFs.root, "notes.txt").apply { writeText("text") })

        val story = startStory(albumId)
        var event: StoryScreen.Event? = null
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { event = story.events.first() }

        assertTrue(waitUntil { event != null })
        collecting.cancel()
        assertEquals(StoryScreen.Event.CloseWithError, event)
        assertTrue(story.state.value.items.isEmpty())
    }

    /** Starts the story by its intent; answers the screen's view model (the activity's store, made by its injected factory). */
    private fun startStory(albumId: String): StoryViewModel {
        // the cloud tab has selected the account, as the host's first cloud screen does on start
        ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount
        val activity = Robolectric.buildActivity(StoryActivity::class.java, StoryActivity.getIntent(app, albumId))
            .also { controller = it }.setup().get()
        return ViewModelProvider(activity, activity.factory.create(albumId))[StoryViewModel::class.java]
    }

    private fun photo(file: File, width: Int, height: Int): File =
        file.also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }
}
