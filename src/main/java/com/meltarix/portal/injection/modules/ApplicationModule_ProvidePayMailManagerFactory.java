package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePayMailManagerFactory
    implements Factory<PayMailManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private ApplicationModule_ProvidePayMailManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PayMailManager get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // Preferences provider on every call. Nothing is cached, and a null result from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providePayMailManager(contextProvider.get(), preferencesProvider.get()));  }

  public static ApplicationModule_ProvidePayMailManagerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvidePayMailManagerFactory(module, contextProvider, preferencesProvider);
  }

  /** Proxies {@link ApplicationModule#providePayMailManager(Context, Preferences)}. */
  public static PayMailManager providePayMailManager(
      ApplicationModule instance, Context context, Preferences preferences) {
    // Same null check as get(), applied to a manager built from already resolved arguments.
    return Preconditions.checkNotNullFromProvides(instance.providePayMailManager(context, preferences));
  }
}
