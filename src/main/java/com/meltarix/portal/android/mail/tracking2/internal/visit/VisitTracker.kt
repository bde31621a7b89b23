/*
 * Hands out a visit id that stays the same while calls keep arriving within a remotely configured
 * interval, and is replaced by a random UUID once the gap since the last event exceeds it.
 * getVisitId reads the current visit, chooses to reuse or renew it, then records the current time
 * as the last event and persists it. The visit lives in Preferences DataStore and in the in-memory
 * currentVisitData. Once a read or write has set that field, later reads skip the DataStore.
 */
package com.meltarix.portal.android.mail.tracking2.internal.visit

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.Tracking2Scope
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.firstOrNull

@Tracking2Scope
internal class VisitTracker(
    private val context: Context,
    private val timeProvider: TimeProvider,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) : VisitIdProvider {
    private var currentVisitData: VisitData? = null

    private suspend fun getVisitInterval(): Duration {
        val config = remoteConfigsRepository.getAppConfig(Tracking2Config::class)
        return config.visitIntervalInSeconds.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Checks the time elapsed since the last known visitId to determine whether the old one is expired.
     * If it is expired (time elapsed > visit interval), generates a new visitId, otherwise, it reuses the old one.
     *
     * @return the current visitId
     */
    override suspend fun getVisitId(): String {
        val storedData: VisitData? = getStoredVisitData()
        val now: Long = timeProvider.currentTimeMillis
        val data: VisitData =
            if (storedData == null || getVisitInterval().inWholeMilliseconds < now - storedData.lastEvent) {
                createNewVisitData(now)
            } else {
                storedData
            }
        // A new visit is already saved with now, so this write only happens when a reused visit's
        // timestamp changes.
        if (data.lastEvent != now) {
            data.lastEvent = now
            setStoredVisitData(data)
        }
        return data.visitId
    }

    private suspend fun createNewVisitData(timeStamp: Long): VisitData {
        return VisitData(
            visitId = UUID.randomUUID().toString(),
            lastEvent = timeStamp
        ).also { setStoredVisitData(it) }
    }

    /**
     * A read returns null unless both keys exist, and the caller then starts a new visit.
     */
    private suspend fun getStoredVisitData(): VisitData? = currentVisitData ?: with(context.dataStore) {
        val preferences: Preferences? = data.firstOrNull()
        if (preferences != null && preferences.contains(VISIT_ID) && preferences.contains(LAST_EVENT)) {
            val visitId = preferences[VISIT_ID]!!
            val lastEvent = preferences[LAST_EVENT]!!
            VisitData(visitId = visitId, lastEvent = lastEvent).also { currentVisitData = it }
        } else {
            null
        }
    }

    /**
     * Sets the cache before the DataStore edit so that memory and disk hold the same visit.
     */
    private suspend fun setStoredVisitData(visitData: VisitData) {
        currentVisitData = visitData
        context.dataStore.edit { preferences ->
            preferences[VISIT_ID] = visitData.visitId
            preferences[LAST_EVENT] = visitData.lastEvent
        }
    }

    /**
     * lastEvent is var because getVisitId updates it in place, which also changes the cached
     * instance.
     */
    data class VisitData(
        val visitId: String,
        var lastEvent: Long
    )
}
