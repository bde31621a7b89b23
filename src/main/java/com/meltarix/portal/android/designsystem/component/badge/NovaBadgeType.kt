/*
 * Closed set of badge variants that NovaBadge matches exhaustively, so any new subtype needs a
 * matching branch there.
 */
package com.meltarix.portal.android.designsystem.component.badge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

sealed interface NovaBadgeType {
    data class LowEmphasis(
        val content: @Composable RowScope.() -> Unit,
    ) : NovaBadgeType

    data class HighEmphasis(
        val content: @Composable RowScope.() -> Unit,
    ) : NovaBadgeType

    /**
     * Holds only a color, defaulting to the success icon token, because small badges show no
     * content.
     */
    data class Small(
        val color: NovaColor = NovaColor(NovaColorSchemeTokens.SuccessIcon),
    ) : NovaBadgeType
}
