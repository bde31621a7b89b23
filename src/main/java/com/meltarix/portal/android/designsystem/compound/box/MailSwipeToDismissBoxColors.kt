/*
 * Immutable pair of background and icon colors used to draw a swipe-to-dismiss box.
 */
package com.meltarix.portal.android.designsystem.compound.box

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public data class MailSwipeToDismissBoxColors(
    val backgroundColor: Color,
    val iconColor: Color,
)
