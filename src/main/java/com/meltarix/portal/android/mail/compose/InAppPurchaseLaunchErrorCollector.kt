/*
 * Shows each emitted string verbatim as a long-duration ColoredSnackbar on the activity's
 * composeScrollView, with no filtering or de-duplication of messages.
 */
package com.meltarix.portal.android.mail.compose

import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.ui.ColoredSnackbar
import kotlinx.coroutines.flow.FlowCollector

internal class InAppPurchaseLaunchErrorCollector(private val activity: MailComposeActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        ColoredSnackbar.make(activity.composeScrollView, value, Snackbar.LENGTH_LONG).show()
    }
}
