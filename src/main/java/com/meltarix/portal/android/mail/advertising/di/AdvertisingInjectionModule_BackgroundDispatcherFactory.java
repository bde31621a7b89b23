/*
 * Supplies the background CoroutineDispatcher from AdvertisingInjectionModule to the Dagger graph.
 * create wraps the module, and each get call asks the module again through the static
 * backgroundDispatcher method, keeping no result of its own.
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
public final class AdvertisingInjectionModule_BackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_BackgroundDispatcherFactory(AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return backgroundDispatcher(module);
  }

  public static AdvertisingInjectionModule_BackgroundDispatcherFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_BackgroundDispatcherFactory(module);
  }

  // Also callable directly with a module; a null from the module ends in a NullPointerException
  // rather than a null injection.
  public static CoroutineDispatcher backgroundDispatcher(AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.backgroundDispatcher());
  }
}
