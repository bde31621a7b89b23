/*
 * Builds the outbox database by passing the context from the injected provider to the module, and
 * rejects a null result. The context comes first, so the database factory depends on the context
 * provider.
 */
package com.meltarix.portal.android.mail.outboxsync.di;

import android.content.Context;

import com.meltarix.portal.android.mail.outboxsync.OutboxDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OutboxSyncInjectionModule_ProvideOutboxDatabaseFactory implements Factory<OutboxDatabase> {
  private final OutboxSyncInjectionModule module;

  private final Provider<Context> contextProvider;

  private OutboxSyncInjectionModule_ProvideOutboxDatabaseFactory(OutboxSyncInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OutboxDatabase get() {
    // Fetches the context on every get; the component wraps this factory in DoubleCheck, so the
    // module builds the database once per component.
    return provideOutboxDatabase(module, contextProvider.get());
  }

  public static OutboxSyncInjectionModule_ProvideOutboxDatabaseFactory create(
      OutboxSyncInjectionModule module, Provider<Context> contextProvider) {
    return new OutboxSyncInjectionModule_ProvideOutboxDatabaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns a null database.
   */
  public static OutboxDatabase provideOutboxDatabase(OutboxSyncInjectionModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOutboxDatabase(context));
  }
}
