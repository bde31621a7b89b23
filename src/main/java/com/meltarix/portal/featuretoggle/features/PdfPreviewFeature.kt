/*
 * Gates PDF attachment preview purely by the features config block; no account check applies and
 * the override stays false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class PdfPreviewFeature(
    private val featuresConfigBlock: FeaturesConfigBlock
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // Every account qualifies, so only the config flag is left to decide.
        return true
    }

    override fun isEnabledByConfig(): Boolean {
        return featuresConfigBlock.isPdfAttachmentPreviewEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
