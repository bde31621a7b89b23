/*
 * Turns the module's context method into a Provider with no dependencies; each get calls the
 * module again and rejects a null context.
 */
package com.meltarix.portal.android.mail.outboxsync.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboxSyncInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final OutboxSyncInjectionModule module;

  private OutboxSyncInjectionModule_ProvideContextFactory(OutboxSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static OutboxSyncInjectionModule_ProvideContextFactory create(
      OutboxSyncInjectionModule module) {
    return new OutboxSyncInjectionModule_ProvideContextFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so a broken module fails at
   * injection time.
   */
  public static Context provideContext(OutboxSyncInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
