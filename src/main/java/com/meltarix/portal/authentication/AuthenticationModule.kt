/*
 * Holds the process-wide Dagger component for the authentication feature, built from dependencies
 * the host app supplies. init must run before anything reads authenticationComponent, or the
 * lateinit property throws UninitializedPropertyAccessException. Calling init again replaces the
 * component, while objects injected earlier keep the old graph.
 */
package com.meltarix.portal.authentication

import android.content.Context
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.authentication.di.AuthenticationInjectionComponent
import com.meltarix.portal.authentication.di.AuthenticationInjectionModule
import com.meltarix.portal.authentication.di.DaggerAuthenticationInjectionComponent
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Lazy
import okhttp3.OkHttpClient

object AuthenticationModule {
    /**
     * JvmStatic exposes the property as a static getter and setter on the object, so Java callers
     * need not go through INSTANCE.
     */
    @JvmStatic
    lateinit var authenticationComponent: AuthenticationInjectionComponent

    fun init(
        appContext: Context,
        moduleAdapter: AuthenticationModuleAdapter,
        okHttpClient: OkHttpClient,
        nonRedirectOkHttpClient: OkHttpClient,
        preferencesInterface: PreferencesInterface,
        mobileContextListener: Lazy<NetworkCommunicatorProvider.MobileContextListener>,
        logoutListener: NetworkCommunicatorProvider.LogoutListener,
    ) {
        // The mobile context listener stays wrapped in Dagger's Lazy, so its provider is resolved
        // only when something in the graph calls get on it.
        authenticationComponent = DaggerAuthenticationInjectionComponent.builder()
            .authenticationInjectionModule(
                AuthenticationInjectionModule(
                    appContext,
                    moduleAdapter,
                    okHttpClient,
                    nonRedirectOkHttpClient,
                    preferencesInterface,
                    mobileContextListener,
                    logoutListener,
                ),
            ).build()
    }
}
