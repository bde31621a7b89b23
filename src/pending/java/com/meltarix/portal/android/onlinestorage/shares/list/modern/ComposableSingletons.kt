/*
 * Keeps one reusable composable lambda that draws SharesMainScreen with a default-constructed
 * NewShares.State and an action handler that ignores every action.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meltarix.portal.android.onlinestorage.shares.list.modern.model.NewShares

@Suppress("ktlint:standard:property-naming")
object ComposableSingletons {

    @Suppress("ktlint:standard:function-naming")
    object SharesMainScreenKt {

        /**
         * remember keeps the same no-op handler instance across recompositions, and the third
         * argument is passed as null.
         */
        internal val lambda1: @Composable () -> Unit = {
            SharesMainScreen(
                state = NewShares.State(),
                onAction = remember {
                    { }
                },
                null
            )
        }
    }
}
