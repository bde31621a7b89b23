/*
 * Yields a SharedPreferences by taking a Context from its provider and passing it to
 * CocosModule.provideTimeoutSharedPreferences, then null-checking the result. The metadata
 * annotations record a javax.inject.Named qualifier and javax.inject.Singleton scope for the
 * binding.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class CocosModule_ProvideTimeoutSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CocosModule module;

  private final Provider<Context> contextProvider;

  private CocosModule_ProvideTimeoutSharedPreferencesFactory(CocosModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call fetches a Context and runs the module method again.
    return provideTimeoutSharedPreferences(module, contextProvider.get());
  }

  public static CocosModule_ProvideTimeoutSharedPreferencesFactory create(CocosModule module,
      Provider<Context> contextProvider) {
    return new CocosModule_ProvideTimeoutSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideTimeoutSharedPreferences(CocosModule instance, Context context) {
    // This rejects a null SharedPreferences from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeoutSharedPreferences(context));
  }
}
