/*
 * Defines the type scale as fifteen roles: display, headline, title, label and body, each in
 * large, medium and small. Each role exposes a font family, a base weight, an emphasized weight, a
 * size, a line height and a tracking value. Fonts and weights come from NovaTypefaceTokens, so the
 * first access to this object also initializes that one. Sizes, line heights and tracking are sp
 * literals, so they scale with the user's text size setting. Callers read only the lowercase
 * getters, never the private values behind them.
 */
package com.meltarix.portal.android.designsystem.theme.typography.token

import androidx.compose.ui.unit.sp

/**
 * Silences the static-analysis rule against bare numeric literals, because every size, line height
 * and tracking value here is one.
 */
@Suppress("MagicNumber")
object NovaTypeScaleTokens {

    // Display Large
    val displayLargeFont get() = DisplayLargeFont
    /**
     * Each public property here and in every group below is a getter with no backing field. It
     * reads its private value on every access, after the object has finished initializing, so the
     * public block can sit above the private values it returns.
     */
    val displayLargeWeight get() = DisplayLargeWeight
    val displayLargeWeightEmphasized get() = DisplayLargeWeightEmphasized
    val displayLargeSize get() = DisplayLargeSize
    val displayLargeLineHeight get() = DisplayLargeLineHeight
    val displayLargeTracking get() = DisplayLargeTracking

    /**
     * Display, headline and title large use the brand family. From title medium downward every
     * role switches to the plain family.
     */
    private val DisplayLargeFont = NovaTypefaceTokens.fontBrand
    private val DisplayLargeWeight = NovaTypefaceTokens.weightRegular
    /**
     * The emphasized weight is one step above the base weight: regular (400) becomes medium (500).
     */
    private val DisplayLargeWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val DisplayLargeSize = 57.0.sp
    /**
     * Line heights follow size × 1.5, rounded up when the result ends in .5. Here 57 × 1.5 = 85.5
     * becomes 86.
     */
    private val DisplayLargeLineHeight = 86.0.sp
    /**
     * Negative tracking tightens letter spacing at this largest size. The parentheses apply the
     * minus to the number before it becomes sp.
     */
    private val DisplayLargeTracking = (-0.25).sp

    // Display Medium
    val displayMediumFont get() = DisplayMediumFont
    val displayMediumWeight get() = DisplayMediumWeight
    val displayMediumWeightEmphasized get() = DisplayMediumWeightEmphasized
    val displayMediumSize get() = DisplayMediumSize
    val displayMediumLineHeight get() = DisplayMediumLineHeight
    val displayMediumTracking get() = DisplayMediumTracking

    private val DisplayMediumFont = NovaTypefaceTokens.fontBrand
    private val DisplayMediumWeight = NovaTypefaceTokens.weightRegular
    private val DisplayMediumWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val DisplayMediumSize = 45.0.sp
    /**
     * 45 × 1.5 = 67.5, rounded up to 68.
     */
    private val DisplayMediumLineHeight = 68.0.sp
    /**
     * Zero tracking leaves the font's default spacing; every display, headline and title-large
     * role below keeps it.
     */
    private val DisplayMediumTracking = 0.0.sp

    // Display Small
    val displaySmallFont get() = DisplaySmallFont
    val displaySmallWeight get() = DisplaySmallWeight
    val displaySmallWeightEmphasized get() = DisplaySmallWeightEmphasized
    val displaySmallSize get() = DisplaySmallSize
    val displaySmallLineHeight get() = DisplaySmallLineHeight
    val displaySmallTracking get() = DisplaySmallTracking

    private val DisplaySmallFont = NovaTypefaceTokens.fontBrand
    private val DisplaySmallWeight = NovaTypefaceTokens.weightRegular
    private val DisplaySmallWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val DisplaySmallSize = 36.0.sp
    private val DisplaySmallLineHeight = 54.0.sp
    private val DisplaySmallTracking = 0.0.sp

    // Headline Large
    val headlineLargeFont get() = HeadlineLargeFont
    val headlineLargeWeight get() = HeadlineLargeWeight
    val headlineLargeWeightEmphasized get() = HeadlineLargeWeightEmphasized
    val headlineLargeSize get() = HeadlineLargeSize
    val headlineLargeLineHeight get() = HeadlineLargeLineHeight
    val headlineLargeTracking get() = HeadlineLargeTracking

    private val HeadlineLargeFont = NovaTypefaceTokens.fontBrand
    private val HeadlineLargeWeight = NovaTypefaceTokens.weightRegular
    private val HeadlineLargeWeightEmphasized = NovaTypefaceTokens.weightMedium
    /**
     * The headline sizes 28, 24 and 20 give line heights of 42, 36 and 30, each exactly 1.5 times
     * the size.
     */
    private val HeadlineLargeSize = 28.0.sp
    private val HeadlineLargeLineHeight = 42.0.sp
    private val HeadlineLargeTracking = 0.0.sp

    // Headline Medium
    val headlineMediumFont get() = HeadlineMediumFont
    val headlineMediumWeight get() = HeadlineMediumWeight
    val headlineMediumWeightEmphasized get() = HeadlineMediumWeightEmphasized
    val headlineMediumSize get() = HeadlineMediumSize
    val headlineMediumLineHeight get() = HeadlineMediumLineHeight
    val headlineMediumTracking get() = HeadlineMediumTracking

    private val HeadlineMediumFont = NovaTypefaceTokens.fontBrand
    private val HeadlineMediumWeight = NovaTypefaceTokens.weightRegular
    private val HeadlineMediumWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val HeadlineMediumSize = 24.0.sp
    private val HeadlineMediumLineHeight = 36.0.sp
    private val HeadlineMediumTracking = 0.0.sp

    // Headline Small
    val headlineSmallFont get() = HeadlineSmallFont
    val headlineSmallWeight get() = HeadlineSmallWeight
    val headlineSmallWeightEmphasized get() = HeadlineSmallWeightEmphasized
    val headlineSmallSize get() = HeadlineSmallSize
    val headlineSmallLineHeight get() = HeadlineSmallLineHeight
    val headlineSmallTracking get() = HeadlineSmallTracking

    private val HeadlineSmallFont = NovaTypefaceTokens.fontBrand
    private val HeadlineSmallWeight = NovaTypefaceTokens.weightRegular
    private val HeadlineSmallWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val HeadlineSmallSize = 20.0.sp
    private val HeadlineSmallLineHeight = 30.0.sp
    private val HeadlineSmallTracking = 0.0.sp

    // Title Large
    val titleLargeFont get() = TitleLargeFont
    val titleLargeWeight get() = TitleLargeWeight
    val titleLargeWeightEmphasized get() = TitleLargeWeightEmphasized
    val titleLargeSize get() = TitleLargeSize
    val titleLargeLineHeight get() = TitleLargeLineHeight
    val titleLargeTracking get() = TitleLargeTracking

    private val TitleLargeFont = NovaTypefaceTokens.fontBrand
    private val TitleLargeWeight = NovaTypefaceTokens.weightRegular
    private val TitleLargeWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val TitleLargeSize = 18.0.sp
    /**
     * 18 × 1.5 = 27 exactly, so no rounding is needed.
     */
    private val TitleLargeLineHeight = 27.0.sp
    private val TitleLargeTracking = 0.0.sp

    // Title Medium
    val titleMediumFont get() = TitleMediumFont
    val titleMediumWeight get() = TitleMediumWeight
    val titleMediumWeightEmphasized get() = TitleMediumWeightEmphasized
    val titleMediumSize get() = TitleMediumSize
    val titleMediumLineHeight get() = TitleMediumLineHeight
    val titleMediumTracking get() = TitleMediumTracking

    /**
     * Title medium is the first role on the plain family, and every role after it stays on the
     * plain family.
     */
    private val TitleMediumFont = NovaTypefaceTokens.fontPlain
    private val TitleMediumWeight = NovaTypefaceTokens.weightRegular
    private val TitleMediumWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val TitleMediumSize = 16.0.sp
    private val TitleMediumLineHeight = 24.0.sp
    /**
     * Positive tracking loosens letter spacing. The smaller plain-family roles use 0.1 to 0.3 sp,
     * where the larger brand-family roles use zero or less.
     */
    private val TitleMediumTracking = 0.2.sp

    // Title Small
    val titleSmallFont get() = TitleSmallFont
    val titleSmallWeight get() = TitleSmallWeight
    val titleSmallWeightEmphasized get() = TitleSmallWeightEmphasized
    val titleSmallSize get() = TitleSmallSize
    val titleSmallLineHeight get() = TitleSmallLineHeight
    val titleSmallTracking get() = TitleSmallTracking

    private val TitleSmallFont = NovaTypefaceTokens.fontPlain
    private val TitleSmallWeight = NovaTypefaceTokens.weightRegular
    private val TitleSmallWeightEmphasized = NovaTypefaceTokens.weightMedium
    /**
     * Title small and label large share size 14, line height 21 and tracking 0.1, so only their
     * weights tell them apart.
     */
    private val TitleSmallSize = 14.0.sp
    private val TitleSmallLineHeight = 21.0.sp
    private val TitleSmallTracking = 0.1.sp

    // Label Large
    val labelLargeFont get() = LabelLargeFont
    val labelLargeWeight get() = LabelLargeWeight
    val labelLargeWeightEmphasized get() = LabelLargeWeightEmphasized
    val labelLargeSize get() = LabelLargeSize
    val labelLargeLineHeight get() = LabelLargeLineHeight
    val labelLargeTracking get() = LabelLargeTracking

    private val LabelLargeFont = NovaTypefaceTokens.fontPlain
    /**
     * All three label roles start one step heavier than the other roles: medium (500) as base and
     * semi-bold (600) when emphasized.
     */
    private val LabelLargeWeight = NovaTypefaceTokens.weightMedium
    private val LabelLargeWeightEmphasized = NovaTypefaceTokens.weightSemiBold
    private val LabelLargeSize = 14.0.sp
    private val LabelLargeLineHeight = 21.0.sp
    private val LabelLargeTracking = 0.1.sp

    // Label Medium
    val labelMediumFont get() = LabelMediumFont
    val labelMediumWeight get() = LabelMediumWeight
    val labelMediumWeightEmphasized get() = LabelMediumWeightEmphasized
    val labelMediumSize get() = LabelMediumSize
    val labelMediumLineHeight get() = LabelMediumLineHeight
    val labelMediumTracking get() = LabelMediumTracking

    private val LabelMediumFont = NovaTypefaceTokens.fontPlain
    private val LabelMediumWeight = NovaTypefaceTokens.weightMedium
    private val LabelMediumWeightEmphasized = NovaTypefaceTokens.weightSemiBold
    private val LabelMediumSize = 12.0.sp
    private val LabelMediumLineHeight = 18.0.sp
    /**
     * Label medium uses 0.3 sp tracking at 12 sp, wider than title small's 0.1 at 14.
     */
    private val LabelMediumTracking = 0.3.sp

    // Label Small
    val labelSmallFont get() = LabelSmallFont
    val labelSmallWeight get() = LabelSmallWeight
    val labelSmallWeightEmphasized get() = LabelSmallWeightEmphasized
    val labelSmallSize get() = LabelSmallSize
    val labelSmallLineHeight get() = LabelSmallLineHeight
    val labelSmallTracking get() = LabelSmallTracking

    private val LabelSmallFont = NovaTypefaceTokens.fontPlain
    private val LabelSmallWeight = NovaTypefaceTokens.weightMedium
    private val LabelSmallWeightEmphasized = NovaTypefaceTokens.weightSemiBold
    private val LabelSmallSize = 11.0.sp
    /**
     * 11 × 1.5 = 16.5, rounded up to 17.
     */
    private val LabelSmallLineHeight = 17.0.sp
    private val LabelSmallTracking = 0.2.sp

    // Body Large
    val bodyLargeFont get() = BodyLargeFont
    val bodyLargeWeight get() = BodyLargeWeight
    val bodyLargeWeightEmphasized get() = BodyLargeWeightEmphasized
    val bodyLargeSize get() = BodyLargeSize
    val bodyLargeLineHeight get() = BodyLargeLineHeight
    val bodyLargeTracking get() = BodyLargeTracking

    private val BodyLargeFont = NovaTypefaceTokens.fontPlain
    private val BodyLargeWeight = NovaTypefaceTokens.weightRegular
    private val BodyLargeWeightEmphasized = NovaTypefaceTokens.weightMedium
    /**
     * Body large matches title medium in size (16) and line height (24) but uses 0.3 tracking
     * instead of 0.2.
     */
    private val BodyLargeSize = 16.0.sp
    private val BodyLargeLineHeight = 24.0.sp
    private val BodyLargeTracking = 0.3.sp

    // Body Medium
    val bodyMediumFont get() = BodyMediumFont
    val bodyMediumWeight get() = BodyMediumWeight
    val bodyMediumWeightEmphasized get() = BodyMediumWeightEmphasized
    val bodyMediumSize get() = BodyMediumSize
    val bodyMediumLineHeight get() = BodyMediumLineHeight
    val bodyMediumTracking get() = BodyMediumTracking

    private val BodyMediumFont = NovaTypefaceTokens.fontPlain
    private val BodyMediumWeight = NovaTypefaceTokens.weightRegular
    private val BodyMediumWeightEmphasized = NovaTypefaceTokens.weightMedium
    private val BodyMediumSize = 14.0.sp
    private val BodyMediumLineHeight = 21.0.sp
    private val BodyMediumTracking = 0.2.sp

    // Body Small
    val bodySmallFont get() = BodySmallFont
    val bodySmallWeight get() = BodySmallWeight
    val bodySmallWeightEmphasized get() = BodySmallWeightEmphasized
    val bodySmallSize get() = BodySmallSize
    val bodySmallLineHeight get() = BodySmallLineHeight
    val bodySmallTracking get() = BodySmallTracking

    private val BodySmallFont = NovaTypefaceTokens.fontPlain
    private val BodySmallWeight = NovaTypefaceTokens.weightRegular
    private val BodySmallWeightEmphasized = NovaTypefaceTokens.weightMedium
    /**
     * Body small shares label medium's 12/18 size and line height but has lighter weights and 0.2
     * tracking.
     */
    private val BodySmallSize = 12.0.sp
    private val BodySmallLineHeight = 18.0.sp
    private val BodySmallTracking = 0.2.sp
}
