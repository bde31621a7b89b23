/*
 * Caches a RestFS root listing into the account's resources by running a ListOperation over
 * OkHttp, then reads the stored notes.txt resource back through the content resolver. It writes
 * two files into the account's resource cache directory: one named after that resource, one that
 * no resource names. Next it sends the purge intent to PurgeReceiver, idles the main looper and
 * checks that exactly one job for PurgeService is pending. Because the scheduler does not run the
 * job here, the test creates the service and calls onHandleWork with the same intent, then checks
 * that only the unnamed file is gone.
 */
package com.meltarix.portal.android.onlinestorage.service

import android.app.Application
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.ListOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils
import com.meltarix.portal.android.onlinestorage.receiver.PurgeReceiver
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The resource provider's purge broadcast reaches PurgeReceiver, which hands it to PurgeService's job; the service then
 * deletes the account's cached files that no cached resource names and keeps the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class PurgeServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun purgeBroadcastDeletesCachedFilesOfNoResourceAndKeepsTheOthers() {
        // The same id is used for the listing, the resource query, the cache directory and the
        // intent extra, so all four refer to one account.
        val accountId = AccountId(host.hostAccount.uuid)
        File(host.restFs.root, "notes.txt").writeText("hello")
        // listing the folder caches its resources, as browsing the cloud does
        val listing = ListOperation("resourceAlias/ROOT", null, ETagResolution.NONE, accountId, app.cacheDir)
        // The request URL is the operation's URL on the host's base URL, and every header the
        // operation asks for is copied onto it.
        val request = Request.Builder().url(listing.getUrl(host.restFs.baseUrl))
        listing.getHeaders(app).forEach { (name, value) -> request.header(name, value) }
        // execute() is synchronous, so the resources are stored before the query below; use closes
        // the response after onResponse.
        OkHttpClient().newCall(request.build()).execute().use { listing.onResponse(app, it) }
        // read back from the account's resources as the purge reads them
        val resources = Contract.getURI(accountId).buildUpon().appendEncodedPath("container").appendEncodedPath("ALL").build()
        // !! fails on a null cursor, and the moveToFirst assertion fails if no row is named
        // notes.txt, before Resource reads the row.
        val notes = app.contentResolver.query(resources, null, "name = ?", arrayOf("notes.txt"), null)!!
            .use { assertTrue(it.moveToFirst()); Resource(it) }

        // mkdirs, because the account's cache directory need not exist yet.
        val cacheDir = FileUtils.getResourceCacheDirectory(accountId).apply { mkdirs() }
        // Named by SmartDriveFileUtils from the stored resource, so its name matches the one the
        // purge compares against.
        val cached = File(cacheDir, SmartDriveFileUtils.getFileName(notes)).apply { writeText("hello") }
        val orphan = File(cacheDir, "gone-from-the-cloud.jpg").apply { writeText("old") }

        // the broadcast as the resource provider sends it after a batch changed the account's resources
        val purge = Intent("com.meltarix.portal.android.onlinestorage.PURGE")
            .putExtra("PurgeService.AccountId", accountId)
            .setComponent(ComponentName(app, PurgeReceiver::class.java))
        app.sendBroadcast(purge)
        // Delivers the broadcast to the receiver, which schedules the job.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero pending jobs as well as on more than one.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(PurgeService::class.java.name, job.service.className)

        // The purge intent is passed again so the service reads the account id from the same extra
        // the receiver got.
        Robolectric.buildService(PurgeService::class.java).create().get().onHandleWork(purge)

        assertFalse(orphan.exists())
        assertTrue(cached.exists())
    }
}
