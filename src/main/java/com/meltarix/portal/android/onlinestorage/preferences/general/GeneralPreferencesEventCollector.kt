/*
 * Routes events from the general preferences screen to their side effects. A pin dialog event
 * hands its mode to the supplied callback. A navigation event is turned into an intent and started
 * through the held context. As a FlowCollector, the instance is passed to a flow's collect, so
 * emit runs once per event in the order the flow emits them.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import android.content.Context
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Event
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Event.NavigateToActivity
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Event.ShowPinDialog
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.PinDialogMode
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueActivity
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueActivity
import kotlinx.coroutines.flow.FlowCollector

internal class GeneralPreferencesEventCollector(
    private val showPinDialog: (PinDialogMode) -> Unit,
    private val context: Context,
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        when (value) {
            is ShowPinDialog -> showPinDialog(value.mode)
            is NavigateToActivity -> {
                val screen = value.activityClass
                // Screens other than the transfer queues are ignored
                val intent = when (screen) {
                    // The match compares KClass values by equality, so a subclass of a queue
                    // activity does not match and falls to the null branch.
                    DownloadQueueActivity::class -> DownloadQueueActivity.newInstance(context)
                    UploadQueueActivity::class -> UploadQueueActivity.newInstance(context)
                    else -> null
                }
                // A null intent makes this event a no-op, with no error reported.
                intent?.let { context.startActivity(it) }
            }
        }
    }
}
