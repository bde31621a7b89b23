/*
 * Decides how long traffic-controlled requests must wait, keeping per-request-type state in
 * TrafficControlPreferencesWrapper. adjustWaitingIfNotInBurst raises the waiting duration by one
 * 500 ms step and decrementWaiting lowers it. Both go through adjustWaitingIfNeeded, which also
 * deducts for time passed since the next-request time and then stores a new next-request time.
 * calculateDelayForRequestType reads how far that time lies ahead, and delayRequest sleeps the
 * calling thread for it. Waiting adjustments are serialised on this instance, and the warn-mode
 * timeout is cached per account once an asynchronous remote config fetch finishes.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.MailListAndSyncConfig
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.network.interceptor.TrafficControlInterceptor.RequestType
import com.meltarix.portal.repository.SelectedStateRepository
import dagger.Lazy
import java.lang.Thread.sleep
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Class to provide information and helper methods to interact with the traffic control data saved
 * on the device.
 */
class TrafficControlProvider(
    private val trafficControlPreferencesWrapper: TrafficControlPreferencesWrapper,
    private val timeRetriever: TimeRetriever,
    private val remoteConfigsRepository: dagger.Lazy<RemoteConfigsRepository>,
    private val appMonProxy: MailAppMonProxy,
    private val selectedStateRepository: dagger.Lazy<SelectedStateRepository>,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    /**
     * Nothing here cancels this scope, so a launched config fetch runs to completion on the IO
     * dispatcher.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher)
    /**
     * Maps account uuid to warn timeout. It is concurrent because launched fetches write to it
     * from the IO dispatcher while callers read it from their own threads.
     */
    private val accountUuidWarnTimeoutMap = ConcurrentHashMap<String, Long>()

    fun getWarnModeTimeout(): Long {
        val accountUuid: String = selectedStateRepository.get().selectedAccountId.value.uuid

        // On a cache miss, DEFAULT_WARN_MODE_TIMEOUT (5000) is returned at once and a fetch is
        // started. Each call made before a fetch stores its value starts another fetch; later
        // calls get the fetched timeout.
        val warnModeTimeout: Long = accountUuidWarnTimeoutMap[accountUuid]
            ?: run {
                coroutineScope.launch {
                    val cachedRemoteConfig: MailListAndSyncConfig =
                        remoteConfigsRepository.get().getUserConfig(
                            accountUuid,
                            MailListAndSyncConfig::class
                        )

                    accountUuidWarnTimeoutMap[accountUuid] =
                        cachedRemoteConfig.trafficControlWarnTimeout
                }
                DEFAULT_WARN_MODE_TIMEOUT
            }

        return warnModeTimeout
    }

    fun getHeader() = trafficControlPreferencesWrapper.getHeader()

    fun getInternalHeader() = trafficControlPreferencesWrapper.getInternalHeader()

    fun saveNextRequestTime(requestType: RequestType, delayFromNowInMs: Long) {
        trafficControlPreferencesWrapper.saveNextRequestTimestamp(requestType, delayFromNowInMs)
    }

    /**
     * Counts the whole cooldown periods since nextRequestTime and multiplies by the 500 ms step.
     * With a 60000 ms period, 150000 ms late gives 150000 / 60000 = 2, so 1000 ms is deducted;
     * less than one period late deducts nothing.
     */
    private fun getDeductionOfDelay(nextRequestTime: Long): Long {
        return (timeRetriever.getCurrentTimeMillis() - nextRequestTime) / getRecoveryStepCooldownPeriod() * getWarnModeWaitingStep()
    }

    /**
     * Returns the new waiting time. A response that arrives before the next-request time leaves it
     * unchanged and is only logged and reported to monitoring.
     */
    fun adjustWaitingIfNotInBurst(requestType: RequestType) = adjustWaitingIfNeeded(requestType, getWarnModeWaitingStep()) {
        Timber.d("Burst trafficControl response - do nothing")
        appMonProxy.sendEvent(AppMonEvent.Monitoring(
            AppMonEvents.BURST_TRAFFIC_CONTROL_RESPONSE,
            mapOf("X-UI-TRAFFIC-HINT" to "REDUCE-REQUESTS")
        ))
    }

    /**
     * Changes waiting only once the stored next-request time has passed: new = max(0, old + step -
     * deduction). The result is saved both as the duration and as the next-request delay from now.
     * Otherwise the callback runs and the old duration is returned. Example: old 1000, step 500,
     * 70000 ms late gives 1000 + 500 - 500 = 1000.
     */
    private fun adjustWaitingIfNeeded(requestType: RequestType, stepDeltaInMs: Long, onBurstResponse: () -> Unit): Long {
        // The lock keeps the read-modify-write of both keys from interleaving between threads
        // using this instance.
        synchronized(this) {
            var currentWaitingTime = trafficControlPreferencesWrapper.getWaitingDuration(requestType)
            val nextRequestTimestamp = trafficControlPreferencesWrapper.getNextRequestTimestamp(requestType)

            if (timeRetriever.getCurrentTimeMillis() >= nextRequestTimestamp) {
                currentWaitingTime = (currentWaitingTime + stepDeltaInMs - getDeductionOfDelay(nextRequestTimestamp)).coerceAtLeast(0)
                trafficControlPreferencesWrapper.setWaitingDuration(requestType, currentWaitingTime)
                trafficControlPreferencesWrapper.saveNextRequestTimestamp(requestType, currentWaitingTime)
            } else {
                onBurstResponse()
            }

            return currentWaitingTime
        }
    }

    fun decrementWaiting(requestType: RequestType) {
        // Passes -500 as the step, so waiting falls by one step plus any deduction, floored at 0.
        // A call made before the next-request time changes nothing.
        adjustWaitingIfNeeded(requestType, -getWarnModeWaitingStep()) {}
    }

    /**
     * @return the delay in ms we must wait until we do the request with requested info
     */
    fun calculateDelayForRequestType(requestType: RequestType): Long {
        // NO_TRAFFIC_CONTROL never waits. Other types wait until their stored next-request time,
        // or 0 when it has passed or was never set.
        return if (requestType == RequestType.NO_TRAFFIC_CONTROL) {
            0L
        } else {
            (trafficControlPreferencesWrapper.getNextRequestTimestamp(requestType) - timeRetriever.getCurrentTimeMillis()).coerceAtLeast(0)
        }
    }

    /**
     * Blocks the calling thread for the whole delay, and an interrupt ends it early with only a
     * log line. A negative delay would make sleep throw IllegalArgumentException, which is not
     * caught here; calculateDelayForRequestType never returns one.
     */
    fun delayRequest(delayInMs: Long) {
        Timber.d("Delaying request by $delayInMs ms")
        try {
            sleep(delayInMs)
        } catch (exception: InterruptedException) {
            Timber.w("Sleep thread got interrupted, nothing to do...")
        }
    }

    /**
     * The wrapper clamps the duration to 0; the next-request time is left as it was.
     */
    fun setWaitingDuration(requestType: RequestType, durationInMs: Long) {
        trafficControlPreferencesWrapper.setWaitingDuration(requestType, durationInMs)
    }

    fun getBlockModeMaxRetryAfter(): Long {
        return BLACK_MODE_MAX_RETRY_AFTER
    }

    fun getRecoveryStepCooldownPeriod(): Long {
        return RECOVERY_STEP_COOLDOWN_PERIOD
    }

    fun getWarnModeWaitingStep(): Long {
        return 500
    }

    companion object {

        const val TRAFFIC_CONTROL_SHARED_PREFS: String = "TrafficControlPreferences"
        const val PREF_HEADER: String = "PREF_TRAFFIC_CONTROL_X_UI_APP_TEST_HEADER"
        const val PREF_NEXT_REQUEST_TIME: String = "PREF_NEXT_REQUEST_TIME"
        const val PREF_TRAFFIC_CONTROL_WAITING_TIME: String = "PREF_TRAFFIC_CONTROL_WAITING_TIME"
        const val PREF_TRAFFIC_CONTROL_DEBUG_MODE: String = "TrafficControlSelectedMode"
        //Internal header value for the warn debug mode
        const val WARN_DEBUG_VALUE: String = "warn"
        //Internal header value for the block debug mode
        const val BLOCK_DEBUG_VALUE: String = "block"

        /**
         * 60 * 1000 = 60000 ms, one minute, used as the divisor in getDeductionOfDelay.
         */
        private const val RECOVERY_STEP_COOLDOWN_PERIOD = (60 * 1000).toLong()
        private const val BLACK_MODE_MAX_RETRY_AFTER = (60 * 1000).toLong()
        private const val DEFAULT_WARN_MODE_TIMEOUT = 5000L
    }
}
