/*
 * Builds the text and pictures for one onboarding screen, chosen by the permission type that the
 * given PermissionData carries and by the appBrand number. Three public lazy properties (headline,
 * feature, testimonyList) each switch on that type and hand back one of several private lazy
 * values, and each of those resolves its strings through the Context only when it is first read.
 * As a result, only the lists for the chosen type are ever built, and every value is built at most
 * once per instance. No call order is required: any public property can be read first.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.content.Context
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackandtrace.ui.onboarding.featurelist.PermissionFeatureDescription
import com.meltarix.portal.ui.smartinbox.PermissionData

/**
 * The constructor parameters are not stored as properties. They are captured by the lazy
 * initializers, so this object keeps a reference to the Context until the values that need it have
 * been computed. The permission type is read on first access, not at construction.
 */
class TestimonyDataProvider(
    context: Context,
    appBrand: Int,
    smartInboxPermission: PermissionData
) {
    /**
     * The headline is computed once per instance. If the locale changes after the first read, the
     * old string is still returned; only a new provider resolves the string again.
     */
    val headline: String by lazy {
        // There is no else branch, so the compiler forces these branches to cover every
        // PermissionType value. A new type cannot compile until it is given a headline here, and
        // likewise in the two when blocks below.
        when (smartInboxPermission.type) {
            PermissionType.SI_SMART_INBOX -> headlineSmartInbox
            PermissionType.SI_TRACK_AND_TRACE -> headlineTracking
            PermissionType.SI_INTEREST_BASED_ADS -> headlineSmartAds
            PermissionType.SI_MANUAL -> headlineQuality
        }
    }

    /**
     * This list has a different length for each type: four entries for SI_SMART_INBOX, three for
     * SI_TRACK_AND_TRACE and SI_INTEREST_BASED_ADS, and none for SI_MANUAL. Callers must accept a
     * list of any of those sizes.
     */
    val feature: List<PermissionFeatureDescription> by lazy {
        when (smartInboxPermission.type) {
            PermissionType.SI_SMART_INBOX -> featureSmartInbox
            PermissionType.SI_TRACK_AND_TRACE -> featureTracking
            PermissionType.SI_INTEREST_BASED_ADS -> featureSmartAds
            // SI_MANUAL is the only type with no feature list. Callers get an empty list rather
            // than null, so iterating over it simply does nothing.
            PermissionType.SI_MANUAL -> emptyList()
        }
    }

    /**
     * This picks one of four testimony lists, and each of those also depends on appBrand. For
     * example, if the type is SI_TRACK_AND_TRACE and appBrand is 2, the list is the else branch of
     * listOfTestimonyTracking: three entries with the avatars 02, 01 and 03 in that order.
     */
    val testimonyList: List<Testimony> by lazy {
        when (smartInboxPermission.type) {
            PermissionType.SI_SMART_INBOX -> listOfTestimonySmartInbox
            PermissionType.SI_TRACK_AND_TRACE -> listOfTestimonyTracking
            PermissionType.SI_INTEREST_BASED_ADS -> listOfTestimonySmartAds
            PermissionType.SI_MANUAL -> listOfTestimonyOptimization
        }
    }

    /**
     * Each feature entry wraps one resolved string, and the list order follows the resource
     * numbering 1 to 3. The list is only built if feature is read while the type is
     * SI_INTEREST_BASED_ADS.
     */
    private val featureSmartAds: List<PermissionFeatureDescription> by lazy {
        listOf(
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_smart_ads_feature_1)),
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_smart_ads_feature_2)),
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_smart_ads_feature_3))
        )
    }

    /**
     * This list is only built when the type is SI_TRACK_AND_TRACE. Its three strings are resolved
     * together on the first read.
     */
    private val featureTracking: List<PermissionFeatureDescription> by lazy {
        listOf(
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_tracking_feature_1)),
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_tracking_feature_2)),
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_tracking_feature_3))
        )
    }

    /**
     * This is the only four-entry feature list. It is built only for SI_SMART_INBOX.
     */
    private val featureSmartInbox: List<PermissionFeatureDescription> by lazy {
        listOf(
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_smart_inbox_feature_1)),
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_smart_inbox_feature_2)),
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_smart_inbox_feature_3)),
            PermissionFeatureDescription(context.getString(R.string.smart_inbox_onboarding_smart_inbox_feature_4))
        )
    }

    /**
     * Each headline is a separate lazy value, so reading headline resolves exactly one string
     * resource and leaves the other three untouched.
     */
    private val headlineSmartInbox: String by lazy {
        context.getString(R.string.smart_inbox_onboarding_smart_inbox_headline)
    }

    private val headlineTracking: String by lazy {
        context.getString(R.string.smart_inbox_onboarding_tracking_headline)
    }

    private val headlineSmartAds: String by lazy {
        context.getString(R.string.smart_inbox_onboarding_smart_ads_headline)
    }

    /**
     * This headline belongs to SI_MANUAL, which shares the quality resources with
     * listOfTestimonyOptimization below.
     */
    private val headlineQuality: String by lazy {
        context.getString(R.string.smart_inbox_onboarding_quality_headline)
    }

    // Brand 1 gets the WEB.DE testimonials, every other brand the GMX ones
    private val listOfTestimonySmartInbox: List<Testimony> by lazy {
        // The check is for equality with 1 only. Any other value, including 0 or a negative
        // number, falls through to the else branch, so no appBrand value can leave the list
        // unbuilt.
        if (appBrand == 1) {
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_1_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_1_text_webde),
                    R.drawable.ic_onboarding_avatar_01_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_2_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_2_text_webde),
                    R.drawable.ic_onboarding_avatar_05_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_3_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_3_text_webde),
                    R.drawable.ic_onboarding_avatar_04_webde
                )
            )
        } else {
            // Each Testimony here is built from two resolved strings followed by a drawable id.
            // The avatars appear in the order 03, 05, 04, which differs from the order in the
            // branch above, so each branch's avatars must be kept in step with its own titles.
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_1_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_1_text_gmx),
                    R.drawable.ic_onboarding_avatar_03_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_2_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_2_text_gmx),
                    R.drawable.ic_onboarding_avatar_05_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_3_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_smart_inbox_testimonial_3_text_gmx),
                    R.drawable.ic_onboarding_avatar_04_gmx
                )
            )
        }
    }

    /**
     * Tracking testimonies follow the same pattern: three entries for either branch of appBrand,
     * each pairing testimonial n's title and text with one avatar.
     */
    private val listOfTestimonyTracking: List<Testimony> by lazy {
        if (appBrand == 1) {
            // The avatars in this branch run 02, 03, 01. Entry n always uses the title and text
            // resources numbered n.
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_1_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_1_text_webde),
                    R.drawable.ic_onboarding_avatar_02_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_2_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_2_text_webde),
                    R.drawable.ic_onboarding_avatar_03_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_3_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_3_text_webde),
                    R.drawable.ic_onboarding_avatar_01_webde
                )
            )
        } else {
            // This branch draws its avatars in the order 02, 01, 03. The drawable is the only part
            // of an entry that does not follow the numbering 1 to 3.
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_1_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_1_text_gmx),
                    R.drawable.ic_onboarding_avatar_02_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_2_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_2_text_gmx),
                    R.drawable.ic_onboarding_avatar_01_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_3_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_tracking_testimonial_3_text_gmx),
                    R.drawable.ic_onboarding_avatar_03_gmx
                )
            )
        }
    }

    /**
     * This list is used only for SI_INTEREST_BASED_ADS. Like the others, it always holds three
     * entries whatever appBrand is.
     */
    private val listOfTestimonySmartAds: List<Testimony> by lazy {
        if (appBrand == 1) {
            // The avatars run 05, 04, 02 in this branch, and the same order is repeated in the
            // else branch below.
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_1_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_1_text_webde),
                    R.drawable.ic_onboarding_avatar_05_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_2_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_2_text_webde),
                    R.drawable.ic_onboarding_avatar_04_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_3_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_3_text_webde),
                    R.drawable.ic_onboarding_avatar_02_webde
                )
            )
        } else {
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_1_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_1_text_gmx),
                    R.drawable.ic_onboarding_avatar_05_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_2_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_2_text_gmx),
                    R.drawable.ic_onboarding_avatar_04_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_3_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_smart_ads_testimonial_3_text_gmx),
                    R.drawable.ic_onboarding_avatar_02_gmx
                )
            )
        }
    }

    /**
     * This list is reached only through the SI_MANUAL branch of testimonyList, even though its
     * name and resources differ from that type's name.
     */
    private val listOfTestimonyOptimization: List<Testimony> by lazy {
        if (appBrand == 1) {
            // The avatars run 03, 01, 05 here, and avatar 05 is used for the third entry.
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_1_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_1_text_webde),
                    R.drawable.ic_onboarding_avatar_03_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_2_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_2_text_webde),
                    R.drawable.ic_onboarding_avatar_01_webde
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_3_title_webde),
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_3_text_webde),
                    R.drawable.ic_onboarding_avatar_05_webde
                )
            )
        } else {
            // This else branch uses the avatars 01, 03, 05. Together with the branch above, it is
            // the last of the eight lists of three entries, one pair per permission type.
            listOf(
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_1_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_1_text_gmx),
                    R.drawable.ic_onboarding_avatar_01_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_2_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_2_text_gmx),
                    R.drawable.ic_onboarding_avatar_03_gmx
                ),
                Testimony(
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_3_title_gmx),
                    context.getString(R.string.smart_inbox_onboarding_quality_testimonial_3_text_gmx),
                    R.drawable.ic_onboarding_avatar_05_gmx
                )
            )
        }
    }
}
