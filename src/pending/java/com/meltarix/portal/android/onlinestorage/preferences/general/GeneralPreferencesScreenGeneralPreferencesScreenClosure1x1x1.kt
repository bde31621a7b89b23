/*
 * Handles each event collected from a flow of GeneralPreferences.Event. A navigation event starts
 * the download or upload queue activity through context, chosen by the event's activity class. A
 * PIN dialog event passes its mode to showPinDialog. A navigation event naming any other activity
 * class is ignored.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import android.content.Context
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueActivity
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueActivity
import kotlinx.coroutines.flow.FlowCollector

internal class GeneralPreferencesScreenGeneralPreferencesScreenClosure1x1x1(
    private val showPinDialog: (GeneralPreferences.PinDialogMode) -> Unit,
    private val context: Context,
) : FlowCollector<GeneralPreferences.Event> {

    override suspend fun emit(event: GeneralPreferences.Event) {
        when (event) {
            is GeneralPreferences.Event.NavigateToActivity -> when (event.activityClass) {
                // The match compares KClass values for equality, so only these exact classes
                // match, not their subclasses.
                DownloadQueueActivity::class -> context.startActivity(
                    DownloadQueueActivity.newInstance(context),
                )

                UploadQueueActivity::class -> context.startActivity(
                    UploadQueueActivity.newInstance(context),
                )

                else -> Unit
            }

            is GeneralPreferences.Event.ShowPinDialog -> showPinDialog(event.mode)
        }
    }
}
