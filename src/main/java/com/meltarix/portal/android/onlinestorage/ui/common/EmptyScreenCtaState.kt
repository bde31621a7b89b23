/*
 * Bundles resource IDs and a click action that describe an empty-screen call to action.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Generated equals also compares onCtaClick, which is a function object.
 */
data class EmptyScreenCtaState(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subTitleRes: Int,
    @StringRes val bodyRes: Int,
    @StringRes val ctaTextRes: Int,
    val onCtaClick: () -> Unit
)
