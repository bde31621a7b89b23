/*
 * Composable row content for a confirmation dialog's confirm button, showing confirmButtonText
 * upper-cased inside the button's row scope.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.LooksTheme

internal class PhotoBackupPreferencesScreenConfirmationDialogContentClosure1x1x1x2(private val confirmButtonText: String) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(
        thisLooksTextButton: RowScope
    ) {
        // The confirm label is upper-cased the same way as the cancel label in
        // PhotoBackupPreferencesScreenConfirmationDialogContentClosure1x1x1x1, so both dialog
        // buttons share one casing style.
        Text(
            text = confirmButtonText.uppercase(),
            // the confirm label is drawn in the theme's error color
            color = LooksTheme.colors.error
        )
    }
}
