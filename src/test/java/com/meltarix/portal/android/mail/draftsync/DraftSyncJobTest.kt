/*
 * Saves one draft through the draft sync module's repository, runs DraftSyncWorker once by hand,
 * and checks that the draft reaches the DRAFTS folder of the test account's mail service. The
 * anonymous adapter is the module's only link to that account, and each of its methods ignores the
 * account id it is given. The steps must run in this order: WorkManager is reset and initialized,
 * then DraftSyncModule.init, then persistDraft and syncDraft. The upload finishes on a thread of
 * its own, so the test polls the local draft's state before it compares the local and remote
 * copies.
 */
package com.meltarix.portal.android.mail.draftsync

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.meltarix.portal.android.mail.MailServiceTestAccount
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.rest.DraftSyncServiceNetworkCommunicator
import java.io.File
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A draft saved through the draft sync module's graph and uploaded by its worker into the stand-in's drafts. */
@RunWith(RobolectricTestRunner::class)
class DraftSyncJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * stop() closes this account after each test.
     */
    private val account = MailServiceTestAccount(context)

    private val adapter = object : DraftSyncModuleAdapter {
        // Every account id gets a communicator built on the test account's network communicator,
        // so the uploads go to its mail service.
        override fun getDraftSyncServiceCommunicator(accountId: Long) =
            DraftSyncServiceNetworkCommunicator(account.networkCommunicator, OkHttpClient(), context)
        override fun requestSmartDriveAttachmentDownloadUri(accountId: Long, resourceId: String): String? = null
        // The limits are in bytes: 20 × 1024 × 1024 = 20,971,520 for the mail size, and 1 shl 30 =
        // 1,073,741,824 for the free space.
        override fun getMaxMailSize(accountId: Long) = 20L * 1024 * 1024
        override fun getFreeSpaceForAccount(accountId: Long) = 1L shl 30
        override fun addBreadCrumb(message: String, data: Map<String, String>) = Unit
        // The test account is the only account id the module learns of.
        override fun getAllAccountIds() = listOf(account.accountId.databaseId)
    }

    @After
    fun stop() = account.close()

    @Test
    fun savedDraftIsUploadedToTheDraftsFolder() = runBlocking {
        // the worker's WorkManager, set up as the app's Configuration.Provider sets it up
        WorkManagerImpl.setDelegate(null)
        // This reflection clears WorkManagerImpl's cached default instance. WorkManager.initialize
        // throws when an instance is already set, which can happen when an earlier test in the
        // same process created one.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(context, Configuration.Builder().build())
        DraftSyncModule.init(context, adapter)
        val repo = DraftSyncModule.getDraftSyncComponent().getDraftRepo()
        val body = File(context.cacheDir, "draft.html").apply { writeText("<p>See you at noon</p>") }
        // The draft is stored under account 1, the id that getDrafts(1) reads back below. Its body
        // is referenced by the file URI of the file written just above.
        val draft = repo.persistDraft(DraftRepresentation(accountId = 1, date = Date(), draftSyncState = DraftSyncState.PENDING,
            bodyUri = body.toURI().toString(), subject = "Lunch", sender = account.address, from = account.address,
            to = "Bob <bob@example.org>", cc = "", bcc = "", priority = DraftPriority.NORMAL), emptyList())
        repo.syncDraft(draft, emptyList())

        // WorkManager runs the queued draft sync worker
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, Dispatchers.Default, object : TaskExecutor {
                override fun getMainThreadExecutor() = TODO()
                override fun getSerialTaskExecutor() = TODO()
            }, object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            }, { _, _, _ -> TODO() }, { _, _, _ -> TODO() })
        // The worker is built and run directly on this thread, without WorkManager's scheduling.
        assertEquals(ListenableWorker.Result.success(), DraftSyncWorker(context, params).doWork())

        // the queue uploads on its own thread
        val end = System.currentTimeMillis() + 60_000
        // Polls every 50 ms for at most 60 s. On timeout the loop simply ends and the asserts
        // below fail. single() throws unless account 1 holds exactly one draft.
        while (repo.getDrafts(1).single().draftSyncState != DraftSyncState.SYNCED && System.currentTimeMillis() < end) Thread.sleep(50)
        val remote = account.service.mailsIn("DRAFTS").single()
        assertEquals("Lunch" to "<p>See you at noon</p>", remote.subject to remote.body)
        assertTrue(remote.to.single().contains("bob@example.org"))
        val local = repo.getDrafts(1).single()
        // After the upload, the local draft carries the server's mail id as its uid.
        assertEquals(remote.id to DraftSyncState.SYNCED, local.uid to local.draftSyncState)
    }
}
