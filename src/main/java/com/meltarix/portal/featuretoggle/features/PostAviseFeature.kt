/*
 * Gates the post-avise feature: the features config block switches it, while the brand matcher
 * decides per account whether it is supported; the override is fixed at false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock
import com.meltarix.portal.ui.post.PostAviseAccountBrandMatcher

class PostAviseFeature(
    private val featuresConfigBlock: FeaturesConfigBlock,
    private val postAviseAccountBrandMatcher: PostAviseAccountBrandMatcher
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // Availability is delegated to the matcher, so brand rules live there.
        return postAviseAccountBrandMatcher.isAccountSupported(account)
    }

    override fun isEnabledByConfig(): Boolean {
        return featuresConfigBlock.isPostAviseEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
