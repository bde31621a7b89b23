/*
 * Produces a UserRestrictionProvider from the stored SentryModule and an Android Context. get()
 * resolves the context provider each time and hands it to the static
 * provideUserRestrictionProvider, which calls the module and rejects null. The factory itself
 * caches nothing, so every get() asks the module again.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import android.content.Context;

import com.meltarix.portal.trackingcrashes.UserRestrictionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryModule_ProvideUserRestrictionProviderFactory implements Factory<UserRestrictionProvider> {
  private final SentryModule module;

  private final Provider<Context> contextProvider;

  private SentryModule_ProvideUserRestrictionProviderFactory(SentryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRestrictionProvider get() {
    // The Context is taken from its provider on every call rather than at creation.
    return provideUserRestrictionProvider(module, contextProvider.get());
  }

  public static SentryModule_ProvideUserRestrictionProviderFactory create(SentryModule module,
      Provider<Context> contextProvider) {
    return new SentryModule_ProvideUserRestrictionProviderFactory(module, contextProvider);
  }

  public static UserRestrictionProvider provideUserRestrictionProvider(SentryModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException, so callers never see a null provider.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRestrictionProvider(context));
  }
}
