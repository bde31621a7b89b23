package com.meltarix.portal.mobilemessenger.library.communication

import androidx.test.core.app.ApplicationProvider
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.library.service.MessengerJobCreator
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJob
import com.meltarix.portal.mobilemessenger.library.service.PresenceOfflineJob
import com.meltarix.portal.mobilemessenger.library.service.UpdateCleanUpJob
import com.meltarix.portal.mobilemessenger.library.service.PushTokenHandlerJob
import com.meltarix.portal.mobilemessenger.library.service.PushJob
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJob
import android.net.ConnectivityManager
import androidx.work.WorkManager
import android.app.Notification
import android.app.NotificationManager
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobRunnable
import com.meltarix.portal.mobilemessenger.data.Chat
import com.evernote.android.job.JobRequest
import org.robolectric.Shadows.shadowOf
import com.meltarix.portal.mobilemessenger.library.service.AppUpdateReceiver
import com.meltarix.portal.mobilemessenger.gateway.data.Database
import android.content.Intent
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The messenger's background jobs, scheduled by the program and run as the job library runs them, over its own component. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class MessengerJobsTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    @After
    fun tearDown() {
        JobManager.instance().cancelAll()
        forgetJobManager()
        component.messengerSettings.userId = null
        component.messengerSettings.token = null
    }

    @Before
    fun setUp() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.userId = "alice@localhost"
        component.messengerSettings.token = "secret"
        forgetJobManager()
        JobManager.create(app).addJobCreator(MessengerJobCreator()) // as MessengerModule.onCreate registers it
    }

    @Test
    fun deliveryReceiptQueuedInTheOutboxGoesOutOverXmppWhenTheJobRuns() {

        // A message bob sent that reached this device while its receipt could not go out yet
        val id = "outbox-${System.currentTimeMillis()}"
        component.messageDataManager.storeMessage("bob@localhost", ChatMessage().apply {
            messageId = id; from = "bob@localhost"; to = "alice@localhost"; message = "Hi"; serverTime = 1000
            type = ChatMessage.Type.TEXT; chatType = ChatMessage.ChatType.USER; state = ChatMessage.State.DELIVERED
        })
        val bob = bobOnline("outbox")
        val received = CountDownLatch(1)
        DeliveryReceiptManager.getInstanceFor(bob.connection).addReceiptReceivedListener { _, _, receiptId, _ ->
            if (receiptId == id) received.countDown()
        }

        // A screen holds the connection and is logged in; the job runs beside it
        val screen = screenLoggedIn()

        OutboxProcessorJob.schedule()
        assertEquals(Job.Result.SUCCESS, runScheduled(OutboxProcessorJob.TAG))

        assertTrue(received.await(60, TimeUnit.SECONDS))
        assertEquals(ChatMessage.State.DELIVERY_ACKNOWLEDGED, component.messageDataManager.loadMessages(
            component.chatDataManager.loadChat("bob@localhost")!!.id).single().state)
        bob.logout()
        screen.unbind()
    }

    @Test
    fun presenceOfflineJobConnectsInTheBackgroundAndWaitsWhileTheAppIsOnline() {
        // Scheduled when the app goes to the background; with no connection held it signs in at the server
        // (SUCCESS only once the connection reached CONNECTED) and lets go again
        component.appStatePresenceManager.get().appIsBackground()
        assertEquals(Job.Result.SUCCESS, runScheduled(PresenceOfflineJob.TAG))

        // While a screen keeps the app online the job is put off
        val screen = screenLoggedIn()
        component.appStatePresenceManager.get().appIsBackground()
        assertEquals(Job.Result.RESCHEDULE, runScheduled(PresenceOfflineJob.TAG))
        screen.unbind()
    }

    @Test
    fun appUpdateRunsTheCleanUpThatMarksTheContactsForANewSync() {
        Database(app).writableDatabase.execSQL("INSERT INTO USER_DETAILS (RAW_CONTACT_ID, PHONE_NUMBER, SENT_TO_SERVER) VALUES ('7', '+4915112345678', 1)")
        component.messengerSettings.isContactsSyncRequired = false

        // The system hands the update to the receiver the manifest declares (other modules' receivers are not set up here)
        val update = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
        assertTrue(app.packageManager.queryBroadcastReceivers(update, 0).any { it.activityInfo.name == AppUpdateReceiver::class.java.name })
        AppUpdateReceiver().onReceive(app, update)
        assertEquals(Job.Result.SUCCESS, runScheduled(UpdateCleanUpJob.TAG))

        assertTrue(component.messengerSettings.isContactsSyncRequired)
        Database(app).readableDatabase.rawQuery("SELECT SENT_TO_SERVER FROM USER_DETAILS", null).use {
            assertTrue(it.moveToFirst()); assertEquals(0, it.getInt(0))
        }
    }

    @Test
    fun pushTokenJobRetriesWhileTheServerRefusesTheTokenAndGivesUpWithoutAnAccount() {
        // prosody has no push registration service: the refused send is retried
        PushTokenHandlerJob.scheduleRun("token-1")
        assertEquals(Job.Result.RESCHEDULE, runScheduled(PushTokenHandlerJob.TAG))

        component.messengerSettings.userId = null
        component.messengerSettings.token = null
        JobManager.instance().cancelAllForTag(PushTokenHandlerJob.TAG) // the retry, so that the new request is the one run
        PushTokenHandlerJob.scheduleRun("token-2")
        assertEquals(Job.Result.FAILURE, runScheduled(PushTokenHandlerJob.TAG))
    }

    @Test
    fun pushOfANewMessageIsAnnouncedSignsInAndLeavesANetworkRetryWhenTheLookupGoesUnanswered() {
        // The host hands the push to the module, which handles it at once in the background: it announces the message,
        // signs in and looks it up in the server's archive; prosody lacks the archive look-up of the app's own
        // server, so after its timeout a retry waits for the network, with the payload, marked as announced
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        component.chatDataManager.loadChat("bob@localhost", Chat.TYPE_USER, true) // an earlier conversation with bob
        val signedIn = loggedIn(component.protocolProvider.get())
        MessengerModule.INSTANCE.push.handlePushMessage(Intent().putExtra("messageId", "a-1").putExtra("fromJID", "bob@localhost"))
        waitFor { notifications.allNotifications.singleOrNull() }
        assertTrue(signedIn.await(60, TimeUnit.SECONDS))
        val retry = waitFor { scheduled(PushJob.WITH_NETWORK_TAG) }
        assertEquals(JobRequest.NetworkType.CONNECTED, retry.requiredNetworkType())
        assertEquals("a-1", retry.transientExtras.getString("messageId"))
        assertTrue(retry.transientExtras.getBoolean("NOTIFICATION_SILENT"))

        // Run while the network is gone again, the retry asks to be rescheduled, and announces nothing twice
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(Job.Result.RESCHEDULE, runScheduled(PushJob.WITH_NETWORK_TAG))
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun notificationsOfAMessageGivenUpAfterItsLastRetryAndOfAContactsSignUpNameTheContact() {
        Database(app).writableDatabase.apply {
            execSQL("INSERT INTO USERS (RAW_CONTACT_ID, NAME) VALUES (?, ?)", arrayOf("8", "Bob Baker"))
            execSQL("INSERT INTO USER_DETAILS (RAW_CONTACT_ID, PHONE_NUMBER, JID, SENT_TO_SERVER) VALUES (?, ?, ?, 1)", arrayOf("8", "+4915187654321", "bob@localhost"))
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun shown() = notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }.toSet()
        // alice's message to bob, still in the outbox long after it was written, at the last of the job's retries
        component.messageDataManager.storeMessage("bob@localhost", ChatMessage().apply {
            messageId = "retry-${System.currentTimeMillis()}"; from = "alice@localhost"; to = "bob@localhost"; message = "Hi"; time = 1000
            type = ChatMessage.Type.TEXT; chatType = ChatMessage.ChatType.USER; state = ChatMessage.State.RETRY
        })
        OutboxProcessorJob.scheduleNoNetworkRequired(OutboxProcessorJobRunnable.MAX_RETRY)
        assertEquals(Job.Result.SUCCESS, runScheduled(OutboxProcessorJob.NO_NETWORK_TAG))
        assertEquals(setOf("A message to Bob Baker could not be sent."), shown())

        // bob's sign-up, pushed while offline (the contact sync that would follow waits for the network)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        MessengerModule.INSTANCE.push.handlePushMessage(Intent().putExtra("announceJuId", "bob@localhost").putExtra("announcePhone", "+4915187654321"))
        waitFor { scheduled(PushJob.WITH_NETWORK_TAG) }
        assertEquals(setOf("A message to Bob Baker could not be sent.", "Bob Baker now uses the messenger."), shown())
    }

    @Test
    fun oneTimeRealEmotionSyncLeavesTheDailySyncScheduled() {
        // The module schedules the daily sync as it starts; the chat list asks for one run at once on top of it
        RealEmotionSyncJob.schedulePeriodicRun()
        waitFor { JobManager.instance().getAllJobRequestsForTag(RealEmotionSyncJob.TAG).singleOrNull { it.isPeriodic } }
        RealEmotionSyncJob.scheduleRun()
        waitFor { JobManager.instance().getAllJobRequestsForTag(RealEmotionSyncJob.TAG).singleOrNull { !it.isPeriodic } }
        assertTrue(JobManager.instance().getAllJobRequestsForTag(RealEmotionSyncJob.TAG).any { it.isPeriodic })
    }

    /** The request scheduled under the tag. The job library's look-up drops a transient request that its platform (here
     *  WorkManager) doesn't list as pending: looked up while the library schedules nothing, with WorkManager's finished
     *  work pruned (WorkManager outlives a test, and other tests' work there has the same job ids). */
    private fun scheduled(tag: String) = JobManager.instance().let { manager ->
        synchronized(manager) {
            if (WorkManager.isInitialized()) WorkManager.getInstance(app).pruneWork().result.get()
            manager.getAllJobRequestsForTag(tag).singleOrNull()
        }
    }

    /** Runs the job scheduled under the tag as the platform's job service does. */
    private fun runScheduled(tag: String): Job.Result {
        val request = waitFor { scheduled(tag) }
        val platform = JobProxy.Common(app, JobCat("test"), request.jobId)
        val pending = platform.getPendingRequest(true, true)
        platform.markStarting(pending)
        return platform.executeJobRequest(pending, null)
    }

    private fun screenLoggedIn() = ServiceBinder.getInstance(object : ServerCommunication.ServerListener {
        override fun loggedOut() = Unit
        override fun startedLogin() = Unit
        override fun loggedIn() = Unit
        override fun serviceUnBound() = Unit
        override fun serviceBound() = Unit
        override fun permanentlyLoggedOut() = Unit
    }, "screen").also { screen ->
        screen.establishServerConnection()
        waitFor<Boolean> { screen.isLoggedIn.takeIf { it } }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }
}
