/*
 * Dagger factory that supplies the RemoteConfigsRepository straight from ApplicationModule, with
 * no dependencies of its own. get() delegates to the static method so both paths behave alike; the
 * factory itself caches nothing, so reuse comes from the component's singleton handling.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideRemoteConfigsRepositoryFactory implements Factory<RemoteConfigsRepository> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideRemoteConfigsRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigsRepository get() {
    return provideRemoteConfigsRepository(module);
  }

  public static ApplicationModule_ProvideRemoteConfigsRepositoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRemoteConfigsRepositoryFactory(module);
  }

  public static RemoteConfigsRepository provideRemoteConfigsRepository(ApplicationModule instance) {
    // Throws NullPointerException if the module yields null, so injection sites never receive a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigsRepository());
  }
}
