/*
 * Supplies the LifecycleObserver from the module's provideUserInfoLifecycleObserver. It calls that
 * method on every get() and fails on a null result.
 */
package com.meltarix.portal.injection.modules;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the user info component's lifecycle observer.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final UserInfoDaggerModule module;

  private UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory(UserInfoDaggerModule module) {
    this.module = module;
  }

  @Override
  public LifecycleObserver get() {
    // There is no scope in the metadata and no cache here, so each request reaches the module; any
    // reuse of a single observer is up to the module.
    return provideUserInfoLifecycleObserver(module);
  }

  public static UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory create(UserInfoDaggerModule module) {
    return new UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory(module);
  }

  public static LifecycleObserver provideUserInfoLifecycleObserver(UserInfoDaggerModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoLifecycleObserver());
  }
}
