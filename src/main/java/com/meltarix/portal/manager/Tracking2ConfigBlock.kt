/*
 * Writes the tracking2 section of remote config into Tracking2DataStoreManager and reads those
 * settings back for callers. Each getter suspends for the first value of one of the manager's
 * flows, so it returns a one-time snapshot rather than following later changes. Most settings come
 * in pairs: one value set from remote config and one from the debug drawer. persistConfiguration
 * only writes the remote-config side; this class reads the debug-drawer values but never sets
 * them. The last send time is the only value with both a getter and a setter here.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.Tracking2Json
import dagger.Lazy
import dagger.Reusable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Reusable
internal class Tracking2ConfigBlock(
    private val tracking2DataStoreManager: Lazy<Tracking2DataStoreManager>
) : ConfigBlock<ConfigDocument> {

    /**
     * first() suspends until the flow emits, then stops collecting, so a caller gets the stored
     * batch size as it is at that moment.
     */
    suspend fun getBatchSizeByCocos() = tracking2DataStoreManager.get().batchSizeFlow.first()
    suspend fun getBatchSizeByDebugDrawer() =
        tracking2DataStoreManager.get().debugDrawerBatchSizeFlow.first()
    suspend fun getExpireThresholdInMinutesByCocos() =
        tracking2DataStoreManager.get().expireThresholdInMinutesFlow.first()
    suspend fun getExpireThresholdInMinutesByDebugDrawer() =
        tracking2DataStoreManager.get().debugDrawerExpireThresholdInMinutesFlow.first()
    suspend fun getLastSendTrackingTime() =
        tracking2DataStoreManager.get().lastSendTrackingTimeFlow.first()
    suspend fun getMaxEventsCountToStoreByCocos() =
        tracking2DataStoreManager.get().maxEventCountToStoreFlow.first()
    suspend fun getMaxEventsCountToStoreByDebugDrawer() =
        tracking2DataStoreManager.get().debugDrawerMaxEventCountToStoreFlow.first()
    suspend fun getSendIntervalInSecondsFlowByCocos() =
        tracking2DataStoreManager.get().sendIntervalInSecondsFlow.first()
    suspend fun getSendIntervalInSecondsFlowByDebugDrawer() =
        tracking2DataStoreManager.get().debugDrawerSendIntervalInSecondsFlow.first()
    suspend fun getVisitIntervalInSecondsFlowByCocos() =
        tracking2DataStoreManager.get().visitIntervalInSecondsFlow.first()
    suspend fun getVisitIntervalInSecondsFlowByDebugDrawer() =
        tracking2DataStoreManager.get().debugDrawerVisitIntervalInSecondsFlow.first()

    /**
     * Two separate switches: the remote-config flag and the debug-drawer flag are read
     * independently, and nothing here combines them.
     */
    suspend fun isEnabledByCocos() = tracking2DataStoreManager.get().isTracking2EnabledFlow.first()
    suspend fun isEnabledByDebugDrawer() =
        tracking2DataStoreManager.get().debugDrawerIsTracking2EnabledFlow.first()
    suspend fun isLogcatCompactFormatByDebugDrawer() =
        tracking2DataStoreManager.get().debugDrawerIsTracking2LogcatCompactFormatEnabledFlow.first()

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val config: Tracking2Json = configDocument.tracking2Json
        Timber.d("Got tracking2 configuration: %s", config.toString())
        // runBlocking holds the caller until all six remote-config values have been handed to the
        // manager, so postConfigHook and later reads come after them.
        runBlocking {
            tracking2DataStoreManager.get().run {
                setIsEnabledByCocos(config.isEnabled)
                setMaxEventCountToStoreByCocos(config.maxEventsCountToStore)
                setBatchSizeByCocos(config.batchSize)
                setExpireThresholdInMinutesByCocos(config.expireThresholdInMinutes)
                setSendIntervalInSecondsByCocos(config.sendIntervalInSeconds)
                setVisitInterval(config.visitIntervalInSeconds)
            }
        }
    }

    /**
     * Nothing needs to run after the tracking2 values are stored.
     */
    override fun postConfigHook() {
        // No post config hook for tracking2 config
    }

    /**
     * Stores the last send time and is read back through getLastSendTrackingTime; unlike
     * persistConfiguration, this suspends instead of blocking.
     */
    suspend fun setLastSendTrackingTime(time: Long) {
        tracking2DataStoreManager.get().setLastSendTrackingTime(time)
    }
}
