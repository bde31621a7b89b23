/*
 * Composable row content for a confirmation dialog's cancel button, showing the given cancel label
 * in upper case.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class PhotoBackupPreferencesScreenConfirmationDialogContentClosure1x1x1x1(private val cancelButtonText: String) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(
        thisLooksTextButton: RowScope
    ) {
        // Kotlin's uppercase() uses the invariant locale, so the label's casing does not follow
        // the device language.
        Text(text = cancelButtonText.uppercase())
    }
}
