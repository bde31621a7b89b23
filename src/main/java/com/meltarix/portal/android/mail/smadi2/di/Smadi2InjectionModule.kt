/*
 * Carries values built outside Dagger into the Smadi2 graph, exposing each constructor argument as
 * a binding and the adapter through its getter, so the component needs a module instance before it
 * can build.
 */
package com.meltarix.portal.android.mail.smadi2.di

import android.content.Context

import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Scope
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class Smadi2InjectionModule(
    private val appContext: Context,
    @get:Provides @get:Smadi2Scope val moduleAdapter: Smadi2ModuleAdapter,
    private val client: OkHttpClient,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider
) {
    /**
     * Unscoped, yet it still returns the one stored context.
     */
    @Provides
    fun provideAppContext() = appContext

    @Provides
    @Smadi2Scope
    fun provideOkHttpClient() = client

    @Provides
    @Smadi2Scope
    fun provideNetworkCommunicatorProvider() = networkCommunicatorProvider
}
