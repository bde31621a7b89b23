/*
 * Picks the onboarding media for one smart inbox permission type: a drawable placeholder, and an
 * android.resource URI that points to a brand-specific raw video. Each property is lazy, so its
 * value is resolved on first read and then reused. The URI reads one of the two private video-id
 * properties, and only the one for the current brand is ever computed.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.smartinbox.PermissionData

class OnboardingVideoHelper(
    context: Context,
    appBrand: Int,
    smartInboxPermission: PermissionData,
) {
    /**
     * The placeholder drawable id depends only on the permission type and is the same for every
     * brand.
     */
    val onboardingVideoPlaceholderRes by lazy {
        when (smartInboxPermission.type) {
            PermissionType.SI_SMART_INBOX -> R.drawable.onboarding_visual_smart_inbox
            PermissionType.SI_TRACK_AND_TRACE -> R.drawable.onboarding_visual_track_and_trace
            PermissionType.SI_MANUAL -> R.drawable.onboarding_visual_quality_optimizing
            PermissionType.SI_INTEREST_BASED_ADS -> R.drawable.onboarding_visual_smart_ad
        }
    }

    val onboardingVideoUri by lazy {
        Uri.parse(
            buildString {
                append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                append("://")
                append(context.packageName)
                append("/")
                // Only brand value 1 selects the first video set; any other brand value falls back
                // to the second set.
                val brandedVideoRes = when (appBrand) {
                    WEBDE_BRAND -> brandedVideoResWebDe
                    else -> brandedVideoResGmx
                }
                append(brandedVideoRes)
            },
        )
    }

    /**
     * Both video maps cover the same four permission types, so a new PermissionType must be added
     * to each exhaustive when.
     */
    private val brandedVideoResWebDe by lazy {
        when (smartInboxPermission.type) {
            PermissionType.SI_SMART_INBOX -> R.raw.smart_inbox_onboarding_smart_inbox_webde
            PermissionType.SI_TRACK_AND_TRACE -> R.raw.smart_inbox_onboarding_package_tracking_webde
            PermissionType.SI_MANUAL -> R.raw.smart_inbox_onboarding_quality_optimization_webde
            PermissionType.SI_INTEREST_BASED_ADS -> R.raw.smart_inbox_onboarding_smart_ads_webde
        }
    }

    private val brandedVideoResGmx by lazy {
        when (smartInboxPermission.type) {
            PermissionType.SI_SMART_INBOX -> R.raw.smart_inbox_onboarding_smart_inbox_gmx
            PermissionType.SI_TRACK_AND_TRACE -> R.raw.smart_inbox_onboarding_package_tracking_gmx
            PermissionType.SI_MANUAL -> R.raw.smart_inbox_onboarding_quality_optimization_gmx
            PermissionType.SI_INTEREST_BASED_ADS -> R.raw.smart_inbox_onboarding_smart_ads_gmx
        }
    }

    private companion object {
        const val WEBDE_BRAND = 1
    }
}
