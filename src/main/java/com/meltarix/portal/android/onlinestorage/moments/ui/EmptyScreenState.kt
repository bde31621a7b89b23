package com.meltarix.portal.android.onlinestorage.moments.ui

import androidx.compose.ui.graphics.vector.ImageVector
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.lib.string.StringValue

/**
 * State for a [MomentsEmptyScreen].
 * See [EmptyScreenStateDefaults] for a state factories to customize to default [MomentsEmptyScreen]s
 *
 * @param illustration a lottie [LottieCompositionSpec] that is animated
 * @param headlineRes a text resource representing the headline of the screen
 * @param textRes a text resource representing the text of the screen
 * @param ctaIconVector an [ImageVector] for the CTA button icon
 * @param ctaIconContentDescription a text resource representing the content description for the CTA button icon
 * @param ctaTextRes a text resource representing the CTA button text
 * @param onCtaClick a listener that is called when the CTA button is clicked
 */
internal data class EmptyScreenState(
    val illustration: LottieCompositionSpec,
    val headlineRes: StringValue,
    val textRes: StringValue,
    val ctaIconVector: ImageVector,
    val ctaIconContentDescription: StringValue,
    val ctaTextRes: StringValue,
    val onCtaClick: () -> Unit,
)
