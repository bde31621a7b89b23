/*
 * Unwraps each upstream value and forwards only its text to the downstream collector.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarState
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText

import kotlinx.coroutines.flow.FlowCollector

class LooksDropDownAppBarViewModelSpecialInlinedMapCollector<T>(
    private val collector: FlowCollector<TopAppBarText>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is cast to TopAppBarState on every emit, so a value of any other type throws
        // ClassCastException during collection.
        collector.emit((value as TopAppBarState).text)
    }
}
