/*
 * Builds OneInboxRepositoryImpl objects for Dagger from seven providers covering feature flags,
 * time, preferences, mail settings, smart-inbox permissions, one-inbox support and a coroutine
 * dispatcher. The private constructor only stores providers, and create is the way in. Each get()
 * resolves every provider at call time and passes the values, in constructor order, to
 * newInstance. The factory caches nothing, so each get() yields a separate repository object.
 */
package com.meltarix.portal.ui.maillist;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OneInboxRepositoryImpl_Factory implements Factory<OneInboxRepositoryImpl> {
  /**
   * Supplies a FeatureManagerModuleAdapter, which newInstance receives as its featureManager
   * parameter.
   */
  private final Provider<FeatureManagerModuleAdapter> featureManagerProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  /**
   * Holds a provider whose get() returns a OneInboxSupportProvider object; that object is what the
   * repository receives.
   */
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * The dispatcher resolved here is passed last to the repository constructor as
   * backgroundDispatcher; which dispatcher it is depends on the binding that supplies it.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private OneInboxRepositoryImpl_Factory(
      Provider<FeatureManagerModuleAdapter> featureManagerProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailSettingsRepositoryProvider = mailSettingsRepositoryProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public OneInboxRepositoryImpl get() {
    // All seven get() calls happen here, left to right in field order, each time a repository is
    // requested. A provider that throws stops creation before the constructor runs.
    return newInstance(featureManagerProvider.get(), timeRetrieverProvider.get(), preferencesProvider.get(), mailSettingsRepositoryProvider.get(), smartInboxPermissionStoreProvider.get(), oneInboxSupportProvider.get(), backgroundDispatcherProvider.get());
  }

  public static OneInboxRepositoryImpl_Factory create(
      Provider<FeatureManagerModuleAdapter> featureManagerProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new OneInboxRepositoryImpl_Factory(featureManagerProvider, timeRetrieverProvider, preferencesProvider, mailSettingsRepositoryProvider, smartInboxPermissionStoreProvider, oneInboxSupportProvider, backgroundDispatcherProvider);
  }

  /**
   * Parameter order is fixed: adapter, time retriever, preferences, settings, permission store,
   * support provider, dispatcher.
   */
  public static OneInboxRepositoryImpl newInstance(
      FeatureManagerModuleAdapter featureManager, TimeRetriever timeRetriever,
      Preferences preferences, MailSettingsRepository mailSettingsRepository,
      SmartInboxPermissionStore smartInboxPermissionStore,
      OneInboxSupportProvider oneInboxSupportProvider,
      CoroutineDispatcher backgroundDispatcher) {
    return new OneInboxRepositoryImpl(featureManager, timeRetriever, preferences, mailSettingsRepository, smartInboxPermissionStore, oneInboxSupportProvider, backgroundDispatcher);
  }
}
