/*
 * Suspending callback that, when run in a coroutine scope, pushes a generic network error into the
 * given view model's error stream.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import com.meltarix.portal.android.mail.login.mainscreen.models.ErrorState

import kotlinx.coroutines.CoroutineScope

internal class AuthenticationMainActivityViewModelDownloadCocosConfigsClosure1x2x1(
    private val viewModel: AuthenticationMainActivityViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each call emits the same GenericNetworkError value and takes no details from the scope.
        viewModel._error.emit(ErrorState.GenericNetworkError)
    }
}
