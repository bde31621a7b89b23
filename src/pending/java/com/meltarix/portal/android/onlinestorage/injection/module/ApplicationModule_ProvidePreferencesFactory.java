/*
 * Supplies a FileLoadSaveManager through ApplicationModule.providePreferences, which receives a
 * Context drawn from the injected provider. Each get call repeats both steps, and nothing is
 * cached.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.utils.FileLoadSaveManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesFactory implements Factory<FileLoadSaveManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileLoadSaveManager get() {
    // The provider is asked for a Context each time, and then the module builds the result from
    // it.
    return proxyProvidePreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePreferencesFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, contextProvider);
  }

  public static FileLoadSaveManager proxyProvidePreferences(ApplicationModule instance,
      Context context) {
    // A null from providePreferences raises a NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.providePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
