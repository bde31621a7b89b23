/*
 * Holds the mail list feature's Dagger injection component as a process-wide singleton and builds
 * it from the host app's dependencies. init takes a Dependencies bundle, passes fourteen of its
 * values into MailListInjectionModule and the other four straight to the generated component
 * builder, then stores the built component. setMailListInjectionComponent replaces the stored
 * component with one built elsewhere. One of the two must run before mailListInjectionComponent is
 * read, or the lateinit property throws UninitializedPropertyAccessException.
 */
package com.meltarix.portal.mail.maillist

import android.content.Context

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.mail.maillist.di.DaggerMailListInjectionComponent
import com.meltarix.portal.mail.maillist.di.MailListInjectionComponent
import com.meltarix.portal.mail.maillist.di.MailListInjectionModule
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier

import okhttp3.OkHttpClient

object MailListModule {

    /**
     * Code in this module can read the component, but only this object can assign it, through init
     * or the setter.
     */
    internal lateinit var mailListInjectionComponent: MailListInjectionComponent
        private set

    @JvmStatic
    fun setMailListInjectionComponent(component: MailListInjectionComponent) {
        mailListInjectionComponent = component
    }

    /**
     * Bundles all eighteen inputs so init takes a single argument. Being a data class, it also
     * gets equals and copy.
     */
    @Suppress("LongParameterList")
    data class Dependencies(
        val appContext: Context,
        val accountAvatarRepository: AccountAvatarRepository,
        val mailListModuleAdapter: MailListModuleAdapter,
        val coCosConfigModuleAdapter: CoCosConfigModuleAdapter,
        val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
        val oneInboxModuleAdapter: OneInboxModuleAdapter,
        val searchModuleAdapter: SearchModuleAdapter,
        val oneInboxRepository: OneInboxRepository,
        val uclUseCase: UclUseCase,
        val appBarInteractionCarrier: AppBarInteractionCarrier,
        val adDependencyProvider: AdDependencyProvider,
        val accountManager: AccountManager,
        val networkCommunicatorProvider: NetworkCommunicatorProvider,
        val okHttpClient: OkHttpClient,
        val remoteConfigsRepository: RemoteConfigsRepository,
        val premiumProvisionNavigationFactory: PremiumProvisionNavigationFactory,
        val anaDispatcher: AnaDispatcher,
        val anaResolver: AnaGeneralResolver,
    )

    /**
     * Each call builds a new component and overwrites the previous one. Anything already injected
     * keeps the objects from the graph that created it.
     */
    fun init(dependencies: Dependencies) {
        /**
         * uclUseCase, accountManager, remoteConfigsRepository and
         * premiumProvisionNavigationFactory go to the builder on their own calls. The remaining
         * fourteen values reach the graph only through the module's constructor.
         */
        mailListInjectionComponent = DaggerMailListInjectionComponent.builder()
            .mailListInjectionModule(
                MailListInjectionModule(
                    dependencies.appContext,
                    dependencies.accountAvatarRepository,
                    dependencies.mailListModuleAdapter,
                    dependencies.coCosConfigModuleAdapter,
                    dependencies.featureManagerModuleAdapter,
                    dependencies.oneInboxModuleAdapter,
                    dependencies.searchModuleAdapter,
                    dependencies.oneInboxRepository,
                    dependencies.appBarInteractionCarrier,
                    dependencies.adDependencyProvider,
                    dependencies.networkCommunicatorProvider,
                    dependencies.okHttpClient,
                    dependencies.anaDispatcher,
                    dependencies.anaResolver
                )
            )
            .uclUseCase(dependencies.uclUseCase)
            .accountManager(dependencies.accountManager)
            .remoteConfigsRepository(dependencies.remoteConfigsRepository)
            .premiumProvisionNavigationFactory(dependencies.premiumProvisionNavigationFactory)
            .build()
    }
}
