/*
 * Asks the view model's use case for a security obligation on the given account and returns its
 * confirmation ID, or null when none comes back.
 */
package com.meltarix.portal.android.securityverification.ui

import com.meltarix.portal.android.mail.account.data.Account2

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class SecurityVerificationViewModelRequestUnverifiedLoginConfirmationIdWithTimeoutClosure2x1(
    private val viewModel: SecurityVerificationViewModel,
    private val account: Account2,
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        val obligation = viewModel.requestSecurityObligationUseCase(account)

        if (obligation != null) {
            // The ID is also written to the saved state handle under the activity's
            // confirmation-ID extra key.
            viewModel.savedStateHandler[SecurityVerificationActivity.EXTRA_CONFIRMATION_ID] = obligation.confirmationId
        } else {
            Timber.e("The request for client confirmation prompt returned null. Perform metadata request with data from push notification.",)
        }
        // Null here matches the logged case; the scope parameter is not used.
        return obligation?.confirmationId
    }
}
