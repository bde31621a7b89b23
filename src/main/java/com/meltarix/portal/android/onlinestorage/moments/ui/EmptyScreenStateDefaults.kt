/*
 * Builds the preset EmptyScreenState for an empty moments screen. It pairs a bundled Lottie
 * animation, a headline, body text and a share-icon button with texts taken from resources, while
 * the caller supplies only the button's click action.
 */
package com.meltarix.portal.android.onlinestorage.moments.ui

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Defaults used by [MomentsEmptyScreen].
 */
internal object EmptyScreenStateDefaults {

    /**
     * Marked Composable, so it can only be called from a composition. Each call builds a new
     * state, and the given lambda is passed through unchanged as the button action.
     */
    @Composable
    internal fun moments(onCtaClick: () -> Unit) = EmptyScreenState(
        illustration = LottieCompositionSpec.RawRes(R.raw.cloud_moments_polaroid),
        headlineRes = StringValue.of(R.string.cloud_moments_empty_view_headline),
        textRes = StringValue.of(R.string.cloud_moments_empty_view_text),
        ctaIconVector = NovaIcons.Outlined.Share,
        ctaIconContentDescription = StringValue.of(R.string.cloud_resource_list_quick_share_fab_content_description),
        ctaTextRes = StringValue.of(R.string.cloud_moments_empty_view_cta),
        onCtaClick = onCtaClick,
    )
}
