/*
 * Builds AppSettingsModule instances for the dependency graph from preferences, two data store
 * managers and a background coroutine dispatcher. create keeps one provider per dependency, and
 * get turns them into constructor arguments through newInstance. Three of the dependencies are
 * resolved on each get, while the trusted dialog manager is passed as a Lazy wrapper, so it is
 * created only when the module first asks for it.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.manager.NotificationDelayDataStoreManager;
import com.meltarix.portal.manager.TrustedDialogDataStoreManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppSettingsModule_Factory implements Factory<AppSettingsModule> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<TrustedDialogDataStoreManager> trustedDialogDataStoreManagerProvider;

  private final Provider<NotificationDelayDataStoreManager> notificationDelayDataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private AppSettingsModule_Factory(Provider<Preferences> preferencesProvider,
      Provider<TrustedDialogDataStoreManager> trustedDialogDataStoreManagerProvider,
      Provider<NotificationDelayDataStoreManager> notificationDelayDataStoreManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.trustedDialogDataStoreManagerProvider = trustedDialogDataStoreManagerProvider;
    this.notificationDelayDataStoreManagerProvider = notificationDelayDataStoreManagerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AppSettingsModule get() {
    // DoubleCheck.lazy wraps the provider so the trusted dialog manager is resolved on the first
    // Lazy.get call and that same object is returned afterwards. A new wrapper is made on every
    // get here, so this memo belongs to one module instance and is not shared between modules.
    return newInstance(preferencesProvider.get(), DoubleCheck.lazy(trustedDialogDataStoreManagerProvider), notificationDelayDataStoreManagerProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AppSettingsModule_Factory create(Provider<Preferences> preferencesProvider,
      Provider<TrustedDialogDataStoreManager> trustedDialogDataStoreManagerProvider,
      Provider<NotificationDelayDataStoreManager> notificationDelayDataStoreManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AppSettingsModule_Factory(preferencesProvider, trustedDialogDataStoreManagerProvider, notificationDelayDataStoreManagerProvider, backgroundDispatcherProvider);
  }

  // Takes a Lazy rather than the manager itself, so a caller who builds the module by hand must
  // supply a wrapper and thereby decides when that manager is resolved.
  public static AppSettingsModule newInstance(Preferences preferences,
      Lazy<TrustedDialogDataStoreManager> trustedDialogDataStoreManager,
      NotificationDelayDataStoreManager notificationDelayDataStoreManager,
      CoroutineDispatcher backgroundDispatcher) {
    return new AppSettingsModule(preferences, trustedDialogDataStoreManager, notificationDelayDataStoreManager, backgroundDispatcher);
  }
}
