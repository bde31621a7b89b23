package com.meltarix.portal.android.looksui.components.empty_screen

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * What [EmptyScreen] shows: a Lottie animation (raw resource), a title and a text.
 */
data class EmptyScreenData(
    @RawRes val emptyStateAnimRes: Int,
    @StringRes val emptyStateTitleTextId: Int,
    @StringRes val emptyStateContentTextId: Int,
)
