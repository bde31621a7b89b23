/*
 * Derives the smart inbox nav drawer state from feature toggles, the optional account and the
 * permission state, and returns it as a SmartInboxNavDrawerEntriesVisibility. getVisibility reads
 * every toggle and account flag first. It then decides whether the teaser replaces the categories
 * and computes the orders, newsletter and social media states. General comes last because it
 * depends on those three.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.manager.SmartInboxNavDrawerEntryState.GONE
import com.meltarix.portal.manager.SmartInboxNavDrawerEntryState.VISIBLE

/**
 * Calculates the visibility of the SmartInbox NavDrawer Entries.
 *
 * @param featureManager to check if specific features are enabled/disabled
 * @param account to check if specific smart inbox related stuff is enabled/disabled
 * @param isWizardAllowedByPermissionState whether the wizard entry is allowed by the permission state
 */
class SmartInboxNavDrawerVisibilityHelper(
    private val featureManager: FeatureManager,
    private val account: Account?,
    private val isWizardAllowedByPermissionState: Boolean
) {
    @Suppress("ComplexMethod")
    fun getVisibility(): SmartInboxNavDrawerEntriesVisibility {
        val isWizardAllowedByAccount = featureManager.isFeatureActivatedForAccount(
            account,
            FeatureEnum.SMART_INBOX_WIZARD_DRAWER_ENTRY
        )

        // The wizard counts only when both the account-level toggle and the permission state allow
        // it.
        val isWizardEntryShown = isWizardAllowedByAccount && isWizardAllowedByPermissionState

        val isMyMailFeatureShown = featureManager.isFeatureEnabled(FeatureEnum.TNT_MY_ORDERS)
        val isNewsLetterFeatureShown =
            featureManager.isFeatureEnabled(FeatureEnum.NEWSLETTER_CATEGORY)
        val isGeneralCategoryShown = featureManager.isFeatureEnabled(FeatureEnum.GENERAL_CATEGORY)
        val isSocialMediaCategoryShown =
            featureManager.isFeatureEnabled(FeatureEnum.SOCIAL_MEDIA_CATEGORY)

        // A null account yields false here, so the matching category becomes GONE even when its
        // feature toggle is on.
        val isOrdersCategoryEnabled = account?.isOrdersCategoryActive() ?: false
        val isNewsletterCategoryEnabled = account?.isSmartInboxNewsletterActive() ?: false
        val isSocialMediaCategoryEnabled = account?.isSocialMediaCategoryActive() ?: false
        // Passed through unchanged; no state computed here depends on it.
        val collapsed = account?.isSmartInboxFoldersCollapsed() ?: false

        // For example, wizard shown and newsletter inactive gives a teaser of true and all four
        // categories GONE. Once newsletter is active on the account, the teaser is false and the
        // categories are evaluated normally.
        val shouldTeaserBeVisible = isWizardEntryShown && !isNewsletterCategoryEnabled

        // When the teaser is visible, each category is forced to GONE, so the teaser and the
        // categories are never shown together.
        val orderCategoryState = if (shouldTeaserBeVisible) {
            GONE
        } else {
            isCategoryShown(
                categoryFeatureEnabled = isMyMailFeatureShown,
                accountHasCategoryEnabled = isOrdersCategoryEnabled
            )
        }

        val newsletterCategoryState = if (shouldTeaserBeVisible) {
            GONE
        } else {
            isCategoryShown(
                categoryFeatureEnabled = isNewsLetterFeatureShown,
                accountHasCategoryEnabled = isNewsletterCategoryEnabled
            )
        }

        val socialMediaCategoryState = if (shouldTeaserBeVisible) {
            GONE
        } else {
            isCategoryShown(
                categoryFeatureEnabled = isSocialMediaCategoryShown,
                accountHasCategoryEnabled = isSocialMediaCategoryEnabled
            )
        }

        val generalCategoryState = when {
            // General is shown only if one of the other categories is shown
            shouldTeaserBeVisible -> GONE
            // Example: general toggle on, orders VISIBLE and the others GONE gives general
            // VISIBLE. If all three are GONE, general is GONE even with its toggle on.
            isGeneralCategoryShown
                && isVisibleAnyOf(
                orderCategoryState,
                newsletterCategoryState,
                socialMediaCategoryState
            ) ->
                VISIBLE
            else -> GONE
        }

        return SmartInboxNavDrawerEntriesVisibility(
            teaserVisible = shouldTeaserBeVisible,
            ordersCategoryState = orderCategoryState,
            newsletterCategoryState = newsletterCategoryState,
            generalCategoryState = generalCategoryState,
            socialMediaCategoryState = socialMediaCategoryState,
            collapsed = collapsed
        )
    }

    /**
     * True if at least one passed state is VISIBLE; an empty argument list gives false.
     */
    private fun isVisibleAnyOf(vararg smartInboxNavDrawerEntryStates: SmartInboxNavDrawerEntryState) =
        smartInboxNavDrawerEntryStates.any { it == VISIBLE }

    /**
     * A category is VISIBLE only when both its global feature toggle and its account flag are on;
     * either one off gives GONE.
     */
    private fun isCategoryShown(
        categoryFeatureEnabled: Boolean,
        accountHasCategoryEnabled: Boolean
    ): SmartInboxNavDrawerEntryState = if (categoryFeatureEnabled && accountHasCategoryEnabled) {
        VISIBLE
    } else {
        GONE
    }
}
