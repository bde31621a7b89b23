/*
 * Maps each story screen event collected from a flow to one of two close callbacks supplied by the
 * caller.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

import kotlinx.coroutines.flow.FlowCollector

internal class StoryEventCollector(
    private val onClose: () -> Unit,
    private val onCloseWithError: () -> Unit,
) : FlowCollector<StoryScreen.Event> {
    /**
     * Callbacks run synchronously inside the collecting coroutine, so the next event waits until
     * they return.
     */
    override suspend fun emit(value: StoryScreen.Event) {
        when (value) {
            StoryScreen.Event.Close -> onClose()

            StoryScreen.Event.CloseWithError -> onCloseWithError()
        }
    }
}
