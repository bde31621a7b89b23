/*
 * Creates InboxAdManager objects from a remote configs repository and an ad dependency provider.
 * create() keeps the two providers without calling them, and get() resolves both in that order and
 * passes them to newInstance(), which calls the constructor. No scope is declared, so each get()
 * gives a new manager.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxAdManager_Factory implements Factory<InboxAdManager> {
  // Called only from get(), never while the factory is built.
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private InboxAdManager_Factory(Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.adDependencyProvider = adDependencyProvider;
  }

  @Override
  public InboxAdManager get() {
    // Both providers are called on every get(), so a provider that builds new objects each time
    // gives each manager its own repository or dependency provider.
    return newInstance(remoteConfigsRepositoryProvider.get(), adDependencyProvider.get());
  }

  // The only way to build the factory, since its constructor is private.
  public static InboxAdManager_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider) {
    return new InboxAdManager_Factory(remoteConfigsRepositoryProvider, adDependencyProvider);
  }

  // Argument order must match the InboxAdManager constructor, remote configs first and
  // dependency provider second.
  public static InboxAdManager newInstance(RemoteConfigsRepository remoteConfigsRepository,
      AdDependencyProvider adDependencyProvider) {
    return new InboxAdManager(remoteConfigsRepository, adDependencyProvider);
  }
}
