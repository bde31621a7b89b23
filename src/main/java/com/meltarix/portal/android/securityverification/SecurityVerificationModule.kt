/*
 * Builds and keeps the one Dagger component for security verification. init() must run before
 * getComponent(): it reads the account manager and tracker from AccountModule and TrackingModule,
 * then combines them with the caller's context, adapter, dispatcher and remote config repository.
 * getComponent() hands out the stored component through the narrower SecurityVerificationComponent
 * type.
 */
package com.meltarix.portal.android.securityverification

import android.annotation.SuppressLint
import android.content.Context
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.di.DaggerSecurityVerificationInjectionComponent
import com.meltarix.portal.android.securityverification.di.SecurityVerificationComponent
import com.meltarix.portal.android.securityverification.di.SecurityVerificationInjectionComponent
import com.meltarix.portal.android.securityverification.di.SecurityVerificationInjectionModule
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The stored component keeps the passed Context, which triggers lint's static field warning.
 */
@SuppressLint("StaticFieldLeak")
internal object SecurityVerificationModule {

    /**
     * Set only by init(); reading it earlier throws UninitializedPropertyAccessException, and a
     * second init() replaces it.
     */
    private lateinit var component: SecurityVerificationInjectionComponent

    /**
     * Lets Java callers call getComponent() without going through INSTANCE.
     */
    @JvmStatic
    fun getComponent(): SecurityVerificationComponent = component

    @Suppress("LongParameterList")
    fun init(
        appContext: Context,
        moduleAdapter: SecurityVerificationModuleAdapter,
        backgroundDispatcher: CoroutineDispatcher,
        remoteConfigsRepository: RemoteConfigsRepository
    ) {
        val trackingComponent = TrackingModule.getTrackingComponent()
        val accountComponent = AccountModule.accountInjectionComponent
        // Runtime objects travel inside the injection module, while the remote config repository
        // is passed to the factory as its own argument.
        component = DaggerSecurityVerificationInjectionComponent.factory().create(
            securityVerificationInjectionModule = SecurityVerificationInjectionModule(
                appContext = appContext,
                securityVerificationModuleAdapter = moduleAdapter,
                accountManager = accountComponent.provideAccountManager(),
                tracker = trackingComponent.tracker,
                backgroundDispatcher = backgroundDispatcher
            ),
            remoteConfigsRepository = remoteConfigsRepository
        )
    }
}
