/*
 * Suspending two-argument function object that returns the given loading state and flag,
 * unchanged, as a Pair.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.search.LoadingState

object LoadingStateFlagPairer : suspend (LoadingState, Boolean) -> Pair<LoadingState, Boolean> {
    override suspend operator fun invoke(state: LoadingState, flag: Boolean): Pair<LoadingState, Boolean> = state to flag
}
