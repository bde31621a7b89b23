/*
 * Bridges authentication into this Dagger graph; the single unscoped provider forwards each
 * request to the authentication component's OAuth2 login controller.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.login.OAuth2LoginController
import dagger.Module
import dagger.Provides

@Module
class AuthenticationDaggerModule {

    @Provides
    fun provideOAuth2Authenticator(): OAuth2LoginController {
        return AuthenticationModule.authenticationComponent.provideOAuth2LoginController()
    }
}
