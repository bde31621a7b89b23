/*
 * Pairs a TopAppBarEvent with an icon and a description; menu items default to an empty persistent
 * list and the badge to None.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.lib.string.StringValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TopAppBarAction(
    val event: TopAppBarEvent,
    val icon: ImageVector,
    val description: StringValue,
    val items: ImmutableList<TopAppBarMenuItem> = persistentListOf(),
    val badge: TopAppBarBadge = TopAppBarBadge.None,
)
