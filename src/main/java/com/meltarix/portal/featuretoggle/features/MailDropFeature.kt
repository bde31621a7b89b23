/*
 * Feature toggle backed by the mail drop config flow, where only isEnabledByConfig carries
 * information, per-account availability always throws and the override is fixed at false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfig
import com.meltarix.portal.featuretoggle.Feature
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class MailDropFeature(private val config: MailDropFeatureConfig) :
  Feature {
  /**
   * An empty flow and a null first value are both treated as disabled.
   */
  override fun isEnabledByConfig(): Boolean = runBlocking { config.isEnabled().firstOrNull() ?: false }

  override fun isAvailableForAccount(account: Account): Boolean =
    throw RuntimeException("This function should not be use, use isEnabledByConfig()")

  override fun isEnabledByOverride(): Boolean = false
}
