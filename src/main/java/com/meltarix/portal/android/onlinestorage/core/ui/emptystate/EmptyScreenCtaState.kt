package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import androidx.annotation.StringRes

/**
 * State for the CTA button in empty screen.
 *
 * @param titleRes The title which is shown instead of the empty screen title.
 * @param bodyRes An optional body text. If not set, it will not be displayed.
 * @param ctaTextRes The text which is shown on the CTA button.
 * @param onCtaClick The callback which is called on click of the CTA button.
 */
data class EmptyScreenCtaState(
    @param:StringRes val titleRes: Int,
    @param:StringRes val bodyRes: Int? = null,
    @param:StringRes val ctaTextRes: Int,
    val onCtaClick: () -> Unit,
)
