/*
 * Adapts RemoteConfigsDaggerModule.provideRemoteConfigurationAppLifecycleObserver to Dagger's
 * Factory interface and returns the observer as the plain LifecycleObserver type.
 */
package com.meltarix.portal.injection.modules;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final RemoteConfigsDaggerModule module;

  private RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory(
      RemoteConfigsDaggerModule module) {
    this.module = module;
  }

  @Override
  public LifecycleObserver get() {
    // Nothing is cached, so every get() runs the module method again through the static helper.
    return provideRemoteConfigurationAppLifecycleObserver(module);
  }

  public static RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory create(
      RemoteConfigsDaggerModule module) {
    return new RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory(module);
  }

  /**
   * Static, so the module method can be invoked with just a module instance; a null result is
   * rejected with a NullPointerException.
   */
  public static LifecycleObserver provideRemoteConfigurationAppLifecycleObserver(
      RemoteConfigsDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigurationAppLifecycleObserver());
  }
}
