/*
 * Screen states for the Mobile Bundle view: loading, a URL to show, or an error.
 */
package com.meltarix.portal.ui.mobilebundle

internal sealed interface MobileBundleUiState {
    data object Loading : MobileBundleUiState

    data class Content(val url: String, val isLoading: Boolean) : MobileBundleUiState

    data class Error(val error: MobileBundleError) : MobileBundleUiState

}
