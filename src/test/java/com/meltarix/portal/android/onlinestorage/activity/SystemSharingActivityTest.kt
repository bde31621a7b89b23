package com.meltarix.portal.android.onlinestorage.activity

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.modules.FileModule
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.OtherAppFiles
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.ContractConfig
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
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
 * "Save to cloud": a file another app shares resolves to the share target, and confirming the folder uploads it
 * there and closes the screen; shared text is uploaded as a text file named by the share time. Without cloud access
 * the screen asks for the upsell and closes when it returns without a purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class SystemSharingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        host.onWifi()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.close()
    }

    @Test
    fun sharedFileIsUploadedIntoTheChosenFolder() {
        val file = File(app.filesDir, "minutes.txt").apply { writeText("shared from another app") }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, OtherAppFiles.uriOf(file))
            .setPackage(app.packageName)
        // the mail compose screen takes shares too: Android lets the user choose between the two
        val target = app.packageManager.queryIntentActivities(share, 0).map { it.activityInfo }
            .single { it.name == SystemSharingActivity::class.java.name }

        val activity = Robolectric.buildActivity(SystemSharingActivity::class.java, share.setClassName(app, target.name))
            .also { controller = it }.setup().get()
        assertEquals(app.getString(R.string.cloud_button_upload), activity.findViewById<TextView>(R.id.title).text.toString())

        activity.findViewById<Button>(R.id.insertButton).performClick()

        // the screen opens on the root folder: the file lands there, and the screen closes once the upload is queued
        val uploaded = File(host.restFs.root, "minutes.txt")
        assertTrue(host.crashes.toString(), waitUntil { uploaded.length() == file.length() })
        assertEquals("shared from another app", uploaded.readText())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharedTextIsSavedAsATextFileNamedByTheShareTime() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "a note shared as text")
        val activity = start(share)
        val stamp = { SimpleDateFormat("dd.MM.yyyy HH.mm", Locale.US).format(Date()) }
        val before = stamp()

        activity.findViewById<Button>(R.id.insertButton).performClick()

        // the text is written to a file named by the share time (minutes) and that file is uploaded
        val saved = { host.restFs.root.listFiles()!!.filter { it.isFile && it.readText() == "a note shared as text" } }
        assertTrue(host.crashes.toString(), waitUntil { saved().isNotEmpty() })
        val name = saved().single().name
        assertTrue(name, before in name || stamp() in name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutCloudAccessTheUpsellOpensAndReturningWithoutPurchaseClosesTheScreen() {
        val configs = host.hostApi.remoteConfigsRepository
        rebuildGraph(object : HostApi by host.hostApi {
            override fun getRemoteConfigsRepository() = object : RemoteConfigsRepository by configs {
                @Suppress("UNCHECKED_CAST")
                override fun <T : UserConfig> getUserConfigFlow(accountUuid: String, configClass: KClass<T>): Flow<T> =
                    when (configClass) {
                        CloudFeatureConfig::class -> flowOf(CloudFeatureConfig(hasCloudAccess = false) as T)
                        ContractConfig::class -> flowOf(ContractConfig(adFree = false) as T)
                        else -> configs.getUserConfigFlow(accountUuid, configClass)
                    }
            }
        })
        val activity = start(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "note"))

        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val upsell = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AustriaLevyUpsellActivity::class.java.name, upsell.intent.component?.className)
        shadowOf(activity).receiveResult(upsell.intent, Activity.RESULT_CANCELED, null)
        assertTrue(waitUntil { activity.isFinishing })
    }

    private fun start(share: Intent): SystemSharingActivity =
        Robolectric.buildActivity(SystemSharingActivity::class.java, share.setClass(app, SystemSharingActivity::class.java))
            .also { controller = it }.setup().get()

    /** Builds the cloud graph again, as the host does, on a host that differs from the test host. */
    private fun rebuildGraph(hostApi: HostApi) {
        ComponentProvider.setApplicationComponent(null)
        FileModule(false).onCreate(app, hostApi, true)
    }
}
