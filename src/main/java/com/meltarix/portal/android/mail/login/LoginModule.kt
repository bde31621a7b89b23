/*
 * Holds one process-wide login dependency graph. init builds a LoginInjectionComponent through the
 * DaggerLoginInjectionComponent builder from the client, context, remote configs, adapter, toggle,
 * navigation factory and dispatchers that the app passes in. Both getters return that same
 * instance, one of them typed as LoginComponent. init must run before either getter, and a later
 * init replaces the graph the getters return.
 */
package com.meltarix.portal.android.mail.login

import android.content.Context
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.login.di.ConnectionModule
import com.meltarix.portal.android.mail.login.di.DaggerLoginInjectionComponent
import com.meltarix.portal.android.mail.login.di.LoginComponent
import com.meltarix.portal.android.mail.login.di.LoginInjectionComponent
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMFeatureToggle
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import okhttp3.OkHttpClient

object LoginModule {
    /**
     * Because this is lateinit, calling either getter before init throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    private lateinit var loginInjectionComponent: LoginInjectionComponent

    @JvmStatic
    fun init(
        context: Context,
        loginModuleAdapter: LoginModuleAdapter,
        nonRedirectOkHttpClient: OkHttpClient,
        premiumProvisionNavigationFactory: PremiumProvisionNavigationFactory,
        remoteConfigsRepository: RemoteConfigsRepository,
        dispatcherComponent: DispatcherComponent,
        fedCMFeatureToggle: FedCMFeatureToggle,
    ) {
        // The ConnectionModule is built from the same context that the builder receives. Each call
        // assigns a new graph to the field.
        loginInjectionComponent = DaggerLoginInjectionComponent.builder()
            .noRedirectOkHttpClient(nonRedirectOkHttpClient)
            .context(context)
            .remoteConfigsRepository(remoteConfigsRepository)
            .loginModuleAdapter(loginModuleAdapter)
            .fedCMFeatureToggle(fedCMFeatureToggle)
            .connectionModule(ConnectionModule(context))
            .premiumProvisionNavigationFactory(premiumProvisionNavigationFactory)
            .dispatcherComponent(dispatcherComponent)
            .build()
    }

    @JvmStatic
    fun getLoginInjectionComponent(): LoginInjectionComponent = loginInjectionComponent

    /**
     * This returns the same object as getLoginInjectionComponent, which compiles only because
     * LoginInjectionComponent is a subtype of LoginComponent.
     */
    @JvmStatic
    fun getLoginComponent(): LoginComponent = loginInjectionComponent
}
