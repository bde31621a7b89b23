/*
 * Hosts the account authenticator so the system can bind to it. onCreate injects the dependencies
 * through the authentication component and then builds the Authenticator from them. onBind hands
 * out that authenticator's binder, and onDestroy drops it.
 */
package com.meltarix.portal.authentication.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory

import javax.inject.Inject

import timber.log.Timber

class AuthenticationService : Service() {

    private var authenticator: Authenticator? = null

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var moduleAdapter: AuthenticationModuleAdapter
    
    @Inject
    internal lateinit var oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory
    
    @Inject
    lateinit var userAgentIdInterceptor: UserAgentIdInterceptor

    /**
     * Returns null and logs an error if onCreate has not built the authenticator or onDestroy has
     * already cleared it.
     */
    override fun onBind(intent: Intent): IBinder? {
        if (authenticator == null) {
            Timber.e("Authenticator in AuthenticationService is null during onBind call.")
        }

        return authenticator?.iBinder
    }

    override fun onCreate() {
        // Injection must run first, because newInstance reads the injected lateinit fields, and
        // reading one before it is set throws.
        AuthenticationModule.authenticationComponent.inject(this)
        authenticator = Authenticator.newInstance(applicationContext, moduleAdapter, accountManager, oAuth2AuthenticatorFactory)
    }

    override fun onDestroy() {
        authenticator = null
    }
    
}
