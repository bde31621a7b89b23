/*
 * Animates the pager to the page given by index; a new index cancels any unfinished animation.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun PagerScrollToPageEffect(pagerState: PagerState, index: Int) {
    LaunchedEffect(index) {
        pagerState.animateScrollToPage(index)
    }
}
