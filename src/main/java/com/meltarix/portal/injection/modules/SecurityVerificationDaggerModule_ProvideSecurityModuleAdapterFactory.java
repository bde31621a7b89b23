/*
 * Returns the module's SecurityVerificationModuleAdapter through Dagger's Factory interface,
 * routing get() through a static method that calls the module and rejects null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityVerificationDaggerModule_ProvideSecurityModuleAdapterFactory implements Factory<SecurityVerificationModuleAdapter> {
  private final SecurityVerificationDaggerModule module;

  /**
   * Private, so create() is the only way to obtain an instance.
   */
  private SecurityVerificationDaggerModule_ProvideSecurityModuleAdapterFactory(
      SecurityVerificationDaggerModule module) {
    this.module = module;
  }

  @Override
  public SecurityVerificationModuleAdapter get() {
    // The module method runs anew on each call, so any sharing of the adapter is decided by the
    // module.
    return provideSecurityModuleAdapter(module);
  }

  public static SecurityVerificationDaggerModule_ProvideSecurityModuleAdapterFactory create(
      SecurityVerificationDaggerModule module) {
    return new SecurityVerificationDaggerModule_ProvideSecurityModuleAdapterFactory(module);
  }

  public static SecurityVerificationModuleAdapter provideSecurityModuleAdapter(
      SecurityVerificationDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModuleAdapter());
  }
}
