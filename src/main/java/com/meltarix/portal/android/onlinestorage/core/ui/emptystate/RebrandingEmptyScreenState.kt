package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import androidx.annotation.DrawableRes
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.lib.string.StringValue

/**
 * Models the content of an empty screen.
 *
 * @param imageRes Optional, drawable resource ID of the image to display
 * @param illustration Optional, Lottie composition to display
 * @param titleRes Text to be represented as a title by [StringValue]
 * @param subtitleRes Optional, present to show additional text under title when provided via [StringValue]
 * @param ctaState Optional, if present shows a Call to Action by [RebrandingEmptyScreenCtaState]
 * @param userFirstName Optional, the user's first name
 */
data class RebrandingEmptyScreenState(
    @DrawableRes val imageRes: Int? = null,
    val illustration: LottieCompositionSpec? = null,
    val titleRes: StringValue,
    val subtitleRes: StringValue? = null,
    val ctaState: RebrandingEmptyScreenCtaState? = null,
    val userFirstName: String? = null
)
