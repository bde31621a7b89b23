/*
 * Feature whose only varying condition is the account's track-and-trace flag, while config and
 * override always report enabled.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature

class SmartInboxTrackAndTraceParcelTrackingFeature : Feature {
  override fun isAvailableForAccount(account: Account) = account.isTrackAndTraceActive()
  override fun isEnabledByConfig() = true
  override fun isEnabledByOverride() = true
}
