/*
 * Dagger module that hands the PgpCommunicatorProvider from PgpModule's pgp component to this
 * graph instead of constructing one.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.android.pgp.PgpModule
import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider
import dagger.Module
import dagger.Provides

@Module
class PgpDaggerModule {

    @Provides
    fun providePgpCommunicatorProvider(): PgpCommunicatorProvider = PgpModule.pgpComponent.providePgpCommunicatorProvider()
}
