/*
 * Describes the login dependency graph, scoped with LoginScope, which inherits LoginComponent's
 * accessors and adds member injection for two login activities. Callers pass each external object
 * to the nested Builder before calling build. Setters marked BindsInstance put the given object
 * itself into the graph, while the others take instances whose provided values feed it.
 */
package com.meltarix.portal.android.mail.login.di

import android.content.Context

import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.LoginScope
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMFeatureToggle
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

import dagger.BindsInstance
import dagger.Component

import okhttp3.OkHttpClient

@LoginScope
public interface LoginInjectionComponent : LoginComponent {
    @Component.Builder
    public interface Builder {
        /**
         * Dagger-generated builders throw at build time when a required instance was never set.
         */
        public fun build(): LoginInjectionComponent

        public fun dispatcherComponent(
            dispatcherComponent: DispatcherComponent,
        ): Builder

        @BindsInstance
        public fun context(context: Context): Builder

        public fun connectionModule(module: ConnectionModule): Builder

        public fun loginModuleAdapter(module: LoginModuleAdapter): Builder

        @BindsInstance
        public fun remoteConfigsRepository(remoteConfigsRepository: RemoteConfigsRepository): Builder

        /**
         * The qualifier keeps this client apart from any unqualified OkHttpClient;
         * LoginInjectionModule.provideOneTimeTokenProvider asks for it by the same qualifier.
         */
        @BindsInstance
        public fun noRedirectOkHttpClient(@NoRedirectHttpClient client: OkHttpClient): Builder

        public fun premiumProvisionNavigationFactory(
            premiumProvisionNavigationFactory: PremiumProvisionNavigationFactory,
        ): Builder

        public fun fedCMFeatureToggle(fedCMFeatureToggle: FedCMFeatureToggle): Builder
    }

    /**
     * Fills the activity's Inject-annotated members from this graph, so the activity must call it
     * before using them.
     */
    public fun inject(authenticationMainActivity: AuthenticationMainActivity)
    public fun inject(webAuthenticationActivity: WebAuthenticationActivity)
}
