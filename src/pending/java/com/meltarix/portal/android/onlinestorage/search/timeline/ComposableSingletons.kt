/*
 * Keeps one composable lambda that stacks eight backup dialogs in a Column, one for each listed
 * UiState variant. Each dialog gets an empty click handler, so tapping does nothing. The object
 * holds no state, and its content is only used when the lambda is rendered.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * Because this is an object, the lambda is created once and shared by every caller.
 */
@Suppress("ktlint:standard:property-naming")
object ComposableSingletons {
    // Shows every backup dialog state below each other
    @Suppress("ktlint:standard:backing-property-naming")
    internal val lambda1: @Composable () -> Unit = {
        Column {
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.Uploading(200, 40),
                onClick = { },
            )
            // The two Paused entries differ only in their boolean argument, so both values of that
            // flag show side by side.
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.Paused(5, 4, true),
                onClick = { },
            )
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.Paused(5, 4, false),
                onClick = { },
            )
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.OutOfStorage(5, 4),
                onClick = { },
            )
            // From here down, each state is used without arguments, unlike the states above that
            // take numbers.
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.Disabled,
                onClick = { },
            )
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.Completed,
                onClick = { },
            )
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.Pending,
                onClick = { },
            )
            BackupDialogComposable(
                uiState = BackupDialogInterface.UiState.ActivatedForAnotherAccount,
                onClick = { },
            )
        }
    }
}
