/*
 * Maps each purchase colour role to a colour from the design-system theme.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.util

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors

/**
 * This must be called from composition, because it reads the theme's colour scheme.
 */
@Composable
fun toColor(theme: IapColors) = when (theme) {
    IapColors.DEFAULT -> NovaTheme.colorScheme.outlineVariant
    // EVENT and PRIMARY resolve to the same low-emphasis premium colour.
    IapColors.EVENT -> NovaTheme.colorScheme.premiumFlagLowEmphasis
    IapColors.PRIMARY -> NovaTheme.colorScheme.premiumFlagLowEmphasis
    IapColors.PREMIUM -> NovaTheme.colorScheme.premiumFlagHighEmphasis
}
