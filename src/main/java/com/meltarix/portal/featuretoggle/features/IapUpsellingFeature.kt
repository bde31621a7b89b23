/*
 * Decides IAP upselling: it is enabled from the features config block, never by override, and
 * available only to accounts of the running app's brand.
 */
package com.meltarix.portal.featuretoggle.features

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class IapUpsellingFeature(
    private val featuresConfigBlock: FeaturesConfigBlock,
    private val context: Context
) : Feature {

    override fun isEnabledByConfig(): Boolean {
        return featuresConfigBlock.isIapUpsellingEnabled
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }

    override fun isAvailableForAccount(account: Account): Boolean {
        return Brand.getAppBrandName(account.brand) == Brand.getAppBrandName(
            BrandHelper.detectBrand(context.packageName)
        ) && account.obfuscatedUserIdForIAP != null
    }
}
