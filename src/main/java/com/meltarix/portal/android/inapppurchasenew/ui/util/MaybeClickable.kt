package com.meltarix.portal.android.inapppurchasenew.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * Conditionally applies clickable modifier based on the enabled flag.
 *
 * @param enabled Whether the element should be clickable
 * @param interactionSource MutableInteractionSource for interaction tracking
 * @param onClick Action to perform on click
 * @return Modifier with conditional clickable behavior
 */
fun Modifier.maybeClickable(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
): Modifier = if (enabled) {
    // Passing a null indication shows no ripple or pressed highlight on click.
    this.clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = onClick,
    )
} else {
    // Returns the modifier unchanged, so a disabled element has no click handling at all.
    this
}
