/*
 * Keeps composable lambdas as fields of nested objects, so each lambda is created once when its
 * object initializes and is then reused; two supply button labels and one renders the opt-in
 * dialog.
 */
package com.meltarix.portal.android.onlinestorage.photoreminders.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.onlinestorage.module.R

object ComposableSingletons {
    // Shared composable lambdas used by the photo reminders opt-in dialog.
    object PhotoRemindersOptInDialogComposableKt {
        /**
         * The RowScope receiver matches the content slot of Material3 buttons; the label text is
         * read from string resources.
         */
        internal val doNotShowAgainButtonText: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.cloud_photo_reminders_opt_in_dialog_do_not_show_again))
            }

        /**
         * Same shape as the label above, using the action string.
         */
        internal val actionButtonText: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.cloud_photo_reminders_opt_in_dialog_action))
            }

        // Dialog with no-op callbacks, wrapped in a Box.
        internal val optInDialogPreview: @Composable () -> Unit =
            {
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The three empty lambdas are matched to the dialog's parameters by position.
                    PhotoRemindersOptInDialogComposable({}, {}, {})
                }
            }
    }
}
