/*
 * Builds the OneInboxRepository, the same type the OneInboxModuleAdapter factory consumes, from
 * seven dependencies: a feature manager adapter, a TimeRetriever, Preferences, a
 * MailSettingsRepository, a SmartInboxPermissionStore, a OneInboxSupportProvider and a
 * CoroutineDispatcher. Unlike several sibling factories, it wraps none of them in Lazy. Every
 * get() therefore resolves all seven providers before calling
 * ApplicationModule.provideOneInboxRepository, and the result is checked for null before it is
 * returned.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideOneInboxRepositoryFactory implements Factory<OneInboxRepository> {
  private final ApplicationModule module;

  /**
   * Yields a FeatureManagerModuleAdapter, which the module method receives under the parameter
   * name featureManager.
   */
  private final Provider<FeatureManagerModuleAdapter> featureManagerProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  /**
   * This field is a Provider whose value is itself a OneInboxSupportProvider. Calling get() on it
   * returns that object, not something the object supplies.
   */
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * Supplies whatever CoroutineDispatcher the graph binds for this slot; the repository receives
   * it unchanged through the module method.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Each Provider has a distinct type argument, so passing two of them in swapped order fails to
   * compile instead of silently mixing dependencies.
   */
  private ApplicationModule_ProvideOneInboxRepositoryFactory(ApplicationModule module,
      Provider<FeatureManagerModuleAdapter> featureManagerProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailSettingsRepositoryProvider = mailSettingsRepositoryProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public OneInboxRepository get() {
    // All seven providers are read in parameter order on every call. None is deferred, so the cost
    // of obtaining each dependency is paid before the module runs. If any provider throws, the
    // module method is never called.
    return provideOneInboxRepository(module, this.featureManagerProvider.get(), this.timeRetrieverProvider.get(), this.preferencesProvider.get(), this.mailSettingsRepositoryProvider.get(), this.smartInboxPermissionStoreProvider.get(), this.oneInboxSupportProvider.get(), this.coroutineDispatcherProvider.get());
  }

  /**
   * Same argument order as the constructor. Because every type argument differs, a misordered call
   * is caught at compile time.
   */
  public static ApplicationModule_ProvideOneInboxRepositoryFactory create(ApplicationModule module,
      Provider<FeatureManagerModuleAdapter> featureManagerProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ApplicationModule_ProvideOneInboxRepositoryFactory(module, featureManagerProvider, timeRetrieverProvider, preferencesProvider, mailSettingsRepositoryProvider, smartInboxPermissionStoreProvider, oneInboxSupportProvider, coroutineDispatcherProvider);
  }

  /**
   * The static form lets code holding all seven dependencies build the repository directly, with
   * the same null check as get().
   */
  public static OneInboxRepository provideOneInboxRepository(ApplicationModule instance,
      FeatureManagerModuleAdapter featureManager, TimeRetriever timeRetriever,
      Preferences preferences, MailSettingsRepository mailSettingsRepository,
      SmartInboxPermissionStore smartInboxPermissionStore,
      OneInboxSupportProvider oneInboxSupportProvider,
      CoroutineDispatcher coroutineDispatcher) {
    // A null repository from the module is rejected with a NullPointerException, so the adapter
    // that consumes this type never receives null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideOneInboxRepository(featureManager, timeRetriever, preferences, mailSettingsRepository, smartInboxPermissionStore, oneInboxSupportProvider, coroutineDispatcher));
  }
}
