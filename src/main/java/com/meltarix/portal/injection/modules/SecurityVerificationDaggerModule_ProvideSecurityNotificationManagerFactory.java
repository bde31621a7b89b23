/*
 * Hands out the SecurityNotificationManager built by SecurityVerificationDaggerModule and exposes
 * it as a Dagger Factory; the module takes no arguments, so get() only forwards to the static
 * helper.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory implements Factory<SecurityNotificationManager> {
  private final SecurityVerificationDaggerModule module;

  private SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory(
      SecurityVerificationDaggerModule module) {
    this.module = module;
  }

  @Override
  public SecurityNotificationManager get() {
    return provideSecurityNotificationManager(module);
  }

  public static SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory create(
      SecurityVerificationDaggerModule module) {
    // Stores the module without calling it, so construction has no effect on the module.
    return new SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory(module);
  }

  public static SecurityNotificationManager provideSecurityNotificationManager(
      SecurityVerificationDaggerModule instance) {
    // A null return from the module is turned into a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityNotificationManager());
  }
}
