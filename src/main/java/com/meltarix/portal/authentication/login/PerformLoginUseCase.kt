/*
 * Contract for a suspending login that turns an authorization code container into a set-up
 * account.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer

interface PerformLoginUseCase {
    suspend operator fun invoke(authorizationCodeContainer: AuthorizationCodeContainer): Account2
}
