/*
 * Builds two ExternalDownloadWorker instances by hand, each with WorkerParameters carrying the
 * input data for one file in the root of the selected account, and calls doWork directly instead
 * of going through WorkManager. The second worker's file downloader gets an extra
 * SmartDriveNotifications proxy; when that proxy sees the start of second.txt, it runs the first
 * worker to completion on the same thread. The first download therefore ends while the second is
 * under way, and both results and both files in the cache directory are checked afterward.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications
import com.meltarix.portal.android.onlinestorage.shares.rootFile
import com.meltarix.portal.android.onlinestorage.shares.selectedAccountWithUserinfo
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import java.io.File
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The download of a cloud file for opening in another app, run by its worker against the RestFS stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class ExternalDownloadWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        host.close()
    }

    /** Two files opened one after the other: the first download ending while the second is under way leaves the second running. */
    @Test
    fun aDownloadEndingFirstLeavesTheOtherRunning() {
        File(host.restFs.root, "first.txt").writeText("first")
        File(host.restFs.root, "second.txt").writeText("second")
        val account = selectedAccountWithUserinfo()
        val first = worker(account, account.rootFile("first.txt"))
        val second = worker(account, account.rootFile("second.txt"))
        // Set from inside the proxy during the second download; stays null if the start
        // notification for second.txt never arrives.
        var firstResult: ListenableWorker.Result? = null
        // the first download runs to its end once the second one has begun
        second.fileDownloader.notifications += Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SmartDriveNotifications::class.java)) { _, method, args ->
            if (method.name == "notifyDownloadStart" && args[2] == "second.txt") firstResult = runBlocking { first.doWork() }
            // Every call on the proxy returns null, which fits methods without a result; all other
            // notifications are ignored.
            null
        } as SmartDriveNotifications

        // Running the second worker fires the proxy, which runs the first worker inside that
        // callback.
        assertEquals(ListenableWorker.Result.success(), runBlocking { second.doWork() })
        assertEquals(ListenableWorker.Result.success(), firstResult)
        // Each worker writes to the cache file named after its resource, as set in worker(); the
        // pair checks both contents at once.
        assertEquals("first" to "second", File(app.cacheDir, "first.txt").readText() to File(app.cacheDir, "second.txt").readText())
    }

    /**
     * Positional WorkerParameters arguments: a fresh id, input data from dataFor, no tags, default
     * runtime extras, run attempt and generation 0, a direct executor, Dispatchers.Default as the
     * worker context, then the task executor, factory and the progress and foreground updaters.
     */
    private fun worker(account: OnlineStorageAccount, resource: Resource) = ExternalDownloadWorker(app, WorkerParameters(
        UUID.randomUUID(), ExternalDownloadWorker.dataFor(account.accountId, File(app.cacheDir, resource.name), resource.parentResourceId, resource, false),
        emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.Default,
        object : TaskExecutor {
            override fun getMainThreadExecutor() = TODO()
            override fun getSerialTaskExecutor() = TODO()
        }, object : WorkerFactory() {
            // Returns null for every class, so this factory creates no workers; both workers here
            // are constructed directly.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        }, { _, _, _ -> done() }, { _, _, _ -> done() },
    ))

    /**
     * An already completed future, given to both updaters so progress and foreground updates
     * return at once.
     */
    private fun done() = SettableFuture.create<Void>().apply { set(null) }
}
