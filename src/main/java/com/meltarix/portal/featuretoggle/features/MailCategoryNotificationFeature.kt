/*
 * Feature toggle whose enablement is read synchronously from a CoCos-backed config flow, while
 * per-account availability is refused outright and the override stays off.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class MailCategoryNotificationFeature(private val featureConfig: MailCategoryNotificationConfig) :
  Feature {

  /**
   * Always throws IllegalStateException, so callers have to rely on isEnabledByConfig instead.
   */
  override fun isAvailableForAccount(account: Account): Nothing =
    error("This function should not be used. Availability is provided by CoCos.")

  /**
   * Blocks the calling thread until the flow emits; first() throws NoSuchElementException if the
   * flow completes without emitting.
   */
  override fun isEnabledByConfig(): Boolean = runBlocking {
    featureConfig.isEnabledByCocos().first()
  }

  override fun isEnabledByOverride(): Boolean = runBlocking { false }
}
