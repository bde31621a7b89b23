/*
 * Supplies the config-handler SharedPreferences by resolving a Context on each get() and
 * delegating to CocosModule.provideConfigHandlerSharedPreferences, which opens the
 * ForceUpdateLibTools.AppSpecificConfig file in private mode; a null result raises
 * NullPointerException.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CocosModule_ProvideConfigHandlerSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CocosModule module;

  private final Provider<Context> contextProvider;

  private CocosModule_ProvideConfigHandlerSharedPreferencesFactory(CocosModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A Context is requested on every call, but because Android keeps one preferences object per
    // file name, repeated calls reach the same store.
    return provideConfigHandlerSharedPreferences(module, contextProvider.get());
  }

  public static CocosModule_ProvideConfigHandlerSharedPreferencesFactory create(CocosModule module,
      Provider<Context> contextProvider) {
    return new CocosModule_ProvideConfigHandlerSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideConfigHandlerSharedPreferences(CocosModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigHandlerSharedPreferences(context));
  }
}
