/*
 * Bridges the module's ContentResolver binding to Dagger's Factory interface. The module given to
 * create() is kept for the factory's life, and every get() calls its provideContentResolver
 * through the static helper, which refuses a null result.
 */
package com.meltarix.portal.android.mail.compose.di;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideContentResolverFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module);
  }

  public static ComposeInjectionModule_ProvideContentResolverFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideContentResolverFactory(module);
  }

  public static ContentResolver provideContentResolver(ComposeInjectionModule instance) {
    // checkNotNullFromProvides turns a null ContentResolver from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver());
  }
}
