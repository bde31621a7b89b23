/*
 * Swipe-to-upsell feature that is enabled by a config block switch and available only when the
 * account's brand matches the brand of the running app; the override is always off.
 */
package com.meltarix.portal.featuretoggle.features

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock

class Swipe2UpsellFeature(
  private val swipe2UpsellConfigBlock: Swipe2UpsellConfigBlock,
  private val swipe2UpsellDebugPreferences: Swipe2UpsellDebugPreferences,
  private val context: Context
) : Feature {

  override fun isEnabledByConfig(): Boolean {
    return swipe2UpsellConfigBlock.isSwipe2UpsellEnabled()
  }

  /**
   * Both sides go through getAppBrandName, so an account is available only when its brand and the
   * brand detected from this app's package name resolve to the same app brand name.
   */
  override fun isAvailableForAccount(account: Account) =
    Brand.getAppBrandName(account.brand) == Brand.getAppBrandName(
      BrandHelper.detectBrand(context.packageName)
    )

  override fun isEnabledByOverride() = false
}
