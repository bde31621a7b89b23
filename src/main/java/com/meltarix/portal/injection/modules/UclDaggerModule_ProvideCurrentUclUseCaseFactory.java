/*
 * Adapts UclDaggerModule's provideCurrentUclUseCase method to Dagger's Factory interface so a
 * component can obtain a UclUseCase. get() forwards to the static helper, which calls the module
 * and rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ucl.domain.UclUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclDaggerModule_ProvideCurrentUclUseCaseFactory implements Factory<UclUseCase> {
  /**
   * This is the module whose provider method runs on every get(). Nothing here caches the result,
   * so each call asks the module again.
   */
  private final UclDaggerModule module;

  private UclDaggerModule_ProvideCurrentUclUseCaseFactory(UclDaggerModule module) {
    this.module = module;
  }

  @Override
  public UclUseCase get() {
    return provideCurrentUclUseCase(module);
  }

  public static UclDaggerModule_ProvideCurrentUclUseCaseFactory create(UclDaggerModule module) {
    return new UclDaggerModule_ProvideCurrentUclUseCaseFactory(module);
  }

  public static UclUseCase provideCurrentUclUseCase(UclDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentUclUseCase());
  }
}
