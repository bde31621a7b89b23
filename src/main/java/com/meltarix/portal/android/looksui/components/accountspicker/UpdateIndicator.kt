/*
 * Holds whether an update is available, plus an optional dot color.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import androidx.compose.ui.graphics.Color

data class UpdateIndicator(
    val isUpdateAvailable: Boolean,
    val dotColor: Color?,
)
