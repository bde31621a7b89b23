/*
 * Composable navigation content showing an icon button with the filled back arrow. Tapping it
 * calls the onDismiss callback passed in at construction.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.components.LooksIconButton

internal class PhotoBackupPreferencesScreenPhotoBackupPreferencesScreenClosure6x1(
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LooksIconButton(onClick = onDismiss) {
            // With a null contentDescription, Compose treats the arrow as decorative, so the icon
            // gives screen readers no label.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
