/*
 * Turns tracking events into per-account stored payloads, gated by a remote config flag. track
 * reads the config, resolves a screen view id, gets a payload builder from the provider, fills it
 * with the event data, lets every enricher add to the same builder, then hands the built payload
 * to storage. fork returns a collector that shares the enrichers, storage and config repository
 * but has its own new ScreenViewTracker and the default payload builder provider. flush and
 * getEventsPerAccount only delegate to storage.
 */
package com.meltarix.portal.android.mail.tracking2.internal.collector

import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.PayloadBuilderProvider
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.event.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking2.event.TechnicalEvent
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.internal.ScreenViewTracker
import com.meltarix.portal.android.mail.tracking2.internal.builder.DefaultPayloadBuilderProvider
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Implementation of [Collector].
 */
@SuppressWarnings(
    "TooGenericExceptionCaught",
)
internal class EventCollector(
    private val screenViewTracker: ScreenViewTracker,
    private val enricherSet: Set<@JvmSuppressWildcards PayloadEnricher>,
    private val storage: Storage,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val payloadBuilderProvider: PayloadBuilderProvider = DefaultPayloadBuilderProvider(),
) : Collector {

    override suspend fun track(accountUuid: String, event: TrackingEvent) {
        val appConfig = remoteConfigsRepository.getAppConfig(Tracking2Config::class)

        // When tracking is off, the event is dropped before any screen view id is requested, so
        // the tracker is not touched.
        if (!appConfig.isTracking2Enabled) {
            return
        }

        // getScreenViewId can throw IllegalStateException for non-screen-view events. In that case
        // the error is logged and the event is dropped without being stored.
        val screenViewId = try {
            getScreenViewId(event)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            return
        }

        val builder = payloadBuilderProvider.getBuilder(event, screenViewId)
        builder.set(event.eventData)

        // All enrichers write into the one builder after the event data has been set, in the Set's
        // iteration order. A later enricher can therefore overwrite values set by an earlier one.
        enricherSet.forEach { enricher ->
            enricher.enrich(accountUuid, event, builder)
        }

        val payload = builder.build()
        storage.store(accountUuid, payload)
    }

    override fun fork(): EventCollector = EventCollector(
        screenViewTracker = ScreenViewTracker(),
        enricherSet = enricherSet,
        storage = storage,
        remoteConfigsRepository = remoteConfigsRepository,
    )

    override suspend fun flush(accountUuid: String) {
        storage.flush(accountUuid)
    }

    override fun getEventsPerAccount(): Flow<Map<String, List<TrackingEventEntity>>> {
        return storage.getEventsPerAccount()
    }

    /**
     * A ScreenViewEvent takes the dummy id if it is a dummy screen, and otherwise asks for an id
     * with startNew = true. A TechnicalEvent asks with startNew = false and falls back to the
     * dummy id on IllegalStateException. Any other event asks with startNew = false and lets the
     * exception reach track.
     */
    private fun getScreenViewId(event: TrackingEvent): String {
        return if (event is ScreenViewEvent) {
            if (event.isDummyScreen) {
                screenViewTracker.getDummyScreenViewId()
            } else {
                screenViewTracker.getScreenViewId(startNew = true)
            }
        } else if (event is TechnicalEvent) {
            // Technical events fall back to the dummy screen view when no screen view id is available.
            try {
                screenViewTracker.getScreenViewId(startNew = false)
            } catch (e: IllegalStateException) {
                screenViewTracker.getDummyScreenViewId()
            }
        } else {
            screenViewTracker.getScreenViewId(startNew = false)
        }
    }
}
