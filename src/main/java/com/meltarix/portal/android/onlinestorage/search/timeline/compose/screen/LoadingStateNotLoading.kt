/*
 * Returns true for any timeline loading state except Loading, so every other state counts as not
 * loading.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

internal class LoadingStateNotLoading : suspend (TimelineScreen.LoadingState) -> Boolean {

    override suspend fun invoke(loadingState: TimelineScreen.LoadingState): Boolean =
        loadingState != TimelineScreen.LoadingState.Loading
}
