/*
 * Builds the advertising feature's AdDependencyProvider from app-level services and re-exports two
 * objects owned by the advertising feature's static component. The mail list, feature manager,
 * inbox-ads and remote config dependencies arrive as dagger.Lazy. None of them is created until
 * something first calls get on its wrapper.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.AdDependencyProviderImpl
import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.repository.MailSettingsRepository
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

import dagger.Lazy
import dagger.Module
import dagger.Provides

@Module
class AdDependencyProviderModule {

    /**
     * Unscoped, so each injection of AdDependencyProvider builds a new AdDependencyProviderImpl,
     * and the Lazy wrappers it receives are likewise per injection.
     */
    @Provides
    fun provideAdDependenciesProvider(
        adFreeStateProvider: AdFreeStateProvider,
        accountPreferences: Preferences,
        mailListModuleAdapter: Lazy<MailListModuleAdapter>,
        featureManagerModuleAdapter: Lazy<FeatureManagerModuleAdapter>,
        oneInboxRepository: OneInboxRepository,
        consentStatusProvider: ConsentStatusProvider,
        mailApplication: MailApplication,
        googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider,
        appMonProxy: MailAppMonProxy,
        mailRepository: MailRepository,
        inboxAdsRetriever: Lazy<InboxAdsRetriever>,
        mailSettingsRepository: MailSettingsRepository,
        smartCategoriesForInboxAdProvider: SmartCategoriesForInboxAdProvider,
        smartInboxPermissionStore: SmartInboxPermissionStore,
        remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    ) : AdDependencyProvider {
        // Arguments are positional, so this list has to follow the order of the
        // AdDependencyProviderImpl constructor parameters.
        return AdDependencyProviderImpl(
            adFreeStateProvider,
            accountPreferences,
            mailListModuleAdapter,
            featureManagerModuleAdapter,
            oneInboxRepository,
            consentStatusProvider,
            mailApplication,
            googlePersonalizedAdsStatusProvider,
            appMonProxy,
            mailRepository,
            inboxAdsRetriever,
            mailSettingsRepository,
            smartCategoriesForInboxAdProvider,
            smartInboxPermissionStore,
            remoteConfigsRepository
        )
    }

    /**
     * Delegates to the advertising feature's own component, which must be reachable through
     * AdvertisingModule.getComponent when this binding is first requested; this module adds no
     * scoping of its own.
     */
    @Provides
    fun provideID5Provider(): ID5Provider =
        AdvertisingModule.getComponent().provideID5Provider()

    /**
     * Same delegation as the ID5 provider, here for the use case that marks an inbox ad as read.
     */
    @Provides
    fun provideMarkInboxAdReadUseCase(): MarkInboxAdReadUseCase =
        AdvertisingModule.getComponent().provideMarkInboxAdReadUseCase()

}
