/*
 * Supplies the start-page AnaActionResolver: get() delegates to the static
 * provideStartPageResolver, which asks the module companion for a resolver and rejects null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnaBindModule_Companion_ProvideStartPageResolverFactory implements Factory<AnaActionResolver> {
  @Override
  public AnaActionResolver get() {
    return provideStartPageResolver();
  }

  public static AnaBindModule_Companion_ProvideStartPageResolverFactory create() {
    // The holder class is initialized by the JVM on first access only, so all callers share one
    // factory instance without locking.
    return InstanceHolder.INSTANCE;
  }

  public static AnaActionResolver provideStartPageResolver() {
    return Preconditions.checkNotNullFromProvides(AnaBindModule.Companion.provideStartPageResolver());
  }

  public static final class InstanceHolder {
    static final AnaBindModule_Companion_ProvideStartPageResolverFactory INSTANCE = new AnaBindModule_Companion_ProvideStartPageResolverFactory();

    private InstanceHolder() {
    }
  }
}
