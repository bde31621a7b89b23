/*
 * Models the mail view snackbar as either Show, carrying a message, an optional action and a
 * duration, or None.
 */
package com.meltarix.portal.mailview.ui

import androidx.compose.material3.SnackbarDuration
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import java.util.UUID

/**
 * The different states of the MailView snackbar.
 */
sealed interface MailViewSnackbarState {
    data class Show(
        val message: StringValue = StringValue.of(""),
        val snackbarUiAction: SnackbarUiAction? = null,
        val duration: SnackbarDuration = SnackbarDuration.Long,
    ) : MailViewSnackbarState {
        /**
         * Declared in the body, so it is left out of the data class equals. Every instance,
         * including a copy with equal content, gets a fresh random id.
         */
        val id: UUID = UUID.randomUUID()
    }

    data object None : MailViewSnackbarState
}
