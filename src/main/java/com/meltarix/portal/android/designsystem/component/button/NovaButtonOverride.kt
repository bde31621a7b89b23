/*
 * Sealed contract for drawing a button from a NovaButtonScope; implementers stay in this package.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.runtime.Composable

sealed interface NovaButtonOverride {

    @Composable @SuppressWarnings("LongParameterList")
    fun ButtonContent(
        scope: NovaButtonScope,
    )
}
