/*
 * Wraps RemoteConfigsDaggerModule.provideAdvertisementStatusAppLifecycleObserver in Dagger's
 * Factory interface; get() delegates to the static method, which calls the module and rejects a
 * null result.
 */
package com.meltarix.portal.injection.modules;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final RemoteConfigsDaggerModule module;

  /**
   * Private, so instances come only from create().
   */
  private RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory(
      RemoteConfigsDaggerModule module) {
    this.module = module;
  }

  @Override
  public LifecycleObserver get() {
    return provideAdvertisementStatusAppLifecycleObserver(module);
  }

  public static RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory create(
      RemoteConfigsDaggerModule module) {
    return new RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory(module);
  }

  public static LifecycleObserver provideAdvertisementStatusAppLifecycleObserver(
      RemoteConfigsDaggerModule instance) {
    // Throws a NullPointerException if the module returns null; otherwise it returns whatever the
    // module's method returns, with no caching in this class.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementStatusAppLifecycleObserver());
  }
}
