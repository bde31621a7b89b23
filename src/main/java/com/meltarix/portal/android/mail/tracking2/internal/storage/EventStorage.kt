/*
 * Stores tracking payloads as database rows tagged with an account, and exposes them to a
 * scheduler that reads batches and deletes them. Each store or flush first prunes the table using
 * remotely configured age and count limits, then notifies the scheduler for that account. Readers
 * get either a live grouping per account or one-shot batch queries.
 */
package com.meltarix.portal.android.mail.tracking2.internal.storage

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.internal.mapper.toCompactString
import com.meltarix.portal.android.mail.tracking2.internal.mapper.toDto
import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import dagger.Lazy
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Dagger's Lazy defers creating the scheduler until the first notification calls get().
 */
internal open class EventStorage(
    private val dao: TrackingDao,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val timeProvider: TimeProvider,
    private val scheduler: Lazy<Scheduler>,
) : Storage {

    override suspend fun store(accountUuid: String, payload: Payload) {
        val encodedPayload = getEncodedPayload(payload)
        // The row's creation time is the client timestamp from the payload, not the insert time,
        // so age-based pruning counts from that timestamp.
        val eventCreatedAt = getEventCreatedAt(payload)
        val trackingEvent = TrackingEventEntity(
            createdAt = eventCreatedAt,
            payload = encodedPayload,
            accountUuid = accountUuid,
        )
        dao.insert(trackingEvent)

        val config = remoteConfigsRepository.getAppConfig(Tracking2Config::class)
        // The config flag only changes the log line; the stored row is the same either way.
        if (config.isLogcatCompactFormatEnabled) {
            Timber.i("Tracking2: %s", buildCompactPayload(payload, accountUuid))
        } else {
            Timber.i("Tracking2: Store event into database for account $accountUuid: $encodedPayload")
        }

        // Pruning runs after the insert, so the row just written is already in the table when the
        // limits are applied.
        cleanUpExpiredEvents()
        scheduler.get().notify(accountUuid)
    }

    override suspend fun flush(accountUuid: String) {
        cleanUpExpiredEvents()
        // Passing true is the only difference from the notification sent by store.
        scheduler.get().notify(accountUuid, true)
    }

    override fun getEventsPerAccount(): Flow<Map<String, List<TrackingEventEntity>>> {
        return dao.getAllTrackingEventsFlow().map { events ->
            events.groupByTo(mutableMapOf()) { event -> event.accountUuid.orEmpty() }
        }
    }

    suspend fun getTrackingEventsBatch(accountUuid: String, limit: Int): List<TrackingEventEntity> {
        return dao.getTrackingEvents(accountUuid, limit)
    }

    suspend fun getAccountsWithEvents(): List<String> {
        return dao.getAccountsWithEvents()
    }

    suspend fun deleteEvents(events: List<TrackingEventEntity>) {
        dao.delete(events)
    }

    private suspend fun cleanUpExpiredEvents() {
        // first() takes the config flow's current value once instead of keeping a subscription
        // open.
        val trackingConfig = remoteConfigsRepository.getAppConfigFlow(Tracking2Config::class).first()
        val expireThreshold = trackingConfig.expireThresholdInMinutes.minutes
        // The cutoff is in epoch milliseconds. With a 60-minute threshold and a current time of
        // 10,000,000 ms, it is 10,000,000 − 3,600,000 = 6,400,000.
        val expireThresholdCalendar = timeProvider.currentTimeMillis - expireThreshold.inWholeMilliseconds
        val maxEventsCountToStore = trackingConfig.maxEventsCountToStore
        dao.cleanUp(maxEventsCountToStore, expireThresholdCalendar)
    }

    @VisibleForTesting
    fun getEventCreatedAt(payload: Payload): Long {
        return payload.eventPayloadData.appEventData.clientEventData.clientTimestamp
    }

    fun getEncodedPayload(payload: Payload): String {
        return payload.toDto()
    }

    private fun buildCompactPayload(payload: Payload, accountUuid: String? = null): String {
        return payload.toCompactString(accountUuid)
    }
}
