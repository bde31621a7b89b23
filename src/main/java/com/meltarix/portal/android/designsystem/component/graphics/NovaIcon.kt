/*
 * Provides three overloads that wrap the Material3 Icon for vector, bitmap and painter sources.
 * Each picks one tint and then delegates. The tint defaults to LocalContentColor. The premium flag
 * defaults to LocalUsingNovaPremiumComponent, so an enclosing provider can switch every icon
 * beneath it to the premium color without passing arguments.
 */
package com.meltarix.portal.android.designsystem.component.graphics

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.designsystem.foundation.premium.LocalUsingNovaPremiumComponent
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Nova Icon composable based on [ImageVector].
 *
 * @see [Icon]
 */
@Composable
fun NovaIcon(
    vector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    premium: Boolean = LocalUsingNovaPremiumComponent.current
) {
    // When premium is true the tint argument is ignored, even if passed explicitly. For example,
    // tint = Color.Red with premium = true still draws with premiumIcon.
    val finalTint = if (premium) NovaTheme.colorScheme.premiumIcon else tint
    Icon(
        imageVector = vector,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = finalTint
    )
}

/**
 * Nova Icon composable based on [ImageBitmap].
 *
 * @see [Icon]
 */
@Composable
fun NovaIcon(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    premium: Boolean = LocalUsingNovaPremiumComponent.current
) {
    // Uses the same override as the vector overload: the passed tint applies only when premium is
    // false.
    val finalTint = if (premium) NovaTheme.colorScheme.premiumIcon else tint
    Icon(
        bitmap = bitmap,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = finalTint
    )
}

/**
 * Nova Icon composable based on [Painter].
 *
 * @see [Icon]
 */
@Composable
fun NovaIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    premium: Boolean = LocalUsingNovaPremiumComponent.current
) {
    // Premium again takes precedence over tint, which keeps the three overloads consistent.
    val finalTint = if (premium) NovaTheme.colorScheme.premiumIcon else tint
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = finalTint
    )
}
