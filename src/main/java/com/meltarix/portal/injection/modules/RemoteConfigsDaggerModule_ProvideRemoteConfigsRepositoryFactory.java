/*
 * Exposes RemoteConfigsDaggerModule.provideRemoteConfigsRepository through Dagger's Factory
 * interface; the module needs no other dependencies, so the factory holds only the module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory implements Factory<RemoteConfigsRepository> {
  private final RemoteConfigsDaggerModule module;

  private RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory(
      RemoteConfigsDaggerModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigsRepository get() {
    // Each call goes back to the module, so whether the same repository comes back depends on the
    // module, not on this class.
    return provideRemoteConfigsRepository(module);
  }

  public static RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory create(
      RemoteConfigsDaggerModule module) {
    return new RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory(module);
  }

  public static RemoteConfigsRepository provideRemoteConfigsRepository(
      RemoteConfigsDaggerModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigsRepository());
  }
}
