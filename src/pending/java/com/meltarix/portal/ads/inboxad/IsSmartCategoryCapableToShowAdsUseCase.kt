/*
 * Decides whether an inbox ad may appear in a smart category of an account: the account's smart
 * inbox permission must read as valid and the category must be in the feature-toggle provider's
 * allowed set.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.featuretoggle.features.SmartCategoriesForInboxAdProvider
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import dagger.Reusable

@Reusable
class IsSmartCategoryCapableToShowAdsUseCase(
    private val smartCategoriesForInboxAdProvider: SmartCategoriesForInboxAdProvider,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
) {
    operator fun invoke(accountUuid: String, category: String): Boolean {
        // A missing permission record yields null here, which is not VALID, so it counts as
        // disabled.
        val isSmartInboxEnabled =
            smartInboxPermissionStore.readPermission(
                accountUuid = accountUuid,
                PermissionType.SI_SMART_INBOX,
            )?.state == PermissionStatus.VALID

        // Short-circuits, so the allowed-category lookup runs only once smart inbox is valid.
        return isSmartInboxEnabled && smartCategoriesForInboxAdProvider.smartCategoriesAllowedToDisplayAds.contains(
            category,
        )
    }
}
