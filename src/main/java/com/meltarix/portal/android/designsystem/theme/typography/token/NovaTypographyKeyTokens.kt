/*
 * Enumerates the thirty Nova text style names, fifteen baseline and fifteen emphasized, one per
 * NovaTypography property. The emphasized names are grouped Body, Display, Headline, Label, Title
 * rather than in the baseline order, so the ordinals of the two halves do not line up.
 */
package com.meltarix.portal.android.designsystem.theme.typography.token

/**
 * Names of the Nova text styles; resolved to a TextStyle through NovaTypography.fromToken.
 */
public enum class NovaTypographyKeyTokens {
    DisplayLarge, DisplayMedium, DisplaySmall,
    HeadlineLarge, HeadlineMedium, HeadlineSmall,
    TitleLarge, TitleMedium, TitleSmall,
    BodyLarge, BodyMedium, BodySmall,
    LabelLarge, LabelMedium, LabelSmall,
    BodyLargeEmphasized, BodyMediumEmphasized, BodySmallEmphasized,
    DisplayLargeEmphasized, DisplayMediumEmphasized, DisplaySmallEmphasized,
    HeadlineLargeEmphasized, HeadlineMediumEmphasized, HeadlineSmallEmphasized,
    LabelLargeEmphasized, LabelMediumEmphasized, LabelSmallEmphasized,
    TitleLargeEmphasized, TitleMediumEmphasized, TitleSmallEmphasized,
}
