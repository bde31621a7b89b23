/*
 * Gives default colors and icon size for a swipe-to-dismiss box: colors() builds error-based
 * defaults from the current theme's color scheme, then keeps any argument that isn't Unspecified.
 */
package com.meltarix.portal.android.designsystem.compound.box

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColorScheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

/**
 * Defaults used by [MailSwipeToDismissBox]
 */
public object MailSwipeToDismissBoxDefaults {

    internal val iconSize: Dp
        get() = 24.dp

    /**
     * Returns the default colors, optionally overriding some of the values. This uses the Color.Unspecified to
     * mean "use the default value".
     */
    @Composable
    public fun colors(
        backgroundColor: Color = Color.Unspecified,
        iconColor: Color = Color.Unspecified,
    ): MailSwipeToDismissBoxColors {
        val defaultColors = NovaTheme.colorScheme.defaultColors
        // takeOrElse keeps a specified argument and falls back only for Color.Unspecified, so
        // colors(iconColor = Color.White) gives white icons over the default error background.
        return defaultColors.copy(
            backgroundColor = backgroundColor.takeOrElse { defaultColors.backgroundColor },
            iconColor = iconColor.takeOrElse { defaultColors.iconColor },
        )
    }

    /**
     * The background is the scheme's error color and the icon takes the content color paired with
     * it, so the icon stays readable on that background.
     */
    internal val NovaColorScheme.defaultColors: MailSwipeToDismissBoxColors
        get() = MailSwipeToDismissBoxColors(
            backgroundColor = error,
            iconColor = contentColorFor(error),
        )
}
