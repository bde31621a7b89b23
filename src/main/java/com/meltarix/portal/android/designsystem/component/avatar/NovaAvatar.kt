/*
 * Draws an avatar of one fixed size, clipped to the theme's full shape and filled with the color
 * resolved from a token. Content is centered and given a matching content color and body text
 * style.
 */
package com.meltarix.portal.android.designsystem.component.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorToken
import com.meltarix.portal.android.designsystem.theme.provider.ProvideContentColorTextStyle

@Composable
fun NovaAvatar(
    token: NovaColorToken,
    modifier: Modifier = Modifier,
    size: NovaAvatarSize = NovaAvatarDefaults.size,
    content: @Composable () -> Unit,
) {
    // requiredSize overrides the parent's constraints, so the avatar stays at size.value (for
    // example 40 dp for Medium) even inside a smaller slot.
    Box(
        modifier = modifier
            .requiredSize(size.value)
            .clip(NovaTheme.shapes.full)
            .background(NovaColor(token).value, NovaTheme.shapes.full),
        contentAlignment = Alignment.Center,
    ) {
        // The content color is derived from the same token color as the fill, so text and icons
        // contrast with it.
        ProvideContentColorTextStyle(
            color = contentColorFor(NovaColor(token).value),
            style = NovaTheme.typography.bodyLarge,
            content = { content() },
        )
    }
}
