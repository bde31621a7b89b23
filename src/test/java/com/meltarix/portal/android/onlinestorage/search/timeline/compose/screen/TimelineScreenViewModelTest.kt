package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The photo timeline (the Compose tab of the cloud home screen) shows the account's photos from the RestFS photo
 * search, newest first under one section per day. Read one level below the Compose tab: its view model, made by the
 * factory the home screen's fragment is injected with, as the tab makes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class TimelineScreenViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private val store = ViewModelStore()
    private val collector = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        collector.cancel()
        store.clear()
        host.close()
    }

    @Test
    fun timelineShowsTheAccountsPhotosNewestFirstByDay() {
        val photos = File(host.restFs.root, "Photos").apply { mkdir() }
        val beach = photo(File(photos, "beach.png"), LocalDate.of(2024, 5, 10))
        val dunes = photo(File(host.restFs.root, "dunes.png"), LocalDate.of(2023, 8, 1))
        val sunset = photo(File(photos, "sunset.png"), LocalDate.of(2024, 5, 10), hour = 18)
        File(photos, "notes.txt").writeText("no photo")
        // the cloud tab has selected the account, as the host's first cloud screen does on start
        ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount
        val home = SmartDriveFragment().also { ComponentProvider.getApplicationComponent().inject(it) }
        val viewModel = ViewModelProvider(store, home.smartDriveDependencyHolder.timelineScreenViewModelFactory)[TimelineScreenViewModel::class.java]
        viewModel.state.launchIn(collector)

        assertTrue(viewModel.state.value.toString(), waitUntil {
            viewModel.state.value.loadingState == TimelineScreen.LoadingState.Done &&
                viewModel.state.value.items.count { it is PhotoGridItem.Resource } == 3
        })
        // the day sections (the newest one with the backup status) before each day's photos, newest first
        val shape = viewModel.state.value.items.map {
            when (it) {
                is PhotoGridItem.Resource -> it.id
                is PhotoGridItem.Section, is PhotoGridItem.SectionWithStatus -> "section"
                else -> it.toString()
            }
        }
        val (beachId, sunsetId, dunesId) = listOf(beach, sunset, dunes).map { host.restFs.resourceId(it) }
        assertEquals(listOf("section", sunsetId, beachId, "section", dunesId), shape)
    }

    /** An image wide enough for the timeline, taken (last modified) on the given day. */
    private fun photo(file: File, day: LocalDate, hour: Int = 12): File {
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", file)
        file.setLastModified(day.atTime(hour, 0).toInstant(ZoneOffset.UTC).toEpochMilli())
        return file
    }
}
