/*
 * Supplies an AccountAvatarRepository: get() resolves a Context from its provider and hands it
 * with the held ApplicationModule to the static helper, which throws if the module returns null.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAccountAvatarRepositoryFactory implements Factory<AccountAvatarRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideAccountAvatarRepositoryFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountAvatarRepository get() {
    // The Context provider is consulted on each call rather than once at construction, so the
    // factory can be created before a Context is available; no repository is cached here.
    return provideAccountAvatarRepository(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAccountAvatarRepositoryFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAccountAvatarRepositoryFactory(module, contextProvider);
  }

  public static AccountAvatarRepository provideAccountAvatarRepository(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAvatarRepository(context));
  }
}
