/*
 * Feature toggle that takes its enabled state from the first value of the personalized entry
 * points toggle flow, blocking until that value arrives; per-account availability always throws
 * and the override is false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggle
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class PersonalizedEntryPointsFeature(private val featureToggleManager: PersonalizedEntryPointsToggle) :
  Feature {
  /**
   * first() throws NoSuchElementException if the flow completes without emitting, rather than
   * falling back to false.
   */
  override fun isEnabledByConfig(): Boolean = runBlocking { featureToggleManager.isEnabled().first() }

  override fun isAvailableForAccount(account: Account): Boolean =
    throw RuntimeException("This function should not be use, use isEnabledByConfig()")

  override fun isEnabledByOverride(): Boolean = false
}
