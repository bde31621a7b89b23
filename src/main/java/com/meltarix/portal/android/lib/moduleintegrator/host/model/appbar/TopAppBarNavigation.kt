/*
 * Lists the top app bar's navigation choices: None carries nothing, while back, drawer and close
 * each carry an event.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

sealed interface TopAppBarNavigation {
    data object None : TopAppBarNavigation
    data class ArrowBack(val event: TopAppBarEvent) : TopAppBarNavigation
    data class Drawer(val event: TopAppBarEvent) : TopAppBarNavigation
    data class Close(val event: TopAppBarEvent) : TopAppBarNavigation
}
