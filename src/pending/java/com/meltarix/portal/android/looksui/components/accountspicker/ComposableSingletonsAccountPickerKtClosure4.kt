/*
 * Wraps the composable held in ComposableSingletonsAccountPickerKt.lambda3 in a material Surface,
 * which gives that content a background and content color.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object ComposableSingletonsAccountPickerKtClosure4 : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        Surface(content = ComposableSingletonsAccountPickerKt.lambda3)
    }

}
