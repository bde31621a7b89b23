/*
 * Supplies the main CoroutineDispatcher from AdvertisingInjectionModule. create wraps the module
 * and every get call delegates to mainDispatcher, so the module method runs once per request and
 * nothing is cached here.
 */
package com.meltarix.portal.android.mail.advertising.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdvertisingInjectionModule_MainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_MainDispatcherFactory(AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return mainDispatcher(module);
  }

  public static AdvertisingInjectionModule_MainDispatcherFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_MainDispatcherFactory(module);
  }

  // Rejects a null from the module with a NullPointerException instead of handing it to the
  // injected class.
  public static CoroutineDispatcher mainDispatcher(AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.mainDispatcher());
  }
}
