/*
 * Wraps a Material Typography and exposes its thirty text styles under Nova names. The constructor
 * is internal, so only this module creates instances. Each property is a getter that reads the
 * wrapped [typography] on every access, so its result always equals the matching Material slot and
 * no style is adjusted here. To change a Nova style, change the Typography passed in.
 */
package com.meltarix.portal.android.designsystem.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Nova text styles: every slot is read from the Material [typography] it wraps.
 */
@Immutable
public class NovaTypography internal constructor(
    internal val typography: Typography,
) {
    /**
     * The fifteen baseline styles: display, headline, title, body and label, each in large, medium
     * and small.
     */
    public val displayLarge: TextStyle get() = typography.displayLarge
    public val displayMedium: TextStyle get() = typography.displayMedium
    public val displaySmall: TextStyle get() = typography.displaySmall
    public val headlineLarge: TextStyle get() = typography.headlineLarge
    public val headlineMedium: TextStyle get() = typography.headlineMedium
    public val headlineSmall: TextStyle get() = typography.headlineSmall
    public val titleLarge: TextStyle get() = typography.titleLarge
    public val titleMedium: TextStyle get() = typography.titleMedium
    public val titleSmall: TextStyle get() = typography.titleSmall
    public val bodyLarge: TextStyle get() = typography.bodyLarge
    public val bodyMedium: TextStyle get() = typography.bodyMedium
    public val bodySmall: TextStyle get() = typography.bodySmall
    public val labelLarge: TextStyle get() = typography.labelLarge
    public val labelMedium: TextStyle get() = typography.labelMedium
    public val labelSmall: TextStyle get() = typography.labelSmall
    /**
     * The emphasized styles read Material's own emphasized slots, so whatever the wrapped
     * Typography holds there comes through as is; for example, displayLargeEmphasized equals
     * typography.displayLargeEmphasized.
     */
    public val displayLargeEmphasized: TextStyle get() = typography.displayLargeEmphasized
    public val displayMediumEmphasized: TextStyle get() = typography.displayMediumEmphasized
    public val displaySmallEmphasized: TextStyle get() = typography.displaySmallEmphasized
    public val headlineLargeEmphasized: TextStyle get() = typography.headlineLargeEmphasized
    public val headlineMediumEmphasized: TextStyle get() = typography.headlineMediumEmphasized
    public val headlineSmallEmphasized: TextStyle get() = typography.headlineSmallEmphasized
    public val titleLargeEmphasized: TextStyle get() = typography.titleLargeEmphasized
    public val titleMediumEmphasized: TextStyle get() = typography.titleMediumEmphasized
    public val titleSmallEmphasized: TextStyle get() = typography.titleSmallEmphasized
    public val bodyLargeEmphasized: TextStyle get() = typography.bodyLargeEmphasized
    public val bodyMediumEmphasized: TextStyle get() = typography.bodyMediumEmphasized
    public val bodySmallEmphasized: TextStyle get() = typography.bodySmallEmphasized
    public val labelLargeEmphasized: TextStyle get() = typography.labelLargeEmphasized
    public val labelMediumEmphasized: TextStyle get() = typography.labelMediumEmphasized
    public val labelSmallEmphasized: TextStyle get() = typography.labelSmallEmphasized
}
