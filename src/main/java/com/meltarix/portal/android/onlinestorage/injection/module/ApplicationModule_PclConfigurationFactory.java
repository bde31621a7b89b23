/*
 * Supplies the CocosPCLConfiguration binding by passing five dependencies to
 * ApplicationModule.pclConfiguration. The component gets the factory through create, which only
 * stores the module and the five providers. Each get call then pulls a value from every provider
 * and hands them, with the held module, to the static pclConfiguration, which rejects a null
 * result. The factory keeps no built configuration, so every get call reaches the module method
 * again.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata and QualifierMetadata mark this binding as unscoped and unqualified, so
 * it is matched by its type alone and nothing here limits it to one instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_PclConfigurationFactory implements Factory<CocosPCLConfiguration> {
  // Module whose pclConfiguration method builds the configuration; the same instance serves every
  // get call.
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<PackageInformation> packageInformationProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  // Private, so instances come only from create; it only stores references and resolves no
  // provider, which puts every dependency lookup off until get.
  private ApplicationModule_PclConfigurationFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.packageInformationProvider = packageInformationProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
  }

  @Override
  public CocosPCLConfiguration get() {
    // Java evaluates arguments left to right, so the context is fetched first and
    // appSettingsPreferences last; if any provider throws, the module method is never reached.
    return pclConfiguration(module, contextProvider.get(), onlineStorageAccountManagerProvider.get(), packageInformationProvider.get(), developerPreferencesProvider.get(), appSettingsPreferencesProvider.get());
  }

  public static ApplicationModule_PclConfigurationFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<PackageInformation> packageInformationProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider) {
    return new ApplicationModule_PclConfigurationFactory(module, contextProvider, onlineStorageAccountManagerProvider, packageInformationProvider, developerPreferencesProvider, appSettingsPreferencesProvider);
  }

  // Static entry point that also lets a caller who already holds all five dependencies build the
  // configuration without going through providers.
  public static CocosPCLConfiguration pclConfiguration(ApplicationModule instance,
      Context context, OnlineStorageAccountManager onlineStorageAccountManager,
      PackageInformation packageInformation, DeveloperPreferences developerPreferences,
      AppSettingsPreferences appSettingsPreferences) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get never hands out a null configuration.
    return Preconditions.checkNotNullFromProvides(instance.pclConfiguration(context, onlineStorageAccountManager, packageInformation, developerPreferences, appSettingsPreferences));
  }
}
