/*
 * Models the snackbar as either nothing shown or one message with its action, duration and show
 * and dismiss callbacks.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import androidx.compose.material3.SnackbarDuration
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import java.util.UUID

internal sealed interface SnackbarState {
    data object None : SnackbarState

    data class Show(
        val message: StringValue = StringValue.of(""),
        val snackbarUiAction: SnackbarUiAction? = null,
        val duration: SnackbarDuration = SnackbarDuration.Long,
        val shouldReshowAfterConfigChange: Boolean = true,
        val onShown: () -> Unit = {},
        val onDismiss: () -> Unit = {},
    ) : SnackbarState {
        // Declared in the body, so it is left out of equals, hashCode and toString, yet copy
        // builds a new Show and so gets a new id.
        val id: UUID = UUID.randomUUID()
    }
}
