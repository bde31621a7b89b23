package com.meltarix.portal.android.designsystem.theme.typography.token

import androidx.compose.ui.text.TextStyle

/**
 * Each style starts from novaDefaultTextStyle and overrides only weight, size, line height, letter
 * spacing and font family. Every other TextStyle field is inherited from that default, so a change
 * there reaches all thirty styles at once. Anything one style needs beyond these five fields has
 * to be added to its own copy call, or it will silently keep the default's value.
 */
object NovaTypographyTokens {

    /**
     * TextStyle.copy returns a new style and leaves novaDefaultTextStyle unchanged, so the entries
     * here never affect each other. The values are read from NovaTypeScaleTokens once, when this
     * object is first initialized. Swapping one style's tokens for another group's changes that
     * style only.
     */
    val BodyLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.BodyLargeWeight,
        fontSize = NovaTypeScaleTokens.BodyLargeSize,
        lineHeight = NovaTypeScaleTokens.BodyLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.BodyLargeTracking,
        fontFamily = NovaTypeScaleTokens.BodyLargeFont
    )

    /**
     * Every style reads all five fields from tokens of its own group. Pairing a Medium weight with
     * a Large size here would produce a mixed style that no single token group describes.
     */
    val BodyMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.BodyMediumWeight,
        fontSize = NovaTypeScaleTokens.BodyMediumSize,
        lineHeight = NovaTypeScaleTokens.BodyMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.BodyMediumTracking,
        fontFamily = NovaTypeScaleTokens.BodyMediumFont
    )

    val BodySmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.BodySmallWeight,
        fontSize = NovaTypeScaleTokens.BodySmallSize,
        lineHeight = NovaTypeScaleTokens.BodySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.BodySmallTracking,
        fontFamily = NovaTypeScaleTokens.BodySmallFont
    )

    /**
     * The Display, Headline, Title, Body and Label groups all follow the same Large, Medium and
     * Small layout, so a new group added in that shape needs both a regular entry and an
     * emphasized entry.
     */
    val DisplayLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.DisplayLargeWeight,
        fontSize = NovaTypeScaleTokens.DisplayLargeSize,
        lineHeight = NovaTypeScaleTokens.DisplayLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.DisplayLargeTracking,
        fontFamily = NovaTypeScaleTokens.DisplayLargeFont
    )

    val DisplayMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.DisplayMediumWeight,
        fontSize = NovaTypeScaleTokens.DisplayMediumSize,
        lineHeight = NovaTypeScaleTokens.DisplayMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.DisplayMediumTracking,
        fontFamily = NovaTypeScaleTokens.DisplayMediumFont
    )

    val DisplaySmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.DisplaySmallWeight,
        fontSize = NovaTypeScaleTokens.DisplaySmallSize,
        lineHeight = NovaTypeScaleTokens.DisplaySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.DisplaySmallTracking,
        fontFamily = NovaTypeScaleTokens.DisplaySmallFont
    )

    val HeadlineLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.HeadlineLargeWeight,
        fontSize = NovaTypeScaleTokens.HeadlineLargeSize,
        lineHeight = NovaTypeScaleTokens.HeadlineLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.HeadlineLargeTracking,
        fontFamily = NovaTypeScaleTokens.HeadlineLargeFont
    )

    val HeadlineMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.HeadlineMediumWeight,
        fontSize = NovaTypeScaleTokens.HeadlineMediumSize,
        lineHeight = NovaTypeScaleTokens.HeadlineMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.HeadlineMediumTracking,
        fontFamily = NovaTypeScaleTokens.HeadlineMediumFont
    )

    val HeadlineSmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.HeadlineSmallWeight,
        fontSize = NovaTypeScaleTokens.HeadlineSmallSize,
        lineHeight = NovaTypeScaleTokens.HeadlineSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.HeadlineSmallTracking,
        fontFamily = NovaTypeScaleTokens.HeadlineSmallFont
    )

    val LabelLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.LabelLargeWeight,
        fontSize = NovaTypeScaleTokens.LabelLargeSize,
        lineHeight = NovaTypeScaleTokens.LabelLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.LabelLargeTracking,
        fontFamily = NovaTypeScaleTokens.LabelLargeFont
    )

    val LabelMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.LabelMediumWeight,
        fontSize = NovaTypeScaleTokens.LabelMediumSize,
        lineHeight = NovaTypeScaleTokens.LabelMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.LabelMediumTracking,
        fontFamily = NovaTypeScaleTokens.LabelMediumFont
    )

    val LabelSmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.LabelSmallWeight,
        fontSize = NovaTypeScaleTokens.LabelSmallSize,
        lineHeight = NovaTypeScaleTokens.LabelSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.LabelSmallTracking,
        fontFamily = NovaTypeScaleTokens.LabelSmallFont
    )

    /**
     * The font family is set for each style rather than once on the default, which lets different
     * groups use different fonts through their own tokens.
     */
    val TitleLarge: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.TitleLargeWeight,
        fontSize = NovaTypeScaleTokens.TitleLargeSize,
        lineHeight = NovaTypeScaleTokens.TitleLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.TitleLargeTracking,
        fontFamily = NovaTypeScaleTokens.TitleLargeFont
    )

    val TitleMedium: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.TitleMediumWeight,
        fontSize = NovaTypeScaleTokens.TitleMediumSize,
        lineHeight = NovaTypeScaleTokens.TitleMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.TitleMediumTracking,
        fontFamily = NovaTypeScaleTokens.TitleMediumFont
    )

    val TitleSmall: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.TitleSmallWeight,
        fontSize = NovaTypeScaleTokens.TitleSmallSize,
        lineHeight = NovaTypeScaleTokens.TitleSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.TitleSmallTracking,
        fontFamily = NovaTypeScaleTokens.TitleSmallFont
    )

    // Same scale as above, using the emphasized weight
    val BodyLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.BodyLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.BodyLargeSize,
        lineHeight = NovaTypeScaleTokens.BodyLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.BodyLargeTracking,
        fontFamily = NovaTypeScaleTokens.BodyLargeFont
    )

    /**
     * Each emphasized style must reuse the size, line height, tracking and font of its regular
     * counterpart and change only the weight token. If the tokens diverge, emphasized text will no
     * longer line up with the regular text beside it. When a regular style above is edited, its
     * emphasized twin below needs the same edit.
     */
    val BodyMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.BodyMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.BodyMediumSize,
        lineHeight = NovaTypeScaleTokens.BodyMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.BodyMediumTracking,
        fontFamily = NovaTypeScaleTokens.BodyMediumFont
    )

    val BodySmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.BodySmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.BodySmallSize,
        lineHeight = NovaTypeScaleTokens.BodySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.BodySmallTracking,
        fontFamily = NovaTypeScaleTokens.BodySmallFont
    )

    /**
     * Here too, only the weight token differs from DisplayLarge. The line height must still come
     * from DisplayLargeLineHeight so the line box stays the same height as regular DisplayLarge
     * text.
     */
    val DisplayLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.DisplayLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.DisplayLargeSize,
        lineHeight = NovaTypeScaleTokens.DisplayLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.DisplayLargeTracking,
        fontFamily = NovaTypeScaleTokens.DisplayLargeFont
    )

    val DisplayMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.DisplayMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.DisplayMediumSize,
        lineHeight = NovaTypeScaleTokens.DisplayMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.DisplayMediumTracking,
        fontFamily = NovaTypeScaleTokens.DisplayMediumFont
    )

    val DisplaySmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.DisplaySmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.DisplaySmallSize,
        lineHeight = NovaTypeScaleTokens.DisplaySmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.DisplaySmallTracking,
        fontFamily = NovaTypeScaleTokens.DisplaySmallFont
    )

    val HeadlineLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.HeadlineLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.HeadlineLargeSize,
        lineHeight = NovaTypeScaleTokens.HeadlineLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.HeadlineLargeTracking,
        fontFamily = NovaTypeScaleTokens.HeadlineLargeFont
    )

    val HeadlineMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.HeadlineMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.HeadlineMediumSize,
        lineHeight = NovaTypeScaleTokens.HeadlineMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.HeadlineMediumTracking,
        fontFamily = NovaTypeScaleTokens.HeadlineMediumFont
    )

    val HeadlineSmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.HeadlineSmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.HeadlineSmallSize,
        lineHeight = NovaTypeScaleTokens.HeadlineSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.HeadlineSmallTracking,
        fontFamily = NovaTypeScaleTokens.HeadlineSmallFont
    )

    val LabelLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.LabelLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.LabelLargeSize,
        lineHeight = NovaTypeScaleTokens.LabelLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.LabelLargeTracking,
        fontFamily = NovaTypeScaleTokens.LabelLargeFont
    )

    val LabelMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.LabelMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.LabelMediumSize,
        lineHeight = NovaTypeScaleTokens.LabelMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.LabelMediumTracking,
        fontFamily = NovaTypeScaleTokens.LabelMediumFont
    )

    val LabelSmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.LabelSmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.LabelSmallSize,
        lineHeight = NovaTypeScaleTokens.LabelSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.LabelSmallTracking,
        fontFamily = NovaTypeScaleTokens.LabelSmallFont
    )

    val TitleLargeEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.TitleLargeWeightEmphasized,
        fontSize = NovaTypeScaleTokens.TitleLargeSize,
        lineHeight = NovaTypeScaleTokens.TitleLargeLineHeight,
        letterSpacing = NovaTypeScaleTokens.TitleLargeTracking,
        fontFamily = NovaTypeScaleTokens.TitleLargeFont
    )

    val TitleMediumEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.TitleMediumWeightEmphasized,
        fontSize = NovaTypeScaleTokens.TitleMediumSize,
        lineHeight = NovaTypeScaleTokens.TitleMediumLineHeight,
        letterSpacing = NovaTypeScaleTokens.TitleMediumTracking,
        fontFamily = NovaTypeScaleTokens.TitleMediumFont
    )

    /**
     * This is the last entry of the emphasized set. Together the two sets give one regular and one
     * emphasized style for each of the fifteen scale steps, thirty in total, and any new step
     * should be added to both sets.
     */
    val TitleSmallEmphasized: TextStyle = novaDefaultTextStyle.copy(
        fontWeight = NovaTypeScaleTokens.TitleSmallWeightEmphasized,
        fontSize = NovaTypeScaleTokens.TitleSmallSize,
        lineHeight = NovaTypeScaleTokens.TitleSmallLineHeight,
        letterSpacing = NovaTypeScaleTokens.TitleSmallTracking,
        fontFamily = NovaTypeScaleTokens.TitleSmallFont
    )
}
