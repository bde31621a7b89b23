/*
 * Closed set of loading states: loading, done, failed with its exception, or empty. The two flags
 * mark loads related to a preview.
 */
package com.meltarix.portal.android.onlinestorage.search

sealed class LoadingState {
    data class LOADING(val isPreviewJustLoaded: Boolean = false) : LoadingState()
    data class DONE(val isInitialLoadAfterPreview: Boolean = false) : LoadingState()
    data class Error(val exception: Throwable) : LoadingState()
    object EMPTY : LoadingState()
}
