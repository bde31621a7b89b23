/*
 * Forwards PerformLoginUseCase requests to the authentication component; the provider is unscoped,
 * so every injection calls through again.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.login.PerformLoginUseCase
import dagger.Module
import dagger.Provides

@Module
class LoginDaggerModule {

    @Provides
    fun provideLoginUseCase(): PerformLoginUseCase {
        return AuthenticationModule.authenticationComponent.provideLoginUseCase()
    }

}
