/*
 * Draws a small check-circle icon that shows a selected or unselected state. The state changes
 * only the tint and the round background fill. The icon is always the same filled check circle at
 * 16 dp, and the description is passed straight through for accessibility.
 */
@file:JvmName("CircleCheckboxComposableKt")

package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme

@Composable
fun CircleCheckbox(
    selected: Boolean,
    contentDescription: String
) {
    // When selected, the theme's secondary colour is used; otherwise the outline colour comes from
    // the app's own LooksTheme.
    val iconTint = if (selected) MaterialTheme.colors.secondary else LooksTheme.colors.illustrationColors.elementsOutline
    // Transparent when unselected, so only the outline-tinted icon is visible with no fill behind
    // it.
    val color = if (selected) MaterialTheme.colors.background else Color.Transparent

    // CircleShape keeps the background fill to the round area behind the icon rather than its
    // square bounds.
    Icon(
        modifier = Modifier.background(color = color, shape = CircleShape).size(16.dp),
        imageVector = Icons.Filled.CheckCircle,
        contentDescription = contentDescription,
        tint = iconTint
    )
}
