/*
 * Asks for a security obligation for the account and stores its confirmation id in saved state
 * under "confirmation_id". It returns that id, or null when there is no obligation.
 */
package com.meltarix.portal.android.securityverification.ui

import com.meltarix.portal.android.mail.account.data.Account2

internal suspend fun SecurityVerificationViewModel.requestConfirmationId(account: Account2): String? {
    return requestSecurityObligationUseCase(account)?.let {
        savedStateHandler["confirmation_id"] = it.confirmationId
        it.confirmationId
    }
}
