/*
 * Suspending callback that animates the captured pager to its stored page index when launched in a
 * coroutine.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class SmartDriveScreenSmartDrivePagerContentClosure6x1x1x1(
    private val pagerState: PagerState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the scroll animation ends or is cancelled.
        pagerState.animateScrollToPage(index)
    }
}
