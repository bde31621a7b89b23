/*
 * Builds AlertCenterDebugModule instances from three dependencies: preferences, an alert center
 * repository and a coroutine dispatcher. create stores one provider per dependency, and get
 * resolves all three and forwards them to newInstance. newInstance calls the constructor directly,
 * so code outside the graph can build the module from values it already holds.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope marker carries no value and nothing in this factory keeps the result, so each get call
 * constructs a new module and resolves all three providers again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlertCenterDebugModule_Factory implements Factory<AlertCenterDebugModule> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AlertCenterRepository> alertCenterRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AlertCenterDebugModule_Factory(Provider<Preferences> preferencesProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.alertCenterRepositoryProvider = alertCenterRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AlertCenterDebugModule get() {
    // The provider calls run left to right, so the preferences are resolved before the repository
    // and the dispatcher, matching the constructor's parameter order; each of these calls may
    // itself create objects.
    return newInstance(preferencesProvider.get(), alertCenterRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AlertCenterDebugModule_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AlertCenterDebugModule_Factory(preferencesProvider, alertCenterRepositoryProvider, coroutineDispatcherProvider);
  }

  public static AlertCenterDebugModule newInstance(Preferences preferences,
      AlertCenterRepository alertCenterRepository, CoroutineDispatcher coroutineDispatcher) {
    return new AlertCenterDebugModule(preferences, alertCenterRepository, coroutineDispatcher);
  }
}
