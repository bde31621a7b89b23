/*
 * Wraps the module's background CoroutineDispatcher binding in a Dagger Factory. create() stores
 * the module, and get() delegates to the static provideBackgroundDispatcher, calling the module
 * method on every request. The dispatcher type comes from kotlinx.coroutines.
 */
package com.meltarix.portal.android.mail.compose.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideBackgroundDispatcherFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideBackgroundDispatcher(module);
  }

  public static ComposeInjectionModule_ProvideBackgroundDispatcherFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideBackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideBackgroundDispatcher(ComposeInjectionModule instance) {
    // A null dispatcher from the module fails here with a NullPointerException, before any
    // coroutine code receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher());
  }
}
