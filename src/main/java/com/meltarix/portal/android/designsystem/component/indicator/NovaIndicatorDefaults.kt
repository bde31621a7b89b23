/*
 * Supplies the indicator colours through composable getters, so each read builds a new NovaColor
 * from the Primary or PrimaryContainer scheme token and must happen during composition.
 */
package com.meltarix.portal.android.designsystem.component.indicator

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

object NovaIndicatorDefaults {
    val color: NovaColor @Composable get() = NovaColor(NovaColorSchemeTokens.Primary)
    val trackColor: NovaColor @Composable get() = NovaColor(NovaColorSchemeTokens.PrimaryContainer)
}
