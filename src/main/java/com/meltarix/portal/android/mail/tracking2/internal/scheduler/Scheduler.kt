package com.meltarix.portal.android.mail.tracking2.internal.scheduler

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.internal.sender.Sender
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import dagger.Lazy
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.time.delay

@Suppress("LongParameterList")
internal class Scheduler(
    private val sender: Sender,
    private val eventStorage: Lazy<EventStorage>,
    private val moduleAdapter: Tracking2ModuleAdapter,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val timeProvider: TimeProvider,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    @VisibleForTesting
    internal var cooldownTimeMillis: Long = 0

    private val coroutineScope = CoroutineScope(dispatcher)
    private val mutex = Mutex()
    private val timerFlow: Flow<Unit> = remoteConfigsRepository.getAppConfigFlow(Tracking2Config::class)
        .map { it.sendIntervalInSeconds.toDuration(DurationUnit.SECONDS) }
        .timerFlow(moduleAdapter, timeProvider)

    init {
        coroutineScope.launch {
            // When no tracking time is stored yet, stamping the current time makes the first timer
            // tick wait a full interval from now; a stored time is kept so the interval spans
            // restarts.
            if (moduleAdapter.getLastTrackingTime() <= 0L) {
                moduleAdapter.saveLastTrackingTime(timeProvider.currentTimeMillis)
            }
            timerFlow.collect {
                // Stops the loop before touching storage once stopTimer has cancelled the scope.
                ensureActive()
                // Every account with stored events is sent with forceSend, one after another, each
                // taking the mutex in turn.
                eventStorage.get().getAccountsWithEvents().forEach { notify(it, forceSend = true) }
            }
        }
    }

    /**
     * Informs the scheduler that new events are available and is used to trigger an asynchronous sending of events.
     * Offers no guarantee that the data will be sent immediately or even at all.
     *
     * @param forceSend Send data no matter what.
     * @param accountUuid uuid of account for which event sending is requested
     */
    suspend fun notify(
        accountUuid: String,
        forceSend: Boolean = false,
    ) {
        // Serializes sends and the read and write of cooldownTimeMillis between the timer
        // coroutine and outside callers.
        mutex.lock()
        try {
            // A forced send ignores the cooldown, so the periodic timer still uploads for every
            // account even while notify calls are blocked.
            if (timeProvider.currentTimeMillis >= cooldownTimeMillis || forceSend) {
                // A successful send clears the cooldown so the next notify may send right away.
                cooldownTimeMillis = if (sender.send(accountUuid, forceSend)) {
                    0L
                } else {
                    // In case of a failed request we block any notify() calls for a certain time to cool down the server.
                    // This notification algorithm might eventually lead to the following:
                    // Sender should send data for accounts A and B. Because of A notify is blocked and data will not be
                    // sent for B. That would be a problem since the data would only be sent when the upload interval is
                    // reached.
                    // To mitigate this problem the cooldown is limited. This ensures that we send the data for B shortly
                    // after the cooldown for A is expired.
                    val configs = remoteConfigsRepository.getAppConfig(Tracking2Config::class)
                    // Example: a send interval of 300 s is 300000 ms, capped to 10000 ms, so the
                    // cooldown ends 10 s after the failure.
                    timeProvider.currentTimeMillis +
                        configs.sendIntervalInSeconds
                            .toDuration(DurationUnit.SECONDS)
                            .inWholeMilliseconds
                            .coerceAtMost(COOLDOWN_INTERVAL_MILLISECONDS)
                }
            }
        } finally {
            // Unlocked in finally so a thrown send or config read cannot leave later notify calls
            // suspended forever.
            mutex.unlock()
        }
    }

    fun stopTimer() {
        // Cancels the timer collection; the scope cannot be restarted, so this Scheduler never
        // ticks again.
        coroutineScope.cancel()
    }

    companion object {

        // Limits the cooldown time between retries after a failed upload.
        private const val COOLDOWN_INTERVAL_MILLISECONDS: Long = 10_000 // 10 sec

        /**
         * Returns a [Flow] that emits [Unit] every time the send interval emitted by the receiver flow has elapsed
         * since the last tracking time stored by the [moduleAdapter].
         *
         * If a new value is emitted by the receiver flow, the timer is reset and the cycle of measuring the time for
         * delay starts from the beginning.
         *
         * **NOTE:** please see [kotlinx.coroutines.flow.transformLatest] for more information.
         *
         * @receiver a flow that returns the send interval [Duration]
         * @param moduleAdapter adapter that stores the last tracking time
         * @param timeProvider provider for the current time
         *
         * @return a [Flow] that produces a [Unit] result
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        internal fun Flow<Duration>.timerFlow(
            moduleAdapter: Tracking2ModuleAdapter,
            timeProvider: TimeProvider,
        ): Flow<Unit> =
            distinctUntilChanged().transformLatest { sendInterval ->
                while (true) {
                    // Wait for the rest of the interval since the last tracking time
                    val systemTime = timeProvider.currentTimeMillis
                    val lastEventTime = moduleAdapter.getLastTrackingTime()
                    // Remaining wait is the interval minus the time already elapsed since the last
                    // tracking time, never negative. Example: interval 60 s, last run 45 s ago
                    // gives 15 s; last run 90 s ago gives 0, so it fires at once.
                    val delayTime = maxOf(sendInterval.inWholeMilliseconds - (systemTime - lastEventTime), 0L)
                    delay(java.time.Duration.ofMillis(delayTime))
                    emit(Unit)
                    // The time is stored after emit returns, so the next wait counts from the end
                    // of this send pass. It is persisted through the adapter, so the next cycle
                    // resumes from this value.
                    moduleAdapter.saveLastTrackingTime(timeProvider.currentTimeMillis)
                }
            }
    }
}
