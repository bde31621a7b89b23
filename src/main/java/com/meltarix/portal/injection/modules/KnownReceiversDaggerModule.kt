/*
 * Exposes the known-receivers repository to Dagger by taking it from the component that
 * KnownReceiversModule returns, each time it is injected.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModule
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo

import dagger.Module
import dagger.Provides

@Module
class KnownReceiversDaggerModule {
    @Provides
    fun provideKnownReceiversModule(): KnownReceiversRepo {
        return KnownReceiversModule.getKnownReceiversComponent().knownReceiversRepo
    }
}
