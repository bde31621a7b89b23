/*
 * Turns the selected account into a stream of UI states for the bundle WebView screen.
 * loadSelectedAccount asks the provider for the account id, and load fetches an authenticated URL
 * on the background dispatcher. It publishes Loading first, then either Content with isLoading
 * true or an Error. WebView callbacks later clear that flag through onPageFinished. Each new load
 * cancels the previous job, so a late result cannot overwrite a newer state.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MobileBundleViewModel(
    private val sharedLoginUrlProvider: MobileBundleSharedLoginUrlProvider,
    private val backgroundDispatcher: CoroutineContext,
) : ViewModel() {

    private val mutableState = MutableStateFlow<MobileBundleUiState>(MobileBundleUiState.Loading)
    val state: StateFlow<MobileBundleUiState> = mutableState
    /**
     * Kept so that a repeat load or showContentUnavailable can cancel an in-flight fetch before it
     * changes the state.
     */
    private var loadJob: Job? = null
    private var selectedAccountUuid: String? = null

    fun loadSelectedAccount() {
        val accountUuid = sharedLoginUrlProvider.getSelectedAccountUuid()
        if (accountUuid != null) {
            selectedAccountUuid = accountUuid
            load()
        } else {
            showContentUnavailable()
        }
    }

    private fun showContentUnavailable() {
        loadJob?.cancel()
        selectedAccountUuid = null
        mutableState.value = MobileBundleUiState.Error(MobileBundleError.ContentUnavailable)
    }

    fun onPageFinished() {
        // Only Content carries a loading flag; in Loading or Error the state is left as it is, so
        // a stray WebView callback changes nothing.
        mutableState.update { state -> if (state is MobileBundleUiState.Content) state.copy(isLoading = false) else state }
    }

    /**
     * A WebView error is handled like a finished page: the spinner stops, Content keeps its URL,
     * and the state does not switch to Error.
     */
    fun onWebViewError() = onPageFinished()

    private fun load() {
        loadJob?.cancel()
        val accountUuid = selectedAccountUuid
        if (accountUuid == null) {
            mutableState.value = MobileBundleUiState.Error(MobileBundleError.ContentUnavailable)
            return
        }
        mutableState.value = MobileBundleUiState.Loading
        loadJob = viewModelScope.launch(backgroundDispatcher) {
            sharedLoginUrlProvider.getAuthenticatedUrl(accountUuid)
                .onSuccess { url -> mutableState.value = MobileBundleUiState.Content(url = url, isLoading = true) }
                .onFailure { throwable ->
                    mutableState.value = MobileBundleUiState.Error(throwable.toMobileBundleError())
                }
        }
    }
}
