/*
 * Completion handler for the config download: an IOException also launches a follow-up coroutine
 * in the view model's scope, and every outcome, including a null throwable, switches the UI
 * state's screen to MAIN.
 */
package com.meltarix.portal.android.mail.login.weblogin

import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.mail.login.weblogin.models.Screen

import java.io.IOException

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WebLoginViewModelDownloadCocosConfigsClosure1x2(
    private val viewModel: WebLoginViewModel
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable is IOException) {
            viewModel.viewModelScope.launch(block = WebLoginViewModelDownloadCocosConfigsClosure1x2x1(viewModel))
        }
        viewModel._uiState.update { it.copy(screen = Screen.MAIN) }
    }
}
