package com.meltarix.portal.android.mail.tracking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.util.combineLabels
import com.meltarix.portal.android.mail.tracking.util.track
import com.meltarix.portal.android.mail.tracking.worker.SendTrackingEventsWorker
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingEventsTest {
    /**
     * Events handed to the collector's track, in arrival order.
     */
    private val tracked = LinkedBlockingQueue<TrackingEvent>()
    /**
     * Account uuids passed to the collector's flush.
     */
    private val flushed = LinkedBlockingQueue<String>()

    private val adapter = object : TrackingModuleAdapter {
        override val isInstrumentationTest = false
        override suspend fun getLastUsedAccountInfo() = TODO()
        override suspend fun getCurrentAccountInfo() = TODO()
        override suspend fun getDefaultTrackingAccountInfo() = TODO()
        override suspend fun getTrackingAccountInfo(accountUuid: String) = TODO()
        @Deprecated("")
        override suspend fun getTrackingAccountInfo(accountId: Long) = TODO()
        override fun getAppInfo() = TODO()
        override suspend fun constructIndexPixelParametersLabel(accountInfo: com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo, deviceInfo: com.meltarix.portal.android.mail.tracking.data.TrackingDeviceInfo) = TODO()
        override fun submitHandledCrash(throwable: Throwable, description: String) = Unit
        override val tracking2Collector = object : Collector {
            // fork returns the same collector, so forked collectors record into the same queues.
            override fun fork() = this
            override suspend fun track(accountUuid: String, event: TrackingEvent) { tracked.add(event) }
            // Lists one account with an empty event list; the worker test expects that account to
            // be flushed even so.
            override fun getEventsPerAccount() = flowOf(mapOf("uuid-1" to emptyList<TrackingEventEntity>()))
            override suspend fun flush(accountUuid: String) { flushed.add(accountUuid) }
        }
        override suspend fun getTracking2ValidationEnabled() = false
        override val isGooglePlayServiceMissing = false
        override fun getDeviceInfo() = TODO()
        // Returns the parameters unchanged.
        override fun enrichTrustedMailTrackingParameters(folderType: com.meltarix.portal.android.mail.types.FolderType, accountId: Long, parameters: String) = parameters
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun init() = TrackingModule.init(context, adapter, "agof")

    @Test
    fun trackedSectionReachesTheTracking2Collector() {
        // The LockScreen event arrives with contentName "lockscreen"; poll returns null after 60
        // s, which fails the assertion.
        TrackingModule.getTrackingComponent().tracker.track(TrackerSection(tracking2Event = Tracking2Event.Mail.LockScreen))
        assertEquals("lockscreen", tracked.poll(60, TimeUnit.SECONDS)?.eventData?.contentName)
    }

    @Test
    fun workerFlushesTheQueuedEventsOfEachAccount() = runBlocking {
        // Neither executor is used by doWork here; both throw if called.
        val taskExecutor = object : TaskExecutor {
            override fun getMainThreadExecutor() = TODO()
            override fun getSerialTaskExecutor() = TODO()
        }
        val factory = object : WorkerFactory() {
            // Returning null means the factory creates no worker; the test builds the worker
            // itself.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
        }
        // A random id, empty input, no tags, attempt 0, Runnable::run as executor so tasks run on
        // the calling thread, and Dispatchers.Default; the trailing callbacks throw if invoked.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
            Dispatchers.Default, taskExecutor, factory, { _, _, _ -> TODO() }, { _, _, _ -> TODO() }
        )
        // doWork is called directly, without WorkManager, and must report success.
        assertEquals(ListenableWorker.Result.success(), SendTrackingEventsWorker(context, params).doWork())
        // The only account listed, "uuid-1", is flushed.
        assertEquals("uuid-1", flushed.poll(60, TimeUnit.SECONDS))
    }

    @Test
    fun labelsNotOfTheFormKeyValueAreDropped() {
        // "bad" has no "=" and is dropped; the rest keep their order, joined by "&".
        assertEquals("view=list&b=2", listOf("view=list", "bad", "b=2").combineLabels())
        // "x=" is dropped as well, so nothing is left and the result is null rather than an empty
        // string.
        assertNull(arrayOf("bad", "x=").combineLabels())
    }
}
