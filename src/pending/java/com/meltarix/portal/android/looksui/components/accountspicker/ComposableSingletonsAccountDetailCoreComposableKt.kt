/*
 * Holds fixed composable values that show AccountDetailCore in a Surface with a sample name and
 * email. `lambda$1343806978` wraps the call with two arguments, and `lambda$_1220238113` wraps the
 * call that adds true as a third argument.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AccountDetailCoreComposableKt` {
    /**
     * The property declared further down is read only when this lambda runs, which is after the
     * object has finished initializing, so its later position does not leave it unset.
     */
    internal val `lambda$1343806978`: @Composable () -> Unit = {
        Surface(content = `lambda$_1577915330`)
    }

    internal val `lambda$_1220238113`: @Composable () -> Unit = {
        Surface(content = `lambda$_1599316445`)
    }

    // Empty box content
    internal val `lambda$953224495`: @Composable BoxScope.() -> Unit = {}

    internal val `lambda$_1577915330`: @Composable () -> Unit = {
        AccountDetailCoreComposableKt.AccountDetailCore(
            "Sam Sample",
            "sam.sample@mail.example"
        )
    }

    internal val `lambda$_1599316445`: @Composable () -> Unit = {
        AccountDetailCoreComposableKt.AccountDetailCore(
            "Sam Sample",
            "sam.sample@mail.example",
            true
        )
    }
}
