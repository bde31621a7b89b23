package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.manager.Tracking2DataStoreManager
import dagger.Lazy
import kotlinx.coroutines.flow.first

/**
 * The data store manager is resolved lazily, on the first read or write of the send time.
 */
class Tracking2ConfigurationProvider(
  private val tracking2DataStoreManager: Lazy<Tracking2DataStoreManager>
) {
  // In debug builds a debug drawer value that differs from the default wins over the CoCos value.
  private fun <T> getValue(
    isDebug: Boolean,
    valueFromDebugDrawer: T,
    valueFromCocos: T,
    defaultValue: T
  ): T =
    if (isDebug && valueFromDebugDrawer != defaultValue) valueFromDebugDrawer else valueFromCocos

  /**
   * Suspends until the stored flow emits its current value.
   */
  suspend fun getLastSendTrackingTime(): Long {
    return tracking2DataStoreManager.get().lastSendTrackingTimeFlow.first()
  }

  suspend fun setLastSendTrackingTime(time: Long) {
    tracking2DataStoreManager.get().setLastSendTrackingTime(time)
  }
}
