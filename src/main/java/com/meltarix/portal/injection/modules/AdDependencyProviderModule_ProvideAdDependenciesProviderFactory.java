/*
 * Assembles an AdDependencyProvider by passing fifteen dependencies to AdDependencyProviderModule.
 * create and the private constructor store one provider per dependency. get then resolves eleven
 * of them at once. It wraps four of them in memoizing Lazy handles: the mail-list adapter, the
 * feature-manager adapter, the inbox-ads retriever and the remote-config repository. It hands all
 * fifteen to the static provideAdDependenciesProvider, which calls the module. Nothing is cached
 * across get calls, so each call asks every eager provider again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdDependencyProviderModule_ProvideAdDependenciesProviderFactory implements Factory<AdDependencyProvider> {
  /**
   * The module instance is held for the factory's lifetime, and every get call uses it to build a
   * new result.
   */
  private final AdDependencyProviderModule module;

  private final Provider<AdFreeStateProvider> adFreeStateProvider;

  private final Provider<Preferences> accountPreferencesProvider;

  /**
   * This provider and the feature-manager, inbox-ads and remote-config providers are never called
   * in get itself. They are only wrapped in Lazy handles, so the objects they supply come into
   * being when the built AdDependencyProvider first asks for them.
   */
  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

  private final Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

  private final Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Stores each provider unchanged. The parameter order here must match create and the call in
   * get, because the values are only passed along by position.
   */
  private AdDependencyProviderModule_ProvideAdDependenciesProviderFactory(AdDependencyProviderModule module,
      Provider<AdFreeStateProvider> adFreeStateProvider,
      Provider<Preferences> accountPreferencesProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.module = module;
    this.adFreeStateProvider = adFreeStateProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.consentStatusProvider = consentStatusProvider;
    this.mailApplicationProvider = mailApplicationProvider;
    this.googlePersonalizedAdsStatusProvider = googlePersonalizedAdsStatusProvider;
    this.appMonProxyProvider = appMonProxyProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.inboxAdsRetrieverProvider = inboxAdsRetrieverProvider;
    this.mailSettingsRepositoryProvider = mailSettingsRepositoryProvider;
    this.smartCategoriesForInboxAdProvider = smartCategoriesForInboxAdProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public AdDependencyProvider get() {
    // Eleven arguments come from provider.get() at once, so those providers run in argument order
    // before the module method, and any failure in them aborts the build. The four
    // DoubleCheck.lazy wrappers call their provider only on the first Lazy.get and reuse that
    // value, with double-checked locking guarding concurrent first calls. New wrappers are made at
    // every get call, so that memoization lasts for one built AdDependencyProvider only. For
    // example, two get calls on this factory yield two Lazy handles, each of which may call the
    // mail-list adapter provider once.
    return provideAdDependenciesProvider(module, adFreeStateProvider.get(), accountPreferencesProvider.get(), DoubleCheck.lazy(mailListModuleAdapterProvider), DoubleCheck.lazy(featureManagerModuleAdapterProvider), oneInboxRepositoryProvider.get(), consentStatusProvider.get(), mailApplicationProvider.get(), googlePersonalizedAdsStatusProvider.get(), appMonProxyProvider.get(), mailRepositoryProvider.get(), DoubleCheck.lazy(inboxAdsRetrieverProvider), mailSettingsRepositoryProvider.get(), smartCategoriesForInboxAdProvider.get(), smartInboxPermissionStoreProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  public static AdDependencyProviderModule_ProvideAdDependenciesProviderFactory create(
      AdDependencyProviderModule module, Provider<AdFreeStateProvider> adFreeStateProvider,
      Provider<Preferences> accountPreferencesProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    // Passes the arguments straight through in the same order as the constructor's parameters.
    return new AdDependencyProviderModule_ProvideAdDependenciesProviderFactory(module, adFreeStateProvider, accountPreferencesProvider, mailListModuleAdapterProvider, featureManagerModuleAdapterProvider, oneInboxRepositoryProvider, consentStatusProvider, mailApplicationProvider, googlePersonalizedAdsStatusProvider, appMonProxyProvider, mailRepositoryProvider, inboxAdsRetrieverProvider, mailSettingsRepositoryProvider, smartCategoriesForInboxAdProvider, smartInboxPermissionStoreProvider, remoteConfigsRepositoryProvider);
  }

  public static AdDependencyProvider provideAdDependenciesProvider(
      AdDependencyProviderModule instance, AdFreeStateProvider adFreeStateProvider,
      Preferences accountPreferences, Lazy<MailListModuleAdapter> mailListModuleAdapter,
      Lazy<FeatureManagerModuleAdapter> featureManagerModuleAdapter,
      OneInboxRepository oneInboxRepository, ConsentStatusProvider consentStatusProvider,
      MailApplication mailApplication,
      GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider,
      MailAppMonProxy appMonProxy, MailRepository mailRepository,
      Lazy<InboxAdsRetriever> inboxAdsRetriever, MailSettingsRepository mailSettingsRepository,
      SmartCategoriesForInboxAdProvider smartCategoriesForInboxAdProvider,
      SmartInboxPermissionStore smartInboxPermissionStore,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    // Throws NullPointerException if the module returns null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdDependenciesProvider(adFreeStateProvider, accountPreferences, mailListModuleAdapter, featureManagerModuleAdapter, oneInboxRepository, consentStatusProvider, mailApplication, googlePersonalizedAdsStatusProvider, appMonProxy, mailRepository, inboxAdsRetriever, mailSettingsRepository, smartCategoriesForInboxAdProvider, smartInboxPermissionStore, remoteConfigsRepository));
  }
}
