/*
 * Supplies the AnaActionResolver from the companion's provideUppActionResolver: each get() goes
 * through the static method, which calls the companion anew and rejects null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnaBindModule_Companion_ProvideUppActionResolverFactory implements Factory<AnaActionResolver> {
  @Override
  public AnaActionResolver get() {
    return provideUppActionResolver();
  }

  public static AnaBindModule_Companion_ProvideUppActionResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnaActionResolver provideUppActionResolver() {
    // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so
    // get() never hands a null resolver to its caller.
    return Preconditions.checkNotNullFromProvides(AnaBindModule.Companion.provideUppActionResolver());
  }

  public static final class InstanceHolder {
    static final AnaBindModule_Companion_ProvideUppActionResolverFactory INSTANCE = new AnaBindModule_Companion_ProvideUppActionResolverFactory();

    private InstanceHolder() {
    }
  }
}
