/*
 * Stacks eight BackupDialogComposable calls in one top-aligned column, so both previews show each
 * listed backup state together. The previews are a light variant and a night-mode variant, and
 * both draw a background. Each call passes an empty pause callback, so clicking does nothing in
 * the preview.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(name = "LightTheme", showBackground = true)
@Preview(
    name = "DarkTheme",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
)
fun BackupDialogComposablePreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Uploading case uses larger counts than the other counted cases: 200 total items and
        // 40 upload items.
        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.Uploading(totalItemsCount = 200, uploadItemsCount = 40),
            onPauseBackupClicked = { },
        )

        // The two Paused calls differ only in connectionProblem and use the same counts of 5 and
        // 4, so both values of that flag are shown.
        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.Paused(
                totalItemsCount = 5,
                uploadItemsCount = 4,
                connectionProblem = true,
            ),
            onPauseBackupClicked = { },
        )

        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.Paused(
                totalItemsCount = 5,
                uploadItemsCount = 4,
                connectionProblem = false,
            ),
            onPauseBackupClicked = { },
        )

        // OutOfStorage takes the same two counts as Paused but has no connection flag.
        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.OutOfStorage(
                totalItemsCount = 5,
                uploadItemsCount = 4,
            ),
            onPauseBackupClicked = { },
        )

        // This state and the three after it carry no counts and are passed as objects without
        // arguments.
        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.Disabled,
            onPauseBackupClicked = { },
        )

        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.Completed,
            onPauseBackupClicked = { },
        )

        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.Pending,
            onPauseBackupClicked = { },
        )

        BackupDialogComposable(
            fileCount = BackupDialogInterface.UiState.ActivatedForAnotherAccount,
            onPauseBackupClicked = { },
        )
    }
}
