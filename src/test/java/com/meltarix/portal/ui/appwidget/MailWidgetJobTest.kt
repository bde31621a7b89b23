package com.meltarix.portal.ui.appwidget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.appwidget.config.AppWidgetConfigurationActivity
import com.meltarix.portal.ui.folder.FolderItemViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mail widget placed on the home screen: the launcher opens its configuration screen (APPWIDGET_CONFIGURE), the
 * only account is taken, the user picks the inbox, the screen answers RESULT_OK; the widget's list (its
 * RemoteViewsService, as the launcher binds it) then shows the inbox's mails.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailWidgetJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val login = SignedInApp()

    @After
    fun close() = login.close()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun configuredWidgetListsTheInbox() {
        login.service.addMail("INBOX", "carl@example.org", "Weekly report", "<p>All green.</p>")
        val widgets = AppWidgetManager.getInstance(app)
        shadowOf(widgets).setAllowedToBindAppWidgets(true)
        val widgetId = 7
        widgets.bindAppWidgetIdIfAllowed(widgetId, ComponentName(app, AppWidgetProvider::class.java))
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        assertEquals(AppWidgetConfigurationActivity::class.java.name,
            app.packageManager.queryIntentActivities(configure, 0).map { it.activityInfo.name }.first { it.endsWith(".AppWidgetConfigurationActivity") })

        val screen = Robolectric.buildActivity(AppWidgetConfigurationActivity::class.java,
            configure.setClassName(app, AppWidgetConfigurationActivity::class.java.name)).setup().get()
        val folders = screen.findViewById<ListView>(R.id.folder_list)
        waitFor("the account's folders") { folders.adapter != null && folders.adapter.count > 0 }
        val inbox = (0 until folders.adapter.count).first { position ->
            (folders.adapter.getItem(position) as android.database.Cursor).let { it.getString(it.getColumnIndexOrThrow("remote_folder_uid")) == "INBOX" }
        }
        (folders.adapter.getView(inbox, null, folders).tag as FolderItemViewHolder).layFolder.performClick()
        // picking the folder refreshes it (FolderRefresher) before the configuration is saved
        waitFor("the configuration's result") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        waitFor("the refreshed inbox") {
            app.contentResolver.query(RoomMailProvider.getMailUri(app), arrayOf("_id"), "subject = ?", arrayOf("Weekly report"), null)!!.use { it.count == 1 }
        }

        val list = Robolectric.buildService(AppWidgetRemoteViewsService::class.java).create().get()
            .onGetViewFactory(Intent().setData(Uri.fromParts("content", widgetId.toString(), null)))
        list.onCreate()
        list.onDataSetChanged()
        assertEquals(1, list.count)
        val row = list.getViewAt(0)!!.apply(app, null)
        assertEquals("Weekly report", row.findViewById<TextView>(R.id.txtSubject).text.toString())
    }
}
