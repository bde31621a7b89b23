/*
 * Turns a flow of TopAppBarState into a flow of TopAppBarText by wrapping the downstream
 * collector. Upstream then hands each state to that wrapper, which passes on only the state's
 * text.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarState
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LooksDropDownAppBarViewModelSpecialInlinedMap(
    private val flow: Flow<TopAppBarState>,
) : Flow<TopAppBarText> {
    /**
     * Every collect call starts a fresh collection of the wrapped flow, and nothing is cached
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<TopAppBarText>) {
        flow.collect(
            LooksDropDownAppBarViewModelSpecialInlinedMapCollector(
                collector = collector,
            ),
        )
    }
}
