/*
 * Holds the top app bar's navigation, text and actions; by default it has no navigation, empty
 * text and an empty action list.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TopAppBarState(
    val navigation: TopAppBarNavigation = TopAppBarNavigation.None,
    val text: TopAppBarText = TopAppBarText.Empty,
    val actions: ImmutableList<TopAppBarAction> = persistentListOf(),
)
