/*
 * Maps requests for Smadi2HeaderProvider onto Smadi2HeaderProviderImpl, so the graph builds the
 * implementation wherever the interface is injected.
 */
package com.meltarix.portal.android.mail.smadi2.di

import com.meltarix.portal.android.mail.smadi2.data.network.header.Smadi2HeaderProvider
import com.meltarix.portal.android.mail.smadi2.data.network.header.Smadi2HeaderProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface Smadi2BindingModule {

    @Binds
    fun bindSmadi2HeaderProvider(impl: Smadi2HeaderProviderImpl): Smadi2HeaderProvider
}
