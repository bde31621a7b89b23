/*
 * Suspending block that emits the generic network error into the view model's shared error flow,
 * ignoring the scope it receives.
 */
package com.meltarix.portal.android.mail.login.weblogin

import com.meltarix.portal.android.mail.login.weblogin.models.ErrorState
import kotlinx.coroutines.CoroutineScope

internal class WebLoginViewModelDownloadCocosConfigsClosure1x2x1(
    private val viewModel: WebLoginViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._error.emit(ErrorState.GenericNetworkError)
    }
}
