/*
 * Describes one top bar icon: the event it fires, its icon and accessible label, optional overflow
 * menu entries, and a tint choice.
 */
package com.meltarix.portal.mailview.ui.model

import androidx.compose.ui.graphics.vector.ImageVector

import com.meltarix.portal.android.lib.string.StringValue

data class TopAppBarAction(
    val event: TopAppBarEvent,
    val vector: ImageVector,
    val contentDescription: StringValue,
    val overflowMenuItems: List<TopAppBarMenuItem> = emptyList(),
    val tint: TopAppBarActionTint = TopAppBarActionTint.Default
)
