/*
 * Wraps a color token so that it becomes a Compose color only inside composition, through resolve.
 */
package com.meltarix.portal.android.designsystem.theme.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorToken
import com.meltarix.portal.android.designsystem.theme.color.token.resolve

@JvmInline
value class NovaColor(val token: NovaColorToken) {
    /**
     * Computed on each read rather than stored, so it reflects what resolve returns at that
     * moment.
     */
    val value: Color
        @Composable
        get() = resolve(token)
}
