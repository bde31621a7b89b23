/*
 * Declares what the authentication graph exposes to outside callers: the mobile service
 * interceptor, the OAuth2 login controller, the network communicator provider and the sync mobile
 * context, each supplied by whichever component implements it.
 */
package com.meltarix.portal.authentication.di

import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor
import com.meltarix.portal.authentication.SyncMobileContext
import com.meltarix.portal.authentication.login.OAuth2LoginController
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

interface AuthenticationComponent {

    fun provideMobileServiceInterceptor(): MobileServiceInterceptor
    fun provideOAuth2LoginController(): OAuth2LoginController
    fun provideNetworkCommunicatorProvider(): NetworkCommunicatorProvider
    fun provideSyncMobileContext(): SyncMobileContext
}
