/*
 * Provides the Android Context held by ComposeInjectionModule through a Dagger Factory. get()
 * passes the stored module to the static provideContext, which calls the module and null-checks
 * what it returns.
 */
package com.meltarix.portal.android.mail.compose.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideContextFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ComposeInjectionModule_ProvideContextFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ComposeInjectionModule instance) {
    // Throws a NullPointerException if the module returns null for the Context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
