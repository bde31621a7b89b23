/*
 * Composable lambda object that only forwards to content, adding no layout or styling of its own.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.runtime.Composable

internal class AmxBaseRowComposableStyleClosure2x1(
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
