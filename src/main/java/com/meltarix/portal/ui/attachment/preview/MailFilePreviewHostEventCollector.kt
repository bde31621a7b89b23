/*
 * Turns each HostEvent collected from a flow into an Android action. ShowMessage shows a snackbar
 * with text looked up from a string resource. ShareFile, OpenFileWith and LaunchIntent start an
 * activity through startActivityOrShowError, which is given the same snackbar state. Finish calls
 * onBack, and any other event is ignored.
 */
package com.meltarix.portal.ui.attachment.preview

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.meltarix.portal.android.unifiedpreview.HostEvent
import com.meltarix.portal.android.unifiedpreview.openIntent
import com.meltarix.portal.android.unifiedpreview.shareIntent
import com.meltarix.portal.android.unifiedpreview.startActivityOrShowError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Translates [HostEvent]s into Android system actions (snackbars, share sheets, external app launches, back navigation).
 */
internal class MailFilePreviewHostEventCollector(
    private val snackbarState: SnackbarHostState,
    private val onBack: () -> Unit,
    contextState: State<Context>,
) : FlowCollector<HostEvent> {

    /**
     * Because this is delegated to contextState, each use reads the State's current value instead
     * of a Context fixed at construction.
     */
    private val context by contextState

    /**
     * showSnackbar suspends until the snackbar is dismissed, so a ShowMessage holds up handling of
     * later events until then.
     */
    override suspend fun emit(event: HostEvent) {
        when (event) {
            is HostEvent.ShowMessage -> snackbarState.showSnackbar(context.getString(event.messageRes))
            is HostEvent.ShareFile -> context.startActivityOrShowError(shareIntent(event.uri, event.mimeType), snackbarState)
            is HostEvent.OpenFileWith -> context.startActivityOrShowError(openIntent(event.uri, event.mimeType), snackbarState)
            is HostEvent.LaunchIntent -> context.startActivityOrShowError(event.intent, snackbarState)
            // Finish is matched by equality rather than a type check, so it is a single object.
            HostEvent.Finish -> onBack()
            else -> Unit
        }
    }
}
