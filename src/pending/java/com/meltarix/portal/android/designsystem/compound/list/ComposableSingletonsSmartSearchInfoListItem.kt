/*
 * Keeps one composable lambda in a single object field, so every caller reads the same instance.
 */
package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the shared composable lambda instance of [SmartSearchInfoListItem].
 */
internal object ComposableSingletonsSmartSearchInfoListItem {
    /**
     * Built once when the object first loads; the numeric key stays fixed across calls, and false
     * is passed as the tracked flag.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(342960149, false, ComposableSingletonsSmartSearchInfoListItemKtClosure)
            as (Composer, Int) -> Unit
}
