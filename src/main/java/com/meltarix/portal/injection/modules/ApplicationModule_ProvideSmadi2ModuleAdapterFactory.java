/*
 * Builds a Smadi2ModuleAdapter by collecting sixteen dependency providers plus the
 * ApplicationModule instance and handing them to that module's provideSmadi2ModuleAdapter method.
 * A factory is obtained only through create, which stores the providers unchanged. Each later
 * get() resolves fourteen providers at once, wraps the ID5Provider and RemoteConfigsRepository
 * providers in lazy handles, and passes everything to the static provideSmadi2ModuleAdapter. That
 * static method forwards to the module and throws on a null result, so this path never yields a
 * null adapter. The factory keeps no adapter of its own, so every get() asks the module again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider;
import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter;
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
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * All fields are final and set once in the private constructor, so the factory's state never
 * changes after create returns.
 */
public final class ApplicationModule_ProvideSmadi2ModuleAdapterFactory implements Factory<Smadi2ModuleAdapter> {
  /**
   * Receiver of provideSmadi2ModuleAdapter below, where the adapter is actually constructed.
   */
  private final ApplicationModule module;

  /**
   * Every Provider field is resolved with get() on each factory get() call, except id5Provider and
   * remoteConfigsRepositoryProvider, which are only wrapped lazily.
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
   * Passed on only through DoubleCheck.lazy in get(), so no ID5Provider is requested until the
   * adapter first calls get() on its Lazy, and that Lazy then reuses the value.
   */
  private final Provider<ID5Provider> id5Provider;

  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * Treated like id5Provider: wrapped lazily, so building the adapter does not by itself request a
   * RemoteConfigsRepository.
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private, so create is the only entry point; it stores the seventeen references without calling
   * any provider, so building the factory triggers no dependency construction.
   */
  private ApplicationModule_ProvideSmadi2ModuleAdapterFactory(
      ApplicationModule module,
      Provider<Preferences> preferencesProvider,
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
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<ID5Provider> id5Provider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.module = module;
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
   * Runs the whole provision each time: eager dependencies are fetched in parameter order, and new
   * DoubleCheck.lazy wrappers are made on every call, so two adapters built by two get() calls
   * each hold their own memoizing Lazy around the same provider.
   */
  @Override
  public Smadi2ModuleAdapter get() {
    // If any eager provider throws, the exception propagates before the module is called and no
    // adapter is produced.
    return provideSmadi2ModuleAdapter(module, preferencesProvider.get(), deviceTargetingHelperProvider.get(), applicationHelperProvider.get(), mailApplicationProvider.get(), featureManagerProvider.get(), folderManagerProvider.get(), mailListRepositoryProvider.get(), oneInboxRepositoryProvider.get(), appLanguageProvider.get(), playStoreAvailabilityHelperProvider.get(), metaBidderTokenProvider.get(), adDependencyProvider.get(), DoubleCheck.lazy(id5Provider), oneInboxSupportProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), upsellFeatureProvider.get());
  }

  /**
   * Public way to obtain the factory; arguments go straight to the private constructor in the same
   * order, so get() later sees exactly these providers.
   */
  public static ApplicationModule_ProvideSmadi2ModuleAdapterFactory create(
      ApplicationModule module,
      Provider<Preferences> preferencesProvider,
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
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<ID5Provider> id5Provider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new ApplicationModule_ProvideSmadi2ModuleAdapterFactory(module, preferencesProvider, deviceTargetingHelperProvider, applicationHelperProvider, mailApplicationProvider, featureManagerProvider, folderManagerProvider, mailListRepositoryProvider, oneInboxRepositoryProvider, appLanguageProvider, playStoreAvailabilityHelperProvider, metaBidderTokenProvider, adDependencyProvider, id5Provider, oneInboxSupportProvider, remoteConfigsRepositoryProvider, upsellFeatureProvider);
  }

  /**
   * Callable without a factory instance when the caller already holds resolved dependencies;
   * id5Provider and remoteConfigsRepository arrive as Lazy handles, so the module decides when, if
   * ever, those two are materialised.
   */
  public static Smadi2ModuleAdapter provideSmadi2ModuleAdapter(
      ApplicationModule instance,
      Preferences preferences,
      DeviceTargetingHelper deviceTargetingHelper,
      ApplicationHelper applicationHelper,
      MailApplication mailApplication,
      FeatureManager featureManager,
      FolderManager folderManager,
      MailListRepository mailListRepository,
      OneInboxRepository oneInboxRepository,
      AppLanguageProvider appLanguageProvider,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper, MetaBidderTokenProvider metaBidderTokenProvider,
      AdDependencyProvider adDependencyProvider, Lazy<ID5Provider> id5Provider,
      OneInboxSupportProvider oneInboxSupportProvider,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, UpsellFeature upsellFeature) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException when it is null, so a null binding fails here at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideSmadi2ModuleAdapter(preferences, deviceTargetingHelper, applicationHelper, mailApplication, featureManager, folderManager, mailListRepository, oneInboxRepository, appLanguageProvider, playStoreAvailabilityHelper, metaBidderTokenProvider, adDependencyProvider, id5Provider, oneInboxSupportProvider, remoteConfigsRepository, upsellFeature));
  }
}
