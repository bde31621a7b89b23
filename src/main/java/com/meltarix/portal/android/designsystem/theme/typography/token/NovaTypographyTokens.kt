/*
 * Builds the design system's named text styles by layering per-role values from
 * NovaTypeScaleTokens onto the shared novaDefaultTextStyle base. Each of fifteen roles (display,
 * headline, title, body and label, each in large, medium and small) gets a regular style and an
 * emphasized twin. The twins differ only in font weight. Both halves read the same size, line
 * height, tracking and font tokens, so changing one scale token moves the pair together. The
 * styles are immutable values computed once when the object is first touched, with no mutable
 * state and no required call order.
 */
package com.meltarix.portal.android.designsystem.theme.typography.token

import androidx.compose.ui.text.TextStyle

/**
 * The object computes every val in declaration order during its one-time initialization. Reading
 * any single style therefore builds all thirty, and later reads return those same instances.
 */
object NovaTypographyTokens {

    /**
     * copy overrides only weight, size, line height, letter spacing and family. Every other
     * attribute that novaDefaultTextStyle sets is carried unchanged into this style and every
     * style below it.
     */
    val bodyLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.bodyLargeWeight,
        fontSize = NovaTypeScaleTokens.bodyLargeSize,
        lineHeight = NovaTypeScaleTokens.bodyLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.bodyLargeTracking,
        fontFamily = NovaTypeScaleTokens.bodyLargeFont
    )

    /**
     * The tracking token becomes letterSpacing unchanged, so its unit is whatever
     * NovaTypeScaleTokens declares for it; the same holds for every style in this object.
     */
    val bodyMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.bodyMediumWeight,
        fontSize = NovaTypeScaleTokens.bodyMediumSize,
        lineHeight = NovaTypeScaleTokens.bodyMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.bodyMediumTracking,
        fontFamily = NovaTypeScaleTokens.bodyMediumFont
    )

    /**
     * All five tokens come from the bodySmall prefix. Keeping each style on a single prefix is
     * what lets its emphasized twin below mirror it by swapping only the weight token.
     */
    val bodySmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.bodySmallWeight,
        fontSize = NovaTypeScaleTokens.bodySmallSize,
        lineHeight = NovaTypeScaleTokens.bodySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.bodySmallTracking,
        fontFamily = NovaTypeScaleTokens.bodySmallFont
    )

    /**
     * fontFamily is read per role rather than inherited from the base, so the display roles can
     * use a different face from the body roles without touching novaDefaultTextStyle.
     */
    val displayLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.displayLargeWeight,
        fontSize = NovaTypeScaleTokens.displayLargeSize,
        lineHeight = NovaTypeScaleTokens.displayLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.displayLargeTracking,
        fontFamily = NovaTypeScaleTokens.displayLargeFont
    )

    val displayMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.displayMediumWeight,
        fontSize = NovaTypeScaleTokens.displayMediumSize,
        lineHeight = NovaTypeScaleTokens.displayMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.displayMediumTracking,
        fontFamily = NovaTypeScaleTokens.displayMediumFont
    )

    /**
     * Changing displaySmallSize in NovaTypeScaleTokens changes both this style and
     * displaySmallEmphasized, because both read that one token.
     */
    val displaySmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.displaySmallWeight,
        fontSize = NovaTypeScaleTokens.displaySmallSize,
        lineHeight = NovaTypeScaleTokens.displaySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.displaySmallTracking,
        fontFamily = NovaTypeScaleTokens.displaySmallFont
    )

    /**
     * The headline roles follow the same five-token pattern as the display and body roles, with
     * their values taken from the headline prefix.
     */
    val headlineLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.headlineLargeWeight,
        fontSize = NovaTypeScaleTokens.headlineLargeSize,
        lineHeight = NovaTypeScaleTokens.headlineLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.headlineLargeTracking,
        fontFamily = NovaTypeScaleTokens.headlineLargeFont
    )

    val headlineMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.headlineMediumWeight,
        fontSize = NovaTypeScaleTokens.headlineMediumSize,
        lineHeight = NovaTypeScaleTokens.headlineMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.headlineMediumTracking,
        fontFamily = NovaTypeScaleTokens.headlineMediumFont
    )

    val headlineSmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.headlineSmallWeight,
        fontSize = NovaTypeScaleTokens.headlineSmallSize,
        lineHeight = NovaTypeScaleTokens.headlineSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.headlineSmallTracking,
        fontFamily = NovaTypeScaleTokens.headlineSmallFont
    )

    /**
     * TextStyle is immutable, so a variant such as a recoloured label is not defined here. Code
     * that needs one calls copy on one of these values where it uses it.
     */
    val labelLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.labelLargeWeight,
        fontSize = NovaTypeScaleTokens.labelLargeSize,
        lineHeight = NovaTypeScaleTokens.labelLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.labelLargeTracking,
        fontFamily = NovaTypeScaleTokens.labelLargeFont
    )

    val labelMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.labelMediumWeight,
        fontSize = NovaTypeScaleTokens.labelMediumSize,
        lineHeight = NovaTypeScaleTokens.labelMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.labelMediumTracking,
        fontFamily = NovaTypeScaleTokens.labelMediumFont
    )

    /**
     * labelSmall keeps every base attribute except the five overridden fields, exactly like the
     * larger label styles.
     */
    val labelSmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.labelSmallWeight,
        fontSize = NovaTypeScaleTokens.labelSmallSize,
        lineHeight = NovaTypeScaleTokens.labelSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.labelSmallTracking,
        fontFamily = NovaTypeScaleTokens.labelSmallFont
    )

    /**
     * The title roles complete the regular set. Their tokens come only from the title prefix.
     */
    val titleLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.titleLargeWeight,
        fontSize = NovaTypeScaleTokens.titleLargeSize,
        lineHeight = NovaTypeScaleTokens.titleLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.titleLargeTracking,
        fontFamily = NovaTypeScaleTokens.titleLargeFont
    )

    val titleMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.titleMediumWeight,
        fontSize = NovaTypeScaleTokens.titleMediumSize,
        lineHeight = NovaTypeScaleTokens.titleMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.titleMediumTracking,
        fontFamily = NovaTypeScaleTokens.titleMediumFont
    )

    /**
     * titleSmall is the last regular style. The emphasized set after it repeats the fifteen
     * regular roles in the same order, one to one.
     */
    val titleSmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.titleSmallWeight,
        fontSize = NovaTypeScaleTokens.titleSmallSize,
        lineHeight = NovaTypeScaleTokens.titleSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.titleSmallTracking,
        fontFamily = NovaTypeScaleTokens.titleSmallFont
    )

    // Same scale as above, using the emphasized weight
    val bodyLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.bodyLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.bodyLargeSize,
        lineHeight = NovaTypeScaleTokens.bodyLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.bodyLargeTracking,
        fontFamily = NovaTypeScaleTokens.bodyLargeFont
    )

    /**
     * This style shares bodyMediumSize, bodyMediumLineHeight, bodyMediumTracking and
     * bodyMediumFont with bodyMedium, so the two have the same line height and spacing and only
     * the stroke weight differs. Glyph widths may still shift with the heavier weight.
     */
    val bodyMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.bodyMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.bodyMediumSize,
        lineHeight = NovaTypeScaleTokens.bodyMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.bodyMediumTracking,
        fontFamily = NovaTypeScaleTokens.bodyMediumFont
    )

    val bodySmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.bodySmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.bodySmallSize,
        lineHeight = NovaTypeScaleTokens.bodySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.bodySmallTracking,
        fontFamily = NovaTypeScaleTokens.bodySmallFont
    )

    /**
     * displayLargeWeightEmphasized is the only token this style does not share with
     * displayLargeRenaming or removing that token in NovaTypeScaleTokens affects this style alone.
     */
    val displayLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.displayLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.displayLargeSize,
        lineHeight = NovaTypeScaleTokens.displayLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.displayLargeTracking,
        fontFamily = NovaTypeScaleTokens.displayLargeFont
    )

    val displayMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.displayMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.displayMediumSize,
        lineHeight = NovaTypeScaleTokens.displayMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.displayMediumTracking,
        fontFamily = NovaTypeScaleTokens.displayMediumFont
    )

    val displaySmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.displaySmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.displaySmallSize,
        lineHeight = NovaTypeScaleTokens.displaySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.displaySmallTracking,
        fontFamily = NovaTypeScaleTokens.displaySmallFont
    )

    /**
     * As with every emphasized val, the base is novaDefaultTextStyle rather than headlineLarge. A
     * change to headlineLarge here would therefore not reach this twin unless it is made through
     * the shared tokens.
     */
    val headlineLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.headlineLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.headlineLargeSize,
        lineHeight = NovaTypeScaleTokens.headlineLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.headlineLargeTracking,
        fontFamily = NovaTypeScaleTokens.headlineLargeFont
    )

    val headlineMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.headlineMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.headlineMediumSize,
        lineHeight = NovaTypeScaleTokens.headlineMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.headlineMediumTracking,
        fontFamily = NovaTypeScaleTokens.headlineMediumFont
    )

    val headlineSmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.headlineSmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.headlineSmallSize,
        lineHeight = NovaTypeScaleTokens.headlineSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.headlineSmallTracking,
        fontFamily = NovaTypeScaleTokens.headlineSmallFont
    )

    /**
     * labelLargeEmphasized follows the same rule: the fields it has in common with labelLarge stay
     * in step only because both read the same four tokens.
     */
    val labelLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.labelLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.labelLargeSize,
        lineHeight = NovaTypeScaleTokens.labelLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.labelLargeTracking,
        fontFamily = NovaTypeScaleTokens.labelLargeFont
    )

    val labelMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.labelMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.labelMediumSize,
        lineHeight = NovaTypeScaleTokens.labelMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.labelMediumTracking,
        fontFamily = NovaTypeScaleTokens.labelMediumFont
    )

    val labelSmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.labelSmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.labelSmallSize,
        lineHeight = NovaTypeScaleTokens.labelSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.labelSmallTracking,
        fontFamily = NovaTypeScaleTokens.labelSmallFont
    )

    /**
     * Swapping titleLargeWeightEmphasized for titleLargeWeight here would make this style equal in
     * value to titleLarge.
     */
    val titleLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.titleLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.titleLargeSize,
        lineHeight = NovaTypeScaleTokens.titleLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.titleLargeTracking,
        fontFamily = NovaTypeScaleTokens.titleLargeFont
    )

    val titleMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.titleMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.titleMediumSize,
        lineHeight = NovaTypeScaleTokens.titleMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.titleMediumTracking,
        fontFamily = NovaTypeScaleTokens.titleMediumFont
    )

    /**
     * Adding a role means adding a regular val and an emphasized val here, along with six matching
     * tokens in NovaTypeScaleTokens: the weight, emphasized weight, size, line height, tracking
     * and font.
     */
    val titleSmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.titleSmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.titleSmallSize,
        lineHeight = NovaTypeScaleTokens.titleSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.titleSmallTracking,
        fontFamily = NovaTypeScaleTokens.titleSmallFont
    )
}
