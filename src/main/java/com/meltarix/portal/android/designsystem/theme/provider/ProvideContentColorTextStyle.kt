/*
 * Installs a content color and a text style for a composable subtree, so children that read
 * LocalContentColor and LocalTextStyle pick them up. The second form also sets
 * LocalUsingNovaPremiumComponent for the same subtree.
 */
package com.meltarix.portal.android.designsystem.theme.provider

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.meltarix.portal.android.designsystem.foundation.premium.LocalUsingNovaPremiumComponent

@Composable
public fun ProvideContentColorTextStyle(
    color: Color,
    style: TextStyle,
    content: @Composable () -> Unit,
) {
    // The given style is laid over the inherited one, so any field it leaves unspecified keeps the
    // ancestor's value instead of falling back to a default.
    val mergedStyle = LocalTextStyle.current.merge(style)
    CompositionLocalProvider(
        LocalContentColor provides color,
        LocalTextStyle provides mergedStyle,
        content = content,
    )
}

@Composable
public fun ProvideContentColorTextStyle(
    color: Color,
    style: TextStyle,
    usingPremium: Boolean,
    content: @Composable () -> Unit,
) {
    val mergedStyle = LocalTextStyle.current.merge(style)
    CompositionLocalProvider(
        LocalContentColor provides color,
        LocalTextStyle provides mergedStyle,
        LocalUsingNovaPremiumComponent provides usingPremium,
        content = content,
    )
}
