/*
 * Calls tryToShowNotificationAndDoWork on a minimal CoroutineWorker whose foreground info carries
 * notification id 7. It passes a NotificationManagerCaller that records calls and a work block
 * that throws IOException. The expected record is a notify, then a cancel, both with tag "poll"
 * and id 7. The WorkerParameters are built by hand, and their task executor and the two updater
 * lambdas throw NotImplementedError if they are ever called.
 */
package com.meltarix.portal.android.lib

import android.Manifest
import android.app.Application
import android.app.Notification
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** On API 31+ the worker's notification is posted by hand, and a failing work takes it away again. */
    @Test
    fun failedWorkCancelsItsNotification() = runBlocking {
        // Grants POST_NOTIFICATIONS to the Robolectric application so the notification path is
        // allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val calls = mutableListOf<String>()
        val caller = object : NotificationManagerCaller {
            // Each call is recorded as "verb tag id", so the assertion also checks tag and id.
            override fun notify(tag: String?, id: Int, notification: Notification) { calls += "notify $tag $id" }
            override fun cancel(tag: String?, id: Int) { calls += "cancel $tag $id" }
        }
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
            Dispatchers.Default, object : TaskExecutor {
                override fun getMainThreadExecutor() = TODO()
                override fun getSerialTaskExecutor() = TODO()
            }, object : WorkerFactory() {
                override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: WorkerParameters) = null
            }, { _, _, _ -> TODO() }, { _, _, _ -> TODO() }
        )
        val worker = object : CoroutineWorker(app, params) {
            override suspend fun doWork() = Result.success()
            // The id 7 here is the one the recorded notify and cancel calls are expected to carry.
            override suspend fun getForegroundInfo() = ForegroundInfo(7, Notification())
        }

        // runCatching absorbs whatever the call throws after the failed work, so only the recorded
        // calls are asserted.
        runCatching { worker.tryToShowNotificationAndDoWork("poll", caller, 0) { throw IOException("no connection") } }

        // Order matters: the notification is posted first and then cancelled after the failure,
        // with the same tag and id.
        assertEquals(listOf("notify poll 7", "cancel poll 7"), calls)
    }
}
