/*
 * Holds a named background color paired with the named content color meant to be drawn on it.
 */
package com.meltarix.portal.android.designsystem.theme.color

import androidx.compose.ui.graphics.Color

internal data class ContentColorMapping(
    val name: String,
    val backgroundColor: Color,
    val contentColorName: String,
    val contentColor: Color,
)
