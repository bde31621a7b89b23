package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailActivity
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.io.File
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

/**
 * The media browser, started by the intent its own starter builds for a photo tapped in the root folder's list (synced
 * from the RestFS stand-in), shows that photo, not the list's first, and pages on to the next one; its info action opens
 * the photo's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class MediaBrowserActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        // left as the user leaves them: a finishing browser drops its list from the process cache itself
        controllers.forEach { it.get().finish(); it.pause().stop().destroy() }
        host.close()
    }

    @Test
    fun browserShowsTheTappedPhotoAndPagesToTheNext() {
        listOf("beach.jpg", "dunes.jpg", "sea.jpg").forEach { File(host.restFs.root, it).writeBytes(ByteArray(10)) }
        val photos = rootFolderFiles()
        val list = Robolectric.buildActivity(ComponentActivity::class.java).also { controllers += it }.setup().get()
        MediaBrowserActivity.showBrowserActivity(
            list, 0, photos, photos.single { it.name == "dunes.jpg" },
            MediaBrowserActivity.MediaLaunchSource.RESOURCES, FileOpenScreen.LIST,
        )
        val browser = Robolectric.buildActivity(MediaBrowserActivity::class.java, shadowOf(list).nextStartedActivity)
            .also { controllers += it }.setup().get()

        waitUntil { browser.shownPhoto() == "dunes.jpg" }
        assertEquals("dunes.jpg", browser.shownPhoto())
        browser.findViewById<MediaViewPager>(R.id.image_pager).arrowScroll(View.FOCUS_RIGHT)
        waitUntil { browser.shownPhoto() == "sea.jpg" }
        assertEquals("sea.jpg", browser.shownPhoto())
    }

    @Test
    fun infoOfTheShownPhotoOpensItsDetails() {
        File(host.restFs.root, "dunes.jpg").writeBytes(ByteArray(10))
        val photos = rootFolderFiles()
        val list = Robolectric.buildActivity(ComponentActivity::class.java).also { controllers += it }.setup().get()
        MediaBrowserActivity.showBrowserActivity(
            list, 0, photos, photos.single(), MediaBrowserActivity.MediaLaunchSource.RESOURCES, FileOpenScreen.LIST,
        )
        val browser = Robolectric.buildActivity(MediaBrowserActivity::class.java, shadowOf(list).nextStartedActivity)
            .also { controllers += it }.setup().get()
        waitUntil { browser.shownPhoto() == "dunes.jpg" }

        shadowOf(browser).clickMenuItem(R.id.menu_info)
        val detail = Robolectric.buildActivity(MediaDetailActivity::class.java, shadowOf(browser).nextStartedActivity)
            .also { controllers += it }.setup().get()

        // the file's row: its name, and the rename button of a file in a folder
        val rows = { detail.findViewById<ViewGroup>(R.id.ctrAspects).children.filter { it.isShown && it.findViewById<View>(R.id.title) != null } }
        val fileRow = { rows().firstOrNull { it.findViewById<TextView>(R.id.title).text == "dunes.jpg" } }
        assertTrue(rows().map { it.findViewById<TextView>(R.id.title).text }.toList().toString(), waitUntil { fileRow() != null })
        assertEquals(app.getString(R.string.cloud_button_rename), fileRow()!!.findViewById<TextView>(R.id.button_0).text.toString())
    }

    /** A video left while its stream address is still looked up, and come back to, gets its player. */
    @Test
    fun videoLeftWhileItsAddressIsLookedUpPlaysOnReturn() {
        File(host.restFs.root, "clip.mp4").writeBytes(ByteArray(10))
        val videos = rootFolderFiles()
        val list = Robolectric.buildActivity(ComponentActivity::class.java).also { controllers += it }.setup().get()
        MediaBrowserActivity.showBrowserActivity(
            list, 0, videos, videos.single(), MediaBrowserActivity.MediaLaunchSource.RESOURCES, FileOpenScreen.LIST,
        )
        val browser = Robolectric.buildActivity(MediaBrowserActivity::class.java, shadowOf(list).nextStartedActivity)
            .also { controllers += it }
        val videoPage = { browser.get().supportFragmentManager.fragments.filterIsInstance<VideoPreviewFragment>().singleOrNull() }
        // the RestFS stand-in answers each call under its own lock: held here, it answers once the user has left the screen
        synchronized(host.restFs) {
            browser.setup()
            assertTrue(waitUntil { videoPage()?.view?.findViewById<View>(R.id.image_preview)?.visibility == View.GONE })
            browser.pause()
        }
        browser.resume()
        assertTrue(waitUntil(10_000) { videoPage()!!.childFragmentManager.findFragmentByTag("VideoPlayerFragment") != null })
    }

    /** The name of the photo on the page on show, as its image view describes it. */
    private fun MediaBrowserActivity.shownPhoto(): String? =
        supportFragmentManager.fragments.singleOrNull { it.isMenuVisible }?.view
            ?.findViewById<View>(R.id.image_preview)?.contentDescription?.toString()

    /** The root folder's files as the file list has them: synced from the server, read back from the cache. */
    private fun rootFolderFiles(): List<Resource> {
        val component = ComponentProvider.getApplicationComponent()
        val account = component.onlineStorageAccountManager.selectedAccount!!
        val root = SmartDriveCommunicator.aliases.root
        account.restFsClient.performContainerSync(root, "")
        return component.resourceHelper.getChildrenResources(root, account.accountId, "name ASC")
    }
}
