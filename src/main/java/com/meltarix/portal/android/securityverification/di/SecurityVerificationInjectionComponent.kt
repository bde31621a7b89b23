/*
 * Dagger component that builds the security verification graph from
 * SecurityVerificationInjectionModule and an externally supplied RemoteConfigsRepository, keeping
 * one instance per component of each binding scoped with SecurityVerificationScope.
 */
package com.meltarix.portal.android.securityverification.di

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.SecurityVerificationScope
import dagger.Component

@Component(modules = [SecurityVerificationInjectionModule::class],
        dependencies = [RemoteConfigsRepository::class])
@SecurityVerificationScope
interface SecurityVerificationInjectionComponent : SecurityVerificationComponent {

    @Component.Factory
    interface Factory {
        /**
         * The module is passed as an instance because its constructor holds runtime values.
         */
        fun create(securityVerificationInjectionModule: SecurityVerificationInjectionModule,
                   remoteConfigsRepository: RemoteConfigsRepository): SecurityVerificationInjectionComponent
    }
}
