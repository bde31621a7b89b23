/*
 * Builds Smadi2Adapter objects for dependency injection from sixteen stored providers. Callers get
 * the factory through create, because the constructor is private, and then call get whenever an
 * adapter is needed. get pulls one value from fourteen of the providers and wraps the other two,
 * for ID5Provider and RemoteConfigsRepository, in lazy holders. It then hands everything to
 * newInstance, which runs the adapter constructor. The factory holds no state besides the
 * providers, so repeated get calls produce separate adapters that share only what the providers
 * themselves share.
 */
package com.meltarix.portal.smadi2;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.repository.MailListRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Smadi2Adapter_Factory implements Factory<Smadi2Adapter> {
  /**
   * Each provider field is final and set once in the constructor, so one factory always resolves
   * dependencies from the same sources for every adapter it builds.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<DeviceTargetingHelper> deviceTargetingHelperProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<MailListRepository> mailListRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<AppLanguageProvider> appLanguageProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<MetaBidderTokenProvider> metaBidderTokenProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  /**
   * This provider is never called directly in get; it is wrapped in a Lazy there, so the
   * ID5Provider is resolved only when the adapter first asks for it.
   */
  private final Provider<ID5Provider> id5Provider;

  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * Like the ID5 provider, this one reaches the adapter only as a Lazy, not as a resolved value.
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory resolves no
   * dependency. A null provider is accepted here and fails only when get dereferences it.
   */
  private Smadi2Adapter_Factory(Provider<Preferences> preferencesProvider,
      Provider<DeviceTargetingHelper> deviceTargetingHelperProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<AppLanguageProvider> appLanguageProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<MetaBidderTokenProvider> metaBidderTokenProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<ID5Provider> id5Provider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.preferencesProvider = preferencesProvider;
    this.deviceTargetingHelperProvider = deviceTargetingHelperProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.mailApplicationProvider = mailApplicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.appLanguageProvider = appLanguageProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.metaBidderTokenProvider = metaBidderTokenProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.id5Provider = id5Provider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in declared order, from
   * preferences to upsell. If a provider throws, the later providers are never reached and no
   * adapter is created.
   */
  @Override
  public Smadi2Adapter get() {
    // DoubleCheck.lazy wraps a provider in a Lazy that calls it at most once, on its first get,
    // and then returns the cached result. So ID5Provider and RemoteConfigsRepository are not built
    // by this call at all.
    return newInstance(preferencesProvider.get(), deviceTargetingHelperProvider.get(), applicationHelperProvider.get(), mailApplicationProvider.get(), featureManagerProvider.get(), folderManagerProvider.get(), mailListRepositoryProvider.get(), oneInboxRepositoryProvider.get(), appLanguageProvider.get(), playStoreAvailabilityHelperProvider.get(), metaBidderTokenProvider.get(), adDependencyProvider.get(), DoubleCheck.lazy(id5Provider), oneInboxSupportProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), upsellFeatureProvider.get());
  }

  /**
   * Static entry point for building the factory. One factory can serve any number of get calls,
   * and its parameter order must match the private constructor's, which the distinct parameter
   * types enforce at compile time.
   */
  public static Smadi2Adapter_Factory create(Provider<Preferences> preferencesProvider,
      Provider<DeviceTargetingHelper> deviceTargetingHelperProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<AppLanguageProvider> appLanguageProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<MetaBidderTokenProvider> metaBidderTokenProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<ID5Provider> id5Provider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new Smadi2Adapter_Factory(preferencesProvider, deviceTargetingHelperProvider, applicationHelperProvider, mailApplicationProvider, featureManagerProvider, folderManagerProvider, mailListRepositoryProvider, oneInboxRepositoryProvider, appLanguageProvider, playStoreAvailabilityHelperProvider, metaBidderTokenProvider, adDependencyProvider, id5Provider, oneInboxSupportProvider, remoteConfigsRepositoryProvider, upsellFeatureProvider);
  }

  /**
   * Builds an adapter from values the caller has already resolved, plus the two Lazy holders,
   * without any providers. Arguments are passed by position into the Smadi2Adapter constructor,
   * and each call allocates a new adapter.
   */
  public static Smadi2Adapter newInstance(Preferences preferences,
      DeviceTargetingHelper deviceTargetingHelper, ApplicationHelper applicationHelper,
      MailApplication mailApplication, FeatureManager featureManager, FolderManager folderManager,
      MailListRepository mailListRepository, OneInboxRepository oneInboxRepository,
      AppLanguageProvider appLanguageProvider,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
      MetaBidderTokenProvider metaBidderTokenProvider, AdDependencyProvider adDependencyProvider,
      Lazy<ID5Provider> id5Provider, OneInboxSupportProvider oneInboxSupportProvider,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, UpsellFeature upsellFeature) {
    return new Smadi2Adapter(preferences, deviceTargetingHelper, applicationHelper, mailApplication, featureManager, folderManager, mailListRepository, oneInboxRepository, appLanguageProvider, playStoreAvailabilityHelper, metaBidderTokenProvider, adDependencyProvider, id5Provider, oneInboxSupportProvider, remoteConfigsRepository, upsellFeature);
  }
}
