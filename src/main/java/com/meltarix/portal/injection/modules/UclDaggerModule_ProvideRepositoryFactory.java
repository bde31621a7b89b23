/*
 * Exposes UclDaggerModule's provideRepository method as a Dagger Factory of UclRepository. get()
 * calls the module through the static helper on each request.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ucl.data.UclRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclDaggerModule_ProvideRepositoryFactory implements Factory<UclRepository> {
  private final UclDaggerModule module;

  /**
   * The constructor is private, so instances come only from create().
   */
  private UclDaggerModule_ProvideRepositoryFactory(UclDaggerModule module) {
    this.module = module;
  }

  @Override
  public UclRepository get() {
    return provideRepository(module);
  }

  public static UclDaggerModule_ProvideRepositoryFactory create(UclDaggerModule module) {
    return new UclDaggerModule_ProvideRepositoryFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null, because this binding is not declared
   * nullable.
   */
  public static UclRepository provideRepository(UclDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
