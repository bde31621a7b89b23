/*
 * Dagger factory that supplies a CoroutineDispatcher by calling the module's
 * getBackgroundDispatcher each time get() runs. The factory does no caching of its own. The
 * Tracking2Scope named in the metadata is applied by the component around this factory, not inside
 * it.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_GetBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final Tracking2InjectionModule module;

  private Tracking2InjectionModule_GetBackgroundDispatcherFactory(Tracking2InjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return getBackgroundDispatcher(module);
  }

  public static Tracking2InjectionModule_GetBackgroundDispatcherFactory create(
      Tracking2InjectionModule module) {
    return new Tracking2InjectionModule_GetBackgroundDispatcherFactory(module);
  }

  /**
   * Static so the component can obtain the dispatcher straight from the module without creating a
   * factory object. A null from the module throws a NullPointerException here instead of being
   * injected.
   */
  public static CoroutineDispatcher getBackgroundDispatcher(Tracking2InjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundDispatcher());
  }
}
