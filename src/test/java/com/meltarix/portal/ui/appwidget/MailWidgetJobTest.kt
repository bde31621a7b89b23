/*
 * Tests the mail widget's configuration activity and its RemoteViewsService under Robolectric,
 * each test starting with a fresh SignedInApp that is closed afterwards. waitFor polls a condition
 * while running posted main-looper tasks, and fails after a minute. The first test binds a widget
 * id, resolves the configure intent, taps the inbox row found through the folder list's cursors,
 * then waits for the result and for the mail in the content provider. It then builds the widget's
 * view factory for the same id and reads its single row. The second test adds a second account and
 * checks that the screen lists accounts before folders.
 */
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
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.appwidget.config.AppWidgetConfigurationActivity
import com.meltarix.portal.ui.folder.FolderItemViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mail widget placed on the home screen: the launcher opens its configuration screen (APPWIDGET_CONFIGURE), the
 * only account is taken, the user picks the inbox, the screen answers RESULT_OK; the widget's list (its
 * RemoteViewsService, as the launcher binds it) then shows the inbox's mails. With a second account, the screen first
 * lists the accounts; the one chosen leads on to its folders.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailWidgetJobTest {
    /**
     * The application context, used for the widget manager, the package manager and the content
     * resolver.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val login = SignedInApp()

    @After
    fun close() = login.close()

    /**
     * The condition is checked before each wait, so one already true returns at once; idle() runs
     * main-looper tasks and the sleep gives background work time to progress.
     */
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
        // Without this, bindAppWidgetIdIfAllowed refuses to bind.
        shadowOf(widgets).setAllowedToBindAppWidgets(true)
        // The same id is later put into the data Uri the view factory receives, so the factory
        // reads this widget's saved configuration.
        val widgetId = 7
        widgets.bindAppWidgetIdIfAllowed(widgetId, ComponentName(app, AppWidgetProvider::class.java))
        // setPackage limits the lookup to this app's activities.
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // first() throws if no configure activity with this name is declared.
        assertEquals(AppWidgetConfigurationActivity::class.java.name,
            app.packageManager.queryIntentActivities(configure, 0).map { it.activityInfo.name }.first { it.endsWith(".AppWidgetConfigurationActivity") })

        val screen = Robolectric.buildActivity(AppWidgetConfigurationActivity::class.java,
            configure.setClassName(app, AppWidgetConfigurationActivity::class.java.name)).setup().get()
        // a device's widget service is one for all contexts; Robolectric's keeps one per context, and the screen has its own
        AppWidgetManager.getInstance(screen).also { shadowOf(it).setAllowedToBindAppWidgets(true) }
            .bindAppWidgetIdIfAllowed(widgetId, ComponentName(app, AppWidgetProvider::class.java))
        val folders = screen.findViewById<ListView>(R.id.folder_list)
        waitFor("the account's folders") { folders.adapter != null && folders.adapter.count > 0 }
        // Each adapter item is a cursor moved to that row, so the folder's remote id is read from
        // its column.
        val inbox = (0 until folders.adapter.count).first { position ->
            (folders.adapter.getItem(position) as android.database.Cursor).let { it.getString(it.getColumnIndexOrThrow("remote_folder_uid")) == "INBOX" }
        }
        (folders.adapter.getView(inbox, null, folders).tag as FolderItemViewHolder).layFolder.performClick()
        // picking the folder refreshes it (FolderRefresher) before the configuration is saved
        waitFor("the configuration's result") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The mail reaches the provider only through the refresh the folder pick starts; use
        // closes the cursor after counting.
        waitFor("the refreshed inbox") {
            app.contentResolver.query(RoomMailProvider.getMailUri(app), arrayOf("_id"), "subject = ?", arrayOf("Weekly report"), null)!!.use { it.count == 1 }
        }

        // Uri.fromParts gives a Uri whose only part is the widget id, here content:7.
        val list = Robolectric.buildService(AppWidgetRemoteViewsService::class.java).create().get()
            .onGetViewFactory(Intent().setData(Uri.fromParts("content", widgetId.toString(), null)))
        // onCreate and then onDataSetChanged load the rows, in the order the host calls them.
        list.onCreate()
        list.onDataSetChanged()
        assertEquals(1, list.count)
        // apply inflates the RemoteViews into a real view so its text can be read.
        val row = list.getViewAt(0)!!.apply(app, null)
        assertEquals("Weekly report", row.findViewById<TextView>(R.id.txtSubject).text.toString())
    }

    @Test
    fun secondAccountMakesTheSetUpListTheAccounts() {
        // a second account, added as a finished login adds it
        val authentication = AuthenticationModule.authenticationComponent.provideModuleAdapter()
        (authentication.createNewAccount(AccountBuilder("second-account", "dora@example.org").apply { brand = AccountBrand.GMXNET }.build()) as Account)
            .also { it.save(login.preferences, true); login.preferences.addNewAccount(it) }
        // An explicit class name starts the screen directly; this widget id is never bound.
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)
            .setClassName(app, AppWidgetConfigurationActivity::class.java.name)
        val screen = Robolectric.buildActivity(AppWidgetConfigurationActivity::class.java, configure).setup().get()

        val accounts = screen.findViewById<RecyclerView>(R.id.account_list)
        // Only rows currently attached to the RecyclerView are returned.
        fun rows() = (0 until accounts.childCount).map { accounts.getChildAt(it) }
        fun name(row: android.view.View) = row.findViewById<TextView>(R.id.accountName).text.toString()
        waitFor("the accounts") { rows().map(::name).containsAll(listOf(login.account.email, "dora@example.org")) }

        rows().first { name(it) == login.account.email }.performClick()
        // The folder list may not exist until an account is chosen, hence the safe calls and the 0
        // default.
        waitFor("the account's folders") { screen.findViewById<ListView>(R.id.folder_list)?.adapter?.count ?: 0 > 0 }
        val folders = screen.findViewById<ListView>(R.id.folder_list)
        val names = (0 until folders.adapter.count).map { position ->
            (folders.adapter.getItem(position) as android.database.Cursor).let { it.getString(it.getColumnIndexOrThrow("remote_folder_uid")) }
        }
        assertTrue(names.contains("INBOX"))
    }
}
