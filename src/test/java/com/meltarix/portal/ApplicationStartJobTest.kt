/*
 * Starts the GmxMailApplication under Robolectric and checks what its start leaves behind. It
 * checks that the application component holds the same preferences as the app, that the Room mail
 * database is open and can answer a query on the mail table, that six worker classes are in
 * WorkManager, and that two notification channels exist. The workers and channels appear from
 * background threads, so one loop polls for both, idling the main looper between checks. After at
 * most 60 s the assertions name whatever is still missing.
 */
package com.meltarix.portal

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker
import com.meltarix.portal.android.mail.tracking.worker.SendTrackingEventsWorker
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.notifications.NotificationChannelManager
import com.meltarix.portal.pcl.RequestPCLWorker
import com.meltarix.portal.worker.CleanMailDatabaseWorker
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker
import com.meltarix.portal.worker.RetryOperationsWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The manifest's Application starts as Android starts it: its Dagger graph is built and injected, the mail database is
 * open, its periodic and one-time workers are in WorkManager, and its notification channels exist.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class ApplicationStartJobTest {
    @Test
    fun applicationStartBuildsGraphOpensDatabaseEnqueuesWorkersAndMakesChannels() {
        // The cast holds because the @Config annotation makes Robolectric build this Application
        // class.
        val app = ApplicationProvider.getApplicationContext<Application>() as GmxMailApplication

        val component = ComponentProvider.getApplicationComponent()
        assertNotNull(app.modulesManager)
        // Identity check: the graph hands out the very preferences object the app holds.
        assertTrue(component.getPreferences() === app.preferences)

        val db = DatabaseModule.getRoomDatabaseComponent().mailDatabase
        // Counting the mail table shows the schema was created; the cursor is closed by use.
        db.openHelper.readableDatabase.query("SELECT count(*) FROM mail").use { assertTrue(it.moveToFirst()) }
        assertTrue(db.isOpen)

        // WorkManager tags each request with its worker's class name, so class names are compared
        // against the tags.
        val expected = listOf(
            RequestPCLWorker::class, CleanMailDatabaseWorker::class, RetryOperationsWorker::class,
            DownloadOnboardingWizardConfigWorker::class, SendTrackingEventsWorker::class, DraftSyncWorker::class,
        ).map { it.java.name }
        // DraftSyncWorker's enqueuer and the channels run on background threads: polled for at most 60 s
        fun enqueued() = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()
            .flatMap { it.tags }.toSet()
        val notifications = app.getSystemService(NotificationManager::class.java)
        val channels = listOf(NotificationChannelManager.MISC_NOTIFICATION_CHANNEL_ID, NotificationChannelManager.NEWS_NOTIFICATION_CHANNEL_ID)
        // The loop ends once every worker and both channels are present, or when the deadline
        // passes.
        val end = System.currentTimeMillis() + 60_000
        while ((!enqueued().containsAll(expected) || channels.any { notifications.getNotificationChannel(it) == null }) &&
            System.currentTimeMillis() < end) {
            // Runs what was posted to the main looper; the sleep gives the background threads time
            // to work.
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // The message lists the worker names not yet enqueued.
        assertTrue("missing workers: ${expected - enqueued()}", enqueued().containsAll(expected))
        // Comparing the list with its present entries shows which channel is missing.
        assertEquals(channels, channels.filter { notifications.getNotificationChannel(it) != null })
    }
}
