/*
 * Exposes the Smadi2 library's communicator by fetching it from Smadi2Module.component on every
 * unscoped request.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.smadi2.Smadi2Module
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator
import dagger.Module
import dagger.Provides

@Module
class Smadi2DaggerModule {

    @Provides
    fun provideSmAdi2Communicator(): SmAdi2Communicator {
        return Smadi2Module.component.provideSmAdi2Communicator()
    }
}
