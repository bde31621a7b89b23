/*
 * Draws a top app bar whose navigation slot holds a back arrow button and whose actions slot holds
 * a settings button, with a fixed title. Each button tap sends one fixed Action to the captured
 * onAction callback.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.Action

internal class PhotoBackupActivationScreenPhotoBackupActivationContentClosure1x1(
    private val onAction: (Action) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LooksTopAppBar2(
            navigationIcon = {
                LooksIconButton(onClick = {
                    onAction(Action.OnBackClicked)
                }) {
                    Icon(Icons.Outlined.ArrowBack, null)
                }
            },
            actions = {
                IconButton(onClick = {
                    onAction(Action.OnSettingsClicked)
                }) {
                    Icon(Icons.Outlined.Settings, null)
                }
            },
            title = {
                Text(text = "Foto-Backup")
            }
        )
    }
}
