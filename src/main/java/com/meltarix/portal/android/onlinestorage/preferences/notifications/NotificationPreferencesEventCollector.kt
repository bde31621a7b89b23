/*
 * Turns screen events into UI effects as a FlowCollector: it resolves each ShowSnackbar message
 * against the given Resources and shows it through the SnackbarHostState.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import android.content.res.Resources

import androidx.compose.material3.SnackbarHostState

import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Event
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Event.ShowSnackbar

import kotlinx.coroutines.flow.FlowCollector

class NotificationPreferencesEventCollector(
    private val snackbarHostState: SnackbarHostState,
    private val resources: Resources,
) : FlowCollector<Event> {

    /**
     * showSnackbar suspends until the snackbar is dismissed, so the next event waits until then.
     */
    override suspend fun emit(value: Event) {
        when (value) {
            is ShowSnackbar -> snackbarHostState.showSnackbar(value.message.resolve(resources))
        }
    }
}
