package com.meltarix.portal.android.mail.outboxsync.di;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the module's mail database method into a Provider with no dependencies; each get calls the
 * module again, and a null result is rejected.
 */
public final class OutboxSyncInjectionModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final OutboxSyncInjectionModule module;

  private OutboxSyncInjectionModule_ProvideMailDatabaseFactory(OutboxSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailDatabase get() {
    return provideMailDatabase(module);
  }

  public static OutboxSyncInjectionModule_ProvideMailDatabaseFactory create(
      OutboxSyncInjectionModule module) {
    return new OutboxSyncInjectionModule_ProvideMailDatabaseFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null; no caching happens here, so repeated
   * gets call the module each time.
   */
  public static MailDatabase provideMailDatabase(OutboxSyncInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailDatabase());
  }
}
