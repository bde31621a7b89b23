package com.meltarix.portal.android.mail.tracking2

import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * The Collector is responsible for persisting or removing the tracking events until these are send to the backend.
 *
 */
interface Collector {

    /**
     * Forks this [Collector].
     *
     * @return new [Collector]
     */
    fun fork(): Collector

    /**
     * Track the event.
     *
     * @param accountUuid the uuid of the current account represented as [String]
     * @param event the event to be tracked
     */
    suspend fun track(accountUuid: String, event: TrackingEvent)

    /**
     * Returns all persisted [TrackingEventEntity]s.
     * The data are grouped by accountUuid.
     */
    fun getEventsPerAccount(): Flow<Map<String, List<TrackingEventEntity>>>

    /**
     * Flush the tracking data of the given account.
     *
     */
    suspend fun flush(accountUuid: String)
}
