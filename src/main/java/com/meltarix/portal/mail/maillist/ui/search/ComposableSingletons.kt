/*
 * Defines one shared composable that draws a small tinted close icon for deleting a search
 * suggestion.
 */
package com.meltarix.portal.mail.maillist.ui.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.mail.maillist.R

/**
 * Kept as one top-level lambda that callers reuse; the icon is fixed at 16 dp square.
 */
internal val suggestionDeleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Delete",
        modifier = Modifier.size(16.dp),
        tint = colorResource(
            id = R.color.icon_color_medium,
        ),
    )
}
