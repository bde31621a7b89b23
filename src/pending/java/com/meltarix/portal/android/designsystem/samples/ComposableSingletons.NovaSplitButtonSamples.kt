/*
 * Holds three composable lambdas that call NovaSplitButton with the label "Leading" and empty
 * lambdas as second and fourth arguments. They differ only in the boolean third argument and an
 * optional icon.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.button.NovaSplitButton
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Premium

object `ComposableSingletons$NovaSplitButtonSamplesKt` {

    internal val `lambda$-2141028004`: @Composable () -> Unit = {
        NovaSplitButton("Leading", {}, false, {})
    }

    /**
     * Only the third argument changes, here to true.
     */
    internal val `lambda$1102085571`: @Composable () -> Unit = {
        NovaSplitButton("Leading", {}, true, {})
    }

    /**
     * Adds the named icon NovaIcons.Filled.Premium.
     */
    internal val `lambda$-1038786511`: @Composable () -> Unit = {
        NovaSplitButton(
            "Leading",
            {},
            false,
            {},
            icon = NovaIcons.Filled.Premium
        )
    }
}
