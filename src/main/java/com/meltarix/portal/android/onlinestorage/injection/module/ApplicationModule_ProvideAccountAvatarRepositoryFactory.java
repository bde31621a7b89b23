/*
 * Supplies the AccountAvatarRepository binding from
 * ApplicationModule.provideAccountAvatarRepository, which needs only a Context. get resolves the
 * context provider on each call and passes the context, with the stored module, to the static
 * helper, which rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded here only as metadata; this class stores no repository, so each
 * direct get call reaches the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideAccountAvatarRepositoryFactory implements Factory<AccountAvatarRepository> {
  private final ApplicationModule module;

  // Read on every get call rather than at construction, so the context is not looked up until a
  // repository is requested.
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideAccountAvatarRepositoryFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountAvatarRepository get() {
    return provideAccountAvatarRepository(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAccountAvatarRepositoryFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAccountAvatarRepositoryFactory(module, contextProvider);
  }

  public static AccountAvatarRepository provideAccountAvatarRepository(ApplicationModule instance,
      Context context) {
    // A null from the module method becomes a NullPointerException here instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAvatarRepository(context));
  }
}
