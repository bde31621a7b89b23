/*
 * Exposes SecurityVerificationDaggerModule.provideSecurityPushSubscriber as a Dagger Factory of
 * SecurityPushSubscriber, calling the module on every get() and refusing a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory implements Factory<SecurityPushSubscriber> {
  private final SecurityVerificationDaggerModule module;

  private SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory(
      SecurityVerificationDaggerModule module) {
    this.module = module;
  }

  @Override
  public SecurityPushSubscriber get() {
    // Delegates to the static method so that both entry points share the same null check.
    return provideSecurityPushSubscriber(module);
  }

  public static SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory create(
      SecurityVerificationDaggerModule module) {
    return new SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory(module);
  }

  /**
   * Needs only a module instance; throws a NullPointerException if the module returns null.
   */
  public static SecurityPushSubscriber provideSecurityPushSubscriber(
      SecurityVerificationDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityPushSubscriber());
  }
}
