/*
 * Holds a composable lambda that draws the outlined close icon in white with no content
 * description, for use where a reusable icon slot value is needed.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Close

val storyCloseIcon = @Composable {
    NovaIcon(
        vector = NovaIcons.Outlined.Close,
        contentDescription = null,
        tint = Color.White,
    )
}
