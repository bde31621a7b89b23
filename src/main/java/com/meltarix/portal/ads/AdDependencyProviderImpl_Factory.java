/*
 * Builds AdDependencyProviderImpl objects for Dagger from fifteen providers. create() stores them
 * through the private constructor. Each get() resolves eleven at once and wraps four in
 * DoubleCheck.lazy: the mail list module adapter, the feature manager module adapter, the inbox
 * ads retriever and the remote configs repository. It then passes all fifteen positionally to
 * newInstance(). The argument order in get(), newInstance() and the impl's constructor must stay
 * aligned whenever a dependency is added or removed.
 */
package com.meltarix.portal.ads;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.android.database.repository.MailRepository;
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
import dagger.internal.Provider;

/**
 * Holds only providers and no built objects, so every get() returns a new AdDependencyProviderImpl
 * while the dependencies' own scopes decide what is shared.
 */
public final class AdDependencyProviderImpl_Factory implements Factory<AdDependencyProviderImpl> {
  /**
   * Resolved eagerly on each get(), like most fields here; only the four wrapped in get() are
   * deferred.
   */
  private final Provider<AdFreeStateProvider> adFreeStateProvider;

  /**
   * Supplies Preferences under the account name and feeds the accountPreferences parameter of
   * newInstance().
   */
  private final Provider<Preferences> accountPreferencesProvider;

  /**
   * Deferred: get() wraps this in DoubleCheck.lazy, so the adapter is created only when the built
   * object first calls Lazy.get(), and it is reused afterwards.
   */
  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  /**
   * Also deferred through DoubleCheck.lazy, with the same first-use creation and caching as the
   * mail list adapter.
   */
  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  /**
   * The consent status and personalized ads status providers are both eager, so both are resolved
   * before the impl exists.
   */
  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  /**
   * Deferred like the two module adapters; no inbox ads retriever is resolved until the built
   * object asks for it.
   */
  private final Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

  private final Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

  private final Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  /**
   * The last provider and the fourth deferred one; its position at the end must match the final
   * constructor parameter.
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private, so instances come only from create(), which takes the same fifteen providers in the
   * same order.
   */
  private AdDependencyProviderImpl_Factory(Provider<AdFreeStateProvider> adFreeStateProvider,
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
  public AdDependencyProviderImpl get() {
    // The eager calls run left to right in argument order, so if one provider throws, the later
    // ones are never resolved and no impl is built; DoubleCheck.lazy only wraps a provider and
    // does not call it.
    return newInstance(adFreeStateProvider.get(), accountPreferencesProvider.get(), DoubleCheck.lazy(mailListModuleAdapterProvider), DoubleCheck.lazy(featureManagerModuleAdapterProvider), oneInboxRepositoryProvider.get(), consentStatusProvider.get(), mailApplicationProvider.get(), googlePersonalizedAdsStatusProvider.get(), appMonProxyProvider.get(), mailRepositoryProvider.get(), DoubleCheck.lazy(inboxAdsRetrieverProvider), mailSettingsRepositoryProvider.get(), smartCategoriesForInboxAdProvider.get(), smartInboxPermissionStoreProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  /**
   * Static entry point that assembles the factory; it only stores the providers and resolves none
   * of them.
   */
  public static AdDependencyProviderImpl_Factory create(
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
    return new AdDependencyProviderImpl_Factory(adFreeStateProvider, accountPreferencesProvider, mailListModuleAdapterProvider, featureManagerModuleAdapterProvider, oneInboxRepositoryProvider, consentStatusProvider, mailApplicationProvider, googlePersonalizedAdsStatusProvider, appMonProxyProvider, mailRepositoryProvider, inboxAdsRetrieverProvider, mailSettingsRepositoryProvider, smartCategoriesForInboxAdProvider, smartInboxPermissionStoreProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Constructs the impl straight from resolved objects and Lazy handles, so callers can skip
   * providers; the four Lazy parameters are exactly the dependencies that get() defers.
   */
  public static AdDependencyProviderImpl newInstance(AdFreeStateProvider adFreeStateProvider,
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
    // The argument order here mirrors the parameter list, which in turn mirrors the provider order
    // in create().
    return new AdDependencyProviderImpl(adFreeStateProvider, accountPreferences, mailListModuleAdapter, featureManagerModuleAdapter, oneInboxRepository, consentStatusProvider, mailApplication, googlePersonalizedAdsStatusProvider, appMonProxy, mailRepository, inboxAdsRetriever, mailSettingsRepository, smartCategoriesForInboxAdProvider, smartInboxPermissionStore, remoteConfigsRepository);
  }
}
