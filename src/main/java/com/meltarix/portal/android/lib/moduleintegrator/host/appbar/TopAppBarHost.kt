/*
 * Lets a module drive the host's top app bar by pushing navigation, text, actions and visibility
 * through the update methods, and learn which bar element was used by collecting topAppBarEvents.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.appbar

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import kotlinx.coroutines.flow.SharedFlow

interface TopAppBarHost {
    /**
     * A SharedFlow, so a collector receives only events emitted after it subscribes, apart from
     * any replay cache the implementation configures.
     */
    val topAppBarEvents: SharedFlow<TopAppBarEvent>

    fun updateTopAppBarNavigation(navigation: TopAppBarNavigation)

    fun updateTopAppBarText(text: TopAppBarText)

    fun updateTopAppBarActions(actions: List<TopAppBarAction>)

    fun setTopAppBarVisible(isVisible: Boolean)
}
