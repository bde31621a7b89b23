package com.meltarix.portal.android.designsystem.compound.avatar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Check
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor

/**
 * The round avatar of a mail row. [flipped] shows its face, [content] on [color]; unflipped it turns over (a half
 * turn about the vertical axis) to its back, a check mark on the primary colour, as a selected row shows it.
 */
@Composable
fun MailFlipAvatar(
    flipped: Boolean,
    color: NovaColor,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val rotation by animateFloatAsState(targetValue = if (flipped) 0f else 180f, label = "mailFlipAvatar")
    val showsFace = rotation <= 90f
    Box(
        modifier = modifier
            .requiredSize(40.dp)
            .graphicsLayer { rotationY = rotation }
            .clip(NovaTheme.shapes.full)
            .background(if (showsFace) color.value else NovaTheme.colorScheme.primary, NovaTheme.shapes.full),
        contentAlignment = Alignment.Center,
    ) {
        if (showsFace) {
            content()
        } else {
            // Turned back by another half turn so the check mark does not read mirrored.
            NovaIcon(
                vector = NovaIcons.Outlined.Check,
                contentDescription = null,
                modifier = Modifier.graphicsLayer { rotationY = 180f },
                tint = NovaTheme.colorScheme.onPrimary,
            )
        }
    }
}
