/*
 * Pairs a resource action with the label string resource id and vector icon that represent it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.compose.ui.graphics.vector.ImageVector

internal data class ResourceActionMenuEntry(
    val action: TimelineSearchScreen.ResourceAction,
    val labelRes: Int,
    val icon: ImageVector,
)
