package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.compose.attachment.cloud.IntentData
import com.meltarix.portal.android.mail.compose.attachment.cloud.PickFileFromCloudActivityContract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mail app's attachment picker: the screen, started by the compose screen's picker intent, lists the cloud root of
 * the RestFS stand-in, reached through the account's mobile context, and picking a file hands its resource key and name
 * back to the mail app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class SmartDriveActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost

    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.close()
    }

    @Test
    fun pickerListsTheCloudRootAndReturnsThePickedFile() {
        File(host.restFs.root, "Holidays").mkdir()
        val invoice = File(host.restFs.root, "invoice.pdf").apply { writeText("pdf") }
        // the picker keeps one communicator per credentials for the process: a key of its own keeps it from reusing
        // one that an earlier test's application built
        // the compose screen's picker intent, with the action the mail app's plugin names, as Android resolves it
        val intent = PickFileFromCloudActivityContract().createIntent(app, IntentData("de.alritor.mobile.android.mail.ACTION_UPLOAD_BY_URI",
            "picker-${UUID.randomUUID()}", host.androidAccount, host.hostAccount.mobileContextEndpoint))
        assertEquals(SmartDriveActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(SmartDriveActivity::class.java, intent.setClass(app, SmartDriveActivity::class.java))
            .also { controller = it }.setup().get()

        assertTrue(waitUntil { names(activity).containsAll(listOf("Holidays", "invoice.pdf")) })
        rowOf(activity, "invoice.pdf").performClick()
        waitUntil { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("invoice.pdf", result.resultIntent.getStringExtra(SmartDriveActivity.KEY_RESULT_NAME))
        assertEquals(host.restFs.resourceId(invoice), result.resultIntent.getStringExtra(SmartDriveActivity.KEY_RESULT_RESOURCE_KEY))
        assertEquals(3L, result.resultIntent.getLongExtra(SmartDriveActivity.KEY_RESULT_FILE_SIZE, -1))
    }

    private fun nameViews(view: View): List<TextView> = when {
        view.id == R.id.file_entry_name -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { nameViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun names(activity: Activity) = nameViews(activity.window.decorView).map { it.text.toString() }

    /** The list row (the view holder's item view) that shows the name. */
    private fun rowOf(activity: Activity, name: String): View {
        var view: View = nameViews(activity.window.decorView).first { it.text.toString() == name }
        while ((view.parent as View).id != android.R.id.list) view = view.parent as View
        return view
    }
}
