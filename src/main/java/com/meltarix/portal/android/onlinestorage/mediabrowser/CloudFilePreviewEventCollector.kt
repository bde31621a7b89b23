/*
 * Bridges a stream of preview host events to Android and Compose side effects, acting as the
 * collector passed to a flow's collect. Share, open and launch events all go through one
 * intent-starting helper that also receives the snackbar state, so messages and intent launches
 * share a single snackbar host.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.content.Context
import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import com.meltarix.portal.android.unifiedpreview.HostEvent
import com.meltarix.portal.android.unifiedpreview.openIntent
import com.meltarix.portal.android.unifiedpreview.shareIntent
import com.meltarix.portal.android.unifiedpreview.startActivityOrShowError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [HostEvent]s from the preview and routes them to the appropriate handler:
 * snackbar, share/open intent, or back navigation. Cast events are ignored here.
 */
internal class CloudFilePreviewEventCollector(
    private val snackbarState: SnackbarHostState,
    private val resources: Resources,
    private val context: Context,
    private val onBack: () -> Unit,
) : FlowCollector<HostEvent> {

    /**
     * Runs once per collected event, in order; because showSnackbar suspends until the snackbar
     * leaves, later events wait until then.
     */
    override suspend fun emit(value: HostEvent) {
        when (value) {
            is HostEvent.ShowMessage -> snackbarState.showSnackbar(resources.getString(value.messageRes))
            is HostEvent.ShareFile -> context.startActivityOrShowError(
                shareIntent(value.uri, value.mimeType),
                snackbarState,
            )
            is HostEvent.OpenFileWith -> context.startActivityOrShowError(
                openIntent(value.uri, value.mimeType),
                snackbarState,
            )
            is HostEvent.LaunchIntent -> context.startActivityOrShowError(value.intent, snackbarState)
            // Finish is a single object, so it is matched by equality rather than by a type check.
            HostEvent.Finish -> onBack()
            // Nothing to do for cast events here.
            is HostEvent.CastFile -> Unit
        }
    }
}
