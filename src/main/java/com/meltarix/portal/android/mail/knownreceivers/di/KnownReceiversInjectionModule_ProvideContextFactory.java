/*
 * Exposes the module's Context as a Dagger Factory. It calls the module method on each get and
 * rejects a null result.
 */
package com.meltarix.portal.android.mail.knownreceivers.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnownReceiversInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final KnownReceiversInjectionModule module;

  public KnownReceiversInjectionModule_ProvideContextFactory(
      KnownReceiversInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static KnownReceiversInjectionModule_ProvideContextFactory create(
      KnownReceiversInjectionModule module) {
    return new KnownReceiversInjectionModule_ProvideContextFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message when the module
   * returns null, because the binding is not marked as allowing null.
   */
  public static Context provideContext(KnownReceiversInjectionModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
