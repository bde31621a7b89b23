/*
 * Declares a suspending, invokable relogin step that takes an authorization code container.
 */
package com.meltarix.portal.authentication.login.relogin

import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer

interface ReloginWithCodeGrantUseCase {
    suspend operator fun invoke(authorizationCodeContainer: AuthorizationCodeContainer)
}
