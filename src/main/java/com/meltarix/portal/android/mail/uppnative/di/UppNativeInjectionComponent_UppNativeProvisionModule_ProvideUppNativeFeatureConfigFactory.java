/*
 * Supplies UppNativeFeatureConfig by calling the module's provideUppNativeFeatureConfig with a
 * preferences data store, a BuildInfoProvider and the remote configs repository. Each dependency
 * comes from its own Provider, so this factory decides nothing about sharing. In the component,
 * the data store provider is memoized while the build info provider creates a new object per
 * get(). The component wraps this factory in DoubleCheck, so get() runs once and the three
 * providers are read only at that moment.
 */
package com.meltarix.portal.android.mail.uppnative.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UppNativeInjectionComponent_UppNativeProvisionModule_ProvideUppNativeFeatureConfigFactory implements Factory<UppNativeFeatureConfig> {
  private final UppNativeInjectionComponent.UppNativeProvisionModule module;

  /**
   * In the component this is the memoized data store provider, so the config receives the single
   * store created for that component.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  /**
   * In the component this provider returns a new BuildInfoProvider on each get(), separate from
   * those created directly for the repository and content params enricher.
   */
  private final Provider<BuildInfoProvider> buildInfoProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private UppNativeInjectionComponent_UppNativeProvisionModule_ProvideUppNativeFeatureConfigFactory(
      UppNativeInjectionComponent.UppNativeProvisionModule module,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<BuildInfoProvider> buildInfoProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public UppNativeFeatureConfig get() {
    // All three providers are read on every call, in argument order. Without an outer cache, two
    // get() calls would produce two configs and two BuildInfoProvider instances, though they would
    // share the memoized data store.
    return provideUppNativeFeatureConfig(module, dataStoreProvider.get(), buildInfoProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static UppNativeInjectionComponent_UppNativeProvisionModule_ProvideUppNativeFeatureConfigFactory create(
      UppNativeInjectionComponent.UppNativeProvisionModule module,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<BuildInfoProvider> buildInfoProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    // Only stores the four arguments; no provider is read and no config is built until get() is
    // called.
    return new UppNativeInjectionComponent_UppNativeProvisionModule_ProvideUppNativeFeatureConfigFactory(module, dataStoreProvider, buildInfoProvider, remoteConfigsRepositoryProvider);
  }

  public static UppNativeFeatureConfig provideUppNativeFeatureConfig(
      UppNativeInjectionComponent.UppNativeProvisionModule instance,
      DataStore<Preferences> dataStore, BuildInfoProvider buildInfoProvider,
      RemoteConfigsRepository remoteConfigsRepository) {
    // Throws NullPointerException if the module returns null, so the component's
    // provideUppNativeFeatureConfig never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideUppNativeFeatureConfig(dataStore, buildInfoProvider, remoteConfigsRepository));
  }
}
