/*
 * Passes one-inbox tab selections and dialog interactions from senders to collectors through two
 * hot shared flows. Senders call the two methods, which emit without suspending. Collectors
 * subscribe to the read-only flows. Nothing is replayed, so only subscribers active at emission
 * receive an event.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppBarInteractionCarrier {
    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never has to suspend. If a collector
     * has not taken the previous event yet, that event is dropped in favour of the newest.
     */
    private val _onOneInboxTabSelectFlow = MutableSharedFlow<OneInboxTabSelection>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val _onOneInboxDialogInteraction = MutableSharedFlow<OneInboxDialogInteraction>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val onOneInboxTabSelectFlow: SharedFlow<OneInboxTabSelection> =
        _onOneInboxTabSelectFlow.asSharedFlow()

    val onOneInboxDialogInteractionFlow: SharedFlow<OneInboxDialogInteraction> =
        _onOneInboxDialogInteraction.asSharedFlow()

    fun onOneInboxDialogInteraction(oneInboxDialogInteraction: OneInboxDialogInteraction) {
        // With no subscribers, the event is simply lost. The Boolean result is ignored because
        // this buffer policy never rejects an emit.
        _onOneInboxDialogInteraction.tryEmit(oneInboxDialogInteraction)
    }

    fun onOneInboxTabSelect(oneInboxTabSelection: OneInboxTabSelection) {
        _onOneInboxTabSelectFlow.tryEmit(oneInboxTabSelection)
    }
}
