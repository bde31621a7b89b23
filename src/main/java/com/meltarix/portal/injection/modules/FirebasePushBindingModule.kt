package com.meltarix.portal.injection.modules

import com.meltarix.portal.core.restmail.RESTPushRegistrar
import com.meltarix.portal.push.FirebaseMessagingWrapper
import com.meltarix.portal.push.FirebaseMessagingWrapperImpl
import com.meltarix.portal.push.FirebasePushPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger module that binds the Firebase messaging abstraction
 * and provides singleton Firebase preferences.
 */
@Module
abstract class FirebasePushBindingModule {

    /**
     * Binds the interface to its implementation, so FirebaseMessagingWrapperImpl must have an
     * injectable constructor.
     */
    @Binds
    abstract fun bindFirebaseMessagingWrapper(
        wrapper: FirebaseMessagingWrapperImpl
    ): FirebaseMessagingWrapper

    /**
     * Provider methods live in the companion because an abstract module with Binds cannot hold
     * instance provider methods.
     */
    companion object {

        /**
         * Provides the shared Firebase push preferences.
         */
        @Provides
        @Singleton
        fun provideFirebasePushPreferences(): FirebasePushPreferences {
            return FirebasePushPreferences()
        }

        /**
         * Unscoped, so every injection point receives a new registrar, unlike the singleton
         * preferences above.
         */
        @Provides
        fun provideRESTPushRegistrar() = RESTPushRegistrar()
    }
}
