/*
 * Resolves typography key tokens to concrete text styles for the current theme. A composition
 * local holds the active NovaTypography and defaults to the token-built set from typography(). The
 * composable value property reads NovaTheme.typography and hands off to fromToken, which maps each
 * key token to the style of the same name.
 */
package com.meltarix.portal.android.designsystem.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.typography.token.NovaTypographyKeyTokens

/**
 * This is a static local, so replacing the provided value recomposes everything below the
 * provider, not only the code that reads it. With no provider present, the default factory builds
 * the standard token set.
 */
internal val LocalNovaTypography: ProvidableCompositionLocal<NovaTypography> = staticCompositionLocalOf { typography() }

/**
 * This can only be read during composition because it resolves through the current theme. For
 * example, TitleMedium.value returns that theme's titleMedium style, so a provided override
 * changes what it returns.
 */
public val NovaTypographyKeyTokens.value: TextStyle
    @Composable
    get() = NovaTheme.typography.fromToken(this)

/**
 * The when is an expression with no else branch, so it must cover every key token, and adding a
 * token breaks compilation until a branch is added here. Each of the thirty branches maps a token
 * to the style with the same name.
 */
public fun NovaTypography.fromToken(value: NovaTypographyKeyTokens): TextStyle {
    return when (value) {
        NovaTypographyKeyTokens.DisplayLarge -> displayLarge
        NovaTypographyKeyTokens.DisplayMedium -> displayMedium
        NovaTypographyKeyTokens.DisplaySmall -> displaySmall

        NovaTypographyKeyTokens.HeadlineLarge -> headlineLarge
        NovaTypographyKeyTokens.HeadlineMedium -> headlineMedium
        NovaTypographyKeyTokens.HeadlineSmall -> headlineSmall

        NovaTypographyKeyTokens.TitleLarge -> titleLarge
        NovaTypographyKeyTokens.TitleMedium -> titleMedium
        NovaTypographyKeyTokens.TitleSmall -> titleSmall

        NovaTypographyKeyTokens.BodyLarge -> bodyLarge
        NovaTypographyKeyTokens.BodyMedium -> bodyMedium
        NovaTypographyKeyTokens.BodySmall -> bodySmall

        NovaTypographyKeyTokens.LabelLarge -> labelLarge
        NovaTypographyKeyTokens.LabelMedium -> labelMedium
        NovaTypographyKeyTokens.LabelSmall -> labelSmall

        // Emphasized tokens map to their own properties, never to the base style of the same size.
        NovaTypographyKeyTokens.BodyLargeEmphasized -> bodyLargeEmphasized
        NovaTypographyKeyTokens.BodyMediumEmphasized -> bodyMediumEmphasized
        NovaTypographyKeyTokens.BodySmallEmphasized -> bodySmallEmphasized

        NovaTypographyKeyTokens.DisplayLargeEmphasized -> displayLargeEmphasized
        NovaTypographyKeyTokens.DisplayMediumEmphasized -> displayMediumEmphasized
        NovaTypographyKeyTokens.DisplaySmallEmphasized -> displaySmallEmphasized

        NovaTypographyKeyTokens.HeadlineLargeEmphasized -> headlineLargeEmphasized
        NovaTypographyKeyTokens.HeadlineMediumEmphasized -> headlineMediumEmphasized
        NovaTypographyKeyTokens.HeadlineSmallEmphasized -> headlineSmallEmphasized

        NovaTypographyKeyTokens.LabelLargeEmphasized -> labelLargeEmphasized
        NovaTypographyKeyTokens.LabelMediumEmphasized -> labelMediumEmphasized
        NovaTypographyKeyTokens.LabelSmallEmphasized -> labelSmallEmphasized

        NovaTypographyKeyTokens.TitleLargeEmphasized -> titleLargeEmphasized
        NovaTypographyKeyTokens.TitleMediumEmphasized -> titleMediumEmphasized
        NovaTypographyKeyTokens.TitleSmallEmphasized -> titleSmallEmphasized
    }
}
