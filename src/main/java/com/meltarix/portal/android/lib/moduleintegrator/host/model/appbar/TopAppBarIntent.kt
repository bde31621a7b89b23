/*
 * Defines the closed set of top app bar intents: send an event, replace navigation, text or the
 * whole action list, or change the title dropdown.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

import kotlinx.collections.immutable.ImmutableList

sealed interface TopAppBarIntent {
    data class SendEvent(val event: TopAppBarEvent) : TopAppBarIntent
    data class UpdateNavigation(val navigation: TopAppBarNavigation) : TopAppBarIntent
    data class UpdateText(val text: TopAppBarText) : TopAppBarIntent
    data class UpdateActions(val actions: ImmutableList<TopAppBarAction>) : TopAppBarIntent

    /**
     * Carries the target expanded value rather than an instruction to flip the current one.
     */
    data class ToggleTitleDropdownItem(val expanded: Boolean) : TopAppBarIntent
    data class SelectTitleDropdownItem(val type: TitleDropDownItemType) : TopAppBarIntent
}
