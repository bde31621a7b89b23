/*
 * Runs the product communication layer flow end to end against a local HTTP server. The downloader
 * fetches a document of layers and keeps the valid ones in a SQLite database. A big teaser dialog
 * then shows a stored message and reports shown, close and action events to the hosting activity.
 * The server answers every path with the current status and body fields, so each test sets them
 * before calling refresh. Each test uses its own database name, and the provider singleton is
 * cleared afterwards. Writes that the dialog causes are awaited by polling, not read at once.
 */
package com.meltarix.android.pcl

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.meltarix.android.pcl.controller.CocosPCLConfiguration
import com.meltarix.android.pcl.controller.PCLDownloaderFactory
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PclDatabaseProvider
import com.meltarix.android.pcl.ui.PCLActionExecutor
import com.meltarix.android.pcl.ui.PCLActionExecutorProvider
import com.meltarix.android.pcl.ui.PCLBigTeaserFragment
import com.meltarix.android.pcl.validation.CocosPCLValidationTarget
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.cocos.model.context.CocosContextBuilder
import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PclDownloadTest {

    private lateinit var server: HttpServer
    /**
     * Tests change these between refreshes; the handler reads them on each request, so a change
     * affects only the next call.
     */
    private var status = 200
    private var body = ""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which the downloader's endpoint reads back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Closes every cached helper before the singleton is dropped, so the next test opens its
        // database files anew instead of reusing open handles.
        PclDatabaseProvider.getInstance().dbMap.values.forEach { (it as SQLiteOpenHelper).close() }
        PclDatabaseProvider.instance = null
    }

    /**
     * Polls every 10 ms for up to 60 seconds, then asserts once more, so a timeout fails with the
     * condition still false instead of passing silently.
     */
    private fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    /** Shows [message] as the cloud's PclDisplayer does for a big teaser, and returns the dialog fragment. */
    private fun showTeaser(activity: HostActivity, message: PCLMessage, dbName: String): PCLBigTeaserFragment {
        // The drawable and colour resources only style the dialog; the database name ties the
        // dialog's tracking writes to the same file the downloader filled, which is where the
        // assertions read them.
        val teaser = PCLBigTeaserFragment.newInstance(message, dbName, R.drawable.ic_teaser_photoupload_white_96dp,
            R.color.pcl_teaser_circle_background_default, R.color.pcl_teaser_circle_text_default, R.color.pcl_teaser_circle_text_default)
        teaser.show(activity.supportFragmentManager, "PCLBigTeaserFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return teaser
    }

    /**
     * Clicks a view inside the dialog, then drains the main looper so click handlers and the
     * dismissal have run before the caller asserts.
     */
    private fun PCLBigTeaserFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds one JSON entry keyed by its id; validUntil and activeState are the only fields the
     * tests vary, for example a past end date to make a layer expired.
     */
    private fun layer(id: String, validUntil: String, state: String = "active") =
        """"$id": {"id": "$id", "type": "fullscreen", "validFrom": "2020-01-01T00:00:00.000+0000",
        "validUntil": "$validUntil", "activeState": "$state", "version": "v8", "firstAction": "https://127.0.0.1/open",
        "content": [{"language": "en", "headline": "Headline $id", "text": "Text $id", "firstActionText": "Open"}]}"""

    /**
     * Wraps the layers in the response shape the downloader parses: a SUCCESS merge status and one
     * lookup payload whose document maps ids to layers.
     */
    private fun document(vararg layers: String) =
        """{"mergeStatus": "SUCCESS", "lookupPayload": [{"document": {${layers.joinToString(",")}}}]}"""

    /**
     * The validation target is built with the current time in seconds, so a layer whose validUntil
     * is already past falls outside its window while a far-future one stays inside.
     */
    private fun downloader(dbName: String) = PCLDownloaderFactory().createCocosInstance(object : CocosPCLConfiguration {
        override val cocosBundleId = "pcl"
        override val cocosContext: CocosContext = CocosContextBuilder().setAppName("mail").setVersionName("9.21.1")
            .setVersionCode(405223).setLanguage("en").setAppBrand(AppBrand.GMX).setDeviceType("phone")
            .setOsVersion(35).setManufacturer("robolectric").setModel("test").build()
        override val cocosEndpointUrl = "http://127.0.0.1:${server.address.port}/cocos"
        override fun getPCLValidationTarget() = CocosPCLValidationTarget(false, "en", System.currentTimeMillis() / 1000)
        override fun getPclDatabaseName() = dbName
    }, ApplicationProvider.getApplicationContext<Context>(), OkHttpClient())

    @Test
    fun downloadsValidatesStoresAndShowsTeaser() {
        // Three layers, one per rule. Only the active one whose end date is still ahead is
        // expected to be stored.
        body = document(
            layer("fresh", "2099-01-01T00:00:00.000+0000"),
            layer("expired", "2021-01-01T00:00:00.000+0000"),
            layer("inactive", "2099-01-01T00:00:00.000+0000", "inactive"),
        )
        val downloader = downloader("pcl-show.db")
        downloader.refreshProductCommunicationLayers()
        val stored = downloader.database.allMessages
        assertEquals(listOf("fresh"), stored.map { it.id })

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val teaser = showTeaser(activity, stored[0], "pcl-show.db")

        assertEquals("Headline fresh", teaser.requireView().findViewById<TextView>(R.id.teaser_title).text.toString())
        assertEquals("Open", teaser.requireView().findViewById<TextView>(R.id.teaser_settings_button).text.toString())
        // Marking the message as shown is awaited, not read once, because the stored shownAt value
        // may not be set when the main looper goes idle.
        eventually { downloader.database.getMessage("fresh").shownAt > 0 }
        assertEquals(listOf("fresh"), activity.shown)

        teaser.click(R.id.teaser_close)
        assertEquals(listOf("fresh"), activity.closed)
        // The dialog may already be released or only hidden; either state counts as dismissed.
        assertTrue(teaser.dialog == null || !teaser.dialog!!.isShowing)
        eventually { downloader.database.getMessage("fresh").userAction == "close" }
    }

    /** The action button closes the teaser and runs the first action; an action nothing can run drops the message. */
    @Test
    fun actionButtonRunsTheFirstActionAndAFailedActionDropsTheMessage() {
        body = document(layer("a", "2099-01-01T00:00:00.000+0000"), layer("b", "2099-01-01T00:00:00.000+0000"))
        val downloader = downloader("pcl-action.db")
        downloader.refreshProductCommunicationLayers()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val first = showTeaser(activity, downloader.database.getMessage("a"), "pcl-action.db")
        // The button's text comes from firstActionText. Clicking it hands the layer's firstAction
        // URI to the executor, reports the click and closes the teaser.
        first.click(R.id.teaser_settings_button)
        assertEquals(listOf("https://127.0.0.1/open"), activity.actions)
        assertEquals(listOf("a"), activity.clicked)
        assertTrue(first.dialog == null || !first.dialog!!.isShowing)
        eventually { downloader.database.getMessage("a").userAction == "useraction" }

        // From here the executor returns false, so the action counts as failed. No click is
        // reported for message b, and b is removed from the database.
        activity.actionWorks = false
        showTeaser(activity, downloader.database.getMessage("b"), "pcl-action.db").click(R.id.teaser_settings_button)
        assertEquals(listOf("a"), activity.clicked)
        assertNull(downloader.database.getMessage("b"))
    }

    @Test
    fun layerNoLongerDeliveredIsDeactivatedAndServerErrorKeepsLayers() {
        val downloader = downloader("pcl-refresh.db")
        body = document(layer("a", "2099-01-01T00:00:00.000+0000"), layer("b", "2099-01-01T00:00:00.000+0000"))
        downloader.refreshProductCommunicationLayers()
        // The second refresh no longer delivers b. It stays in the database but is marked
        // inactive, while a stays active.
        body = document(layer("a", "2099-01-01T00:00:00.000+0000"))
        downloader.refreshProductCommunicationLayers()
        assertTrue(downloader.database.getMessage("a").isActive)
        assertFalse(downloader.database.getMessage("b").isActive)

        // A 500 response must make refresh throw CocosException and leave the stored layers
        // unchanged.
        status = 500
        assertTrue(runCatching { downloader.refreshProductCommunicationLayers() }.exceptionOrNull() is CocosException)
        assertTrue(downloader.database.getMessage("a").isActive)
    }

    /** A database older than version 4 is rebuilt on upgrade; the later ALTER steps must not run on the new table. */
    @Test
    fun upgradeFromVersionThreeRebuildsTheTable() {
        // Creates a version 3 file by hand with a minimal pcl table. Opening it through the
        // provider runs the upgrade, and reading all messages then proves the rebuilt table can be
        // queried.
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.openOrCreateDatabase("pcl-old.db", Context.MODE_PRIVATE, null).apply {
            execSQL("create table pcl (_id text not null, type integer)")
            // SQLite's user version is what an open helper compares with its own version to decide
            // whether to upgrade.
            version = 3
            close()
        }
        val database = PclDatabaseProvider.getInstance().getPclDatabase(context, "pcl-old.db")
        assertTrue(database.allMessages.isEmpty())
    }

    /**
     * Records each executor callback in order, as the message id or the action URI; actionWorks
     * sets what executeAction returns.
     */
    class HostActivity : FragmentActivity(), PCLActionExecutorProvider {
        val shown = mutableListOf<String>()
        val closed = mutableListOf<String>()
        val actions = mutableListOf<String>()
        val clicked = mutableListOf<String>()
        var actionWorks = true

        /**
         * A new executor is made on each call, but all of them write to the activity's lists, so
         * the records are kept between lookups.
         */
        override fun getPCLActionExecutor() = object : PCLActionExecutor {
            override fun executeAction(uri: Uri): Boolean { actions += uri.toString(); return actionWorks }
            override fun actionClicked(pclMessage: PCLMessage) { clicked += pclMessage.id }
            override fun pclClosed(pclMessage: PCLMessage) { closed += pclMessage.id }
            override fun pclShown(pclMessage: PCLMessage) { shown += pclMessage.id }
        }
    }
}
