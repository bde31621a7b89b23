/*
 * Defines the Dagger component for the welcome tour, scoped with @WelcomeTourScope. It combines
 * the string providers module and the binding module with objects passed in from outside through
 * its builder. It implements WelcomeTourInjectionComponentApi, so callers can reach the data store
 * API through the public interface type. Set every builder instance first, then call build(), then
 * use inject or onBoardingFlavourDataStoreApi.
 */
package com.meltarix.portal.android.mail.welcometour.di

import android.content.Context
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModuleAdapter
import com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker
import com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager
import com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort
import com.meltarix.portal.android.mail.welcometour.rebranding.WelcomeTourRebrandingFeatureProvider
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker
import com.meltarix.portal.android.mail.welcometour.ui.WelcomeTourActivity
import dagger.BindsInstance
import dagger.Component
import kotlinx.coroutines.CoroutineDispatcher

@WelcomeTourScope
@Component(modules = [WelcomeTourStringProvidersModule::class, WelcomeTourBindingModule::class ])
internal interface WelcomeTourInjectionComponent : WelcomeTourInjectionComponentApi {

    fun inject(activity: WelcomeTourActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun premiumPort(premiumPort: PremiumPort): Builder

        @BindsInstance
        fun ioDispatcher(ioDispatcher: CoroutineDispatcher): Builder

        @BindsInstance
        fun errorTracker(errorTracker: WelcomeTourErrorTracker): Builder

        @BindsInstance
        fun pageEligibilityManager(pageEligibilityManager: PageEligibilityManager): Builder

        @BindsInstance
        fun tracker(tracker: WelcomeTourTracker): Builder

        @BindsInstance
        fun activationPort(activationPort: ActivationPort): Builder

        @BindsInstance
        fun appContext(appContext: Context): Builder

        @BindsInstance
        fun moduleAdapter(moduleAdapter: WelcomeTourModuleAdapter): Builder

        @BindsInstance
        fun rebrandingFeatureProvider(rebrandingFeatureProvider: WelcomeTourRebrandingFeatureProvider): Builder

        @BindsInstance
        fun premiumProvisionNavigationFactory(premiumProvisionNavigationFactory: PremiumProvisionNavigationFactory): Builder

        @BindsInstance
        fun accountManager(accountManager: AccountManager): Builder

        // Returns a new component. Scoped bindings are shared only within that one instance.
        fun build(): WelcomeTourInjectionComponent
    }
}
