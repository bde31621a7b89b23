/*
 * Supplies SyncContactsUseCase from LoginDaggerModule.provideSyncContactsUseCase, which needs no
 * dependencies, so the factory keeps only the module. The binding is unqualified and unscoped, so
 * every get calls the module again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.authentication.login.SyncContactsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginDaggerModule_ProvideSyncContactsUseCaseFactory implements Factory<SyncContactsUseCase> {
  private final LoginDaggerModule module;

  private LoginDaggerModule_ProvideSyncContactsUseCaseFactory(LoginDaggerModule module) {
    this.module = module;
  }

  @Override
  public SyncContactsUseCase get() {
    return provideSyncContactsUseCase(module);
  }

  public static LoginDaggerModule_ProvideSyncContactsUseCaseFactory create(LoginDaggerModule module) {
    return new LoginDaggerModule_ProvideSyncContactsUseCaseFactory(module);
  }

  public static SyncContactsUseCase provideSyncContactsUseCase(LoginDaggerModule instance) {
    // The module's result is checked here, and a null throws NullPointerException before any
    // consumer receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncContactsUseCase());
  }
}
