/*
 * Lists the smart-inbox onboarding permission steps and pairs each PermissionType with description
 * and title string resources. By default a step shows testimonials and a new badge, cannot be
 * skipped and has DEFAULT_TYPE as its type. Only INTERESTED_BASED_ADS and MANUAL_QUALITY override
 * skippable.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig

import androidx.annotation.StringRes
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.remoteconfig.R

enum class OnBoardingPermissionHolder(
    val permissionType: PermissionType,
    @StringRes val descriptionRes: Int,
    @StringRes val titleRes: Int,
    val showTestimonials: Boolean = true,
    val skippable: Boolean = false,
    val showNewBadge: Boolean = true,
    val type: String = DEFAULT_TYPE
) {
    /**
     * Arguments are positional, so the headline string fills descriptionRes and the title string
     * fills titleRes.
     */
    SMART_INBOX(PermissionType.SI_SMART_INBOX, R.string.smart_inbox_onboarding_smart_inbox_headline, R.string.smart_inbox_onboarding_smart_inbox_title),
    TRACK_AND_TRACE(PermissionType.SI_TRACK_AND_TRACE, R.string.smart_inbox_onboarding_tracking_headline, R.string.smart_inbox_onboarding_tracking_title),
    INTERESTED_BASED_ADS(
        PermissionType.SI_INTEREST_BASED_ADS,
        R.string.smart_inbox_onboarding_smart_ads_headline,
        R.string.smart_inbox_onboarding_smart_ads_title,
        skippable = true
    ),
    MANUAL_QUALITY(
        PermissionType.SI_MANUAL,
        R.string.smart_inbox_onboarding_quality_headline, R.string.smart_inbox_onboarding_quality_title, skippable = true
    )
}
