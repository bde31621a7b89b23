/*
 * Attachment preview is open to all accounts and follows the features config block flag; the
 * hard-coded false override means config alone can enable it.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class AttachmentPreviewFeature(
    private val configBlock: FeaturesConfigBlock
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        return true
    }

    override fun isEnabledByConfig(): Boolean =
        configBlock.isAttachmentPreviewEnabled

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
