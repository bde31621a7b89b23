/*
 * Builds the default NovaTypography by wrapping a Material 3 Typography in which every slot is
 * filled from NovaTypographyTokens. It serves as the fallback for the typography composition
 * local, so it sets the styles components get when no theme overrides them.
 */
package com.meltarix.portal.android.designsystem.theme.typography

import androidx.compose.material3.Typography
import com.meltarix.portal.android.designsystem.theme.typography.token.NovaTypographyTokens

/**
 * Returns a new instance on every call, and nothing is cached here. All fifteen base slots and all
 * fifteen emphasized slots are passed explicitly. Any slot left out would fall back to Material's
 * own default style rather than a token.
 */
internal fun typography(): NovaTypography = NovaTypography(
    typography = Typography(
        displayLarge = NovaTypographyTokens.displayLarge,
        displayMedium = NovaTypographyTokens.displayMedium,
        displaySmall = NovaTypographyTokens.displaySmall,
        headlineLarge = NovaTypographyTokens.headlineLarge,
        headlineMedium = NovaTypographyTokens.headlineMedium,
        headlineSmall = NovaTypographyTokens.headlineSmall,
        titleLarge = NovaTypographyTokens.titleLarge,
        titleMedium = NovaTypographyTokens.titleMedium,
        titleSmall = NovaTypographyTokens.titleSmall,
        bodyLarge = NovaTypographyTokens.bodyLarge,
        bodyMedium = NovaTypographyTokens.bodyMedium,
        bodySmall = NovaTypographyTokens.bodySmall,
        labelLarge = NovaTypographyTokens.labelLarge,
        labelMedium = NovaTypographyTokens.labelMedium,
        labelSmall = NovaTypographyTokens.labelSmall,
        displayLargeEmphasized = NovaTypographyTokens.displayLargeEmphasized,
        displayMediumEmphasized = NovaTypographyTokens.displayMediumEmphasized,
        displaySmallEmphasized = NovaTypographyTokens.displaySmallEmphasized,
        headlineLargeEmphasized = NovaTypographyTokens.headlineLargeEmphasized,
        headlineMediumEmphasized = NovaTypographyTokens.headlineMediumEmphasized,
        headlineSmallEmphasized = NovaTypographyTokens.headlineSmallEmphasized,
        titleLargeEmphasized = NovaTypographyTokens.titleLargeEmphasized,
        titleMediumEmphasized = NovaTypographyTokens.titleMediumEmphasized,
        titleSmallEmphasized = NovaTypographyTokens.titleSmallEmphasized,
        bodyLargeEmphasized = NovaTypographyTokens.bodyLargeEmphasized,
        bodyMediumEmphasized = NovaTypographyTokens.bodyMediumEmphasized,
        bodySmallEmphasized = NovaTypographyTokens.bodySmallEmphasized,
        labelLargeEmphasized = NovaTypographyTokens.labelLargeEmphasized,
        labelMediumEmphasized = NovaTypographyTokens.labelMediumEmphasized,
        labelSmallEmphasized = NovaTypographyTokens.labelSmallEmphasized,
    ),
)
