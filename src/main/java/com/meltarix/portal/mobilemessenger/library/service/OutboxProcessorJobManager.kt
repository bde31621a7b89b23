/*
 * Turns calls to checkAndSchedule into at most one outbox check per minute, run on the io
 * scheduler. Each check counts the current user's outgoing messages that are still sending and
 * schedules OutboxProcessorJob only when that count is above zero. A single relay subscription
 * carries the signals. It is created lazily by subscribe, which checkAndSchedule calls first, and
 * cleared by unsubscribe.
 */
package com.meltarix.portal.mobilemessenger.library.service

import com.jakewharton.rxrelay.BehaviorRelay
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.BackpressureOverflow
import rx.Subscription
import rx.schedulers.Schedulers

@Singleton
class OutboxProcessorJobManager @Inject constructor(val userIdSource: MessengerSettings,
                                                    val messageDataManager: MessageDataManager) {

    /**
     * As a BehaviorRelay it keeps the last signal, so a fresh subscription after unsubscribe gets
     * it replayed at once.
     */
    private var relay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private var subscribe: Subscription? = null

    fun subscribe() {
        if (subscribe == null) {
            // Backpressure keeps one pending signal and drops older ones. throttleFirst passes a
            // signal, then ignores others for a minute: calls at 0s, 10s and 70s run checks at 0s
            // and 70s.
            subscribe = relay
                    .onBackpressureBuffer(1, {}, BackpressureOverflow.ON_OVERFLOW_DROP_OLDEST)
                    .observeOn(Schedulers.io(), 1)
                    .throttleFirst(1, TimeUnit.MINUTES)
                    .doOnNext {
                        // Failures are caught here so that an error doesn't end the stream and
                        // stop later checks.
                        try {
                            if (messageDataManager.countOfSendingOutgoingMessages(userIdSource.userId) > 0) {
                                OutboxProcessorJob.schedule()
                                LogUtils.breadcrumb(null, null, null, "OutboxProcessorJob scheduled", "send message", null)
                            }
                        } catch (e: Exception) {
                            LogUtils.e(LOG_TAG, "Failed to schedule OutboxProcessorJob", e)
                        }
                    }
                    .subscribe({ LogUtils.v(LOG_TAG, "OutboxProcessorJob scheduled successful") }, { LogUtils.e(LOG_TAG, "Failed to schedule OutboxProcessorJob", it) })
        }
    }

    fun unsubscribe() {
        subscribe?.unsubscribe()
        // Clearing the field lets a later subscribe build a new chain.
        subscribe = null
    }

    /**
     * Check if [OutboxProcessorJob] needs to be scheduled, and schedules it if necessary.
     */
    fun checkAndSchedule() {
        subscribe()
        relay.call(true)
    }

    companion object {
        private const val LOG_TAG = "OutboxProcessorJobManager"
    }
}
