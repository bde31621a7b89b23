/*
 * Draws a footer block made of a divider above a call-to-action button, faded in and out by the
 * captured State. The same State is handed to PhotoBackupCta to drive the button's content, and a
 * tap is reported through onAction as OnBottomCtaClicked.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.Action
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.State
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.FooterMadeInGermany

internal class PhotoBackupActivationScreenPhotoBackupActivationContentClosure1x2(
    private val state: State,
    private val onAction: (Action) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Visibility is the inverse of showMissingPermissionOverlay, so the block fades out when
        // the overlay is requested and fades back in once it is cleared.
        AnimatedVisibility(
            visible = !state.showMissingPermissionOverlay,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Divider(modifier = Modifier.padding(vertical = 8.dp))
                FooterMadeInGermany(
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(
                            WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal))
                ) {
                    PhotoBackupCta(
                        state = state,
                        onClick = { onAction(Action.OnBottomCtaClicked) },
                        modifier = Modifier
                            .widthIn(max = 380.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}
