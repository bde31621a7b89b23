/*
 * Supplies an OutboxRepo from OutboxSyncDaggerModule.provideOutboxRepo, which needs no other
 * dependencies, so only the module is stored. The binding carries no scope and this class caches
 * nothing, so every get() calls the module method again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxSyncDaggerModule_ProvideOutboxRepoFactory implements Factory<OutboxRepo> {
  private final OutboxSyncDaggerModule module;

  private OutboxSyncDaggerModule_ProvideOutboxRepoFactory(OutboxSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public OutboxRepo get() {
    return provideOutboxRepo(module);
  }

  public static OutboxSyncDaggerModule_ProvideOutboxRepoFactory create(
      OutboxSyncDaggerModule module) {
    return new OutboxSyncDaggerModule_ProvideOutboxRepoFactory(module);
  }

  public static OutboxRepo provideOutboxRepo(OutboxSyncDaggerModule instance) {
    // A null from the module raises NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideOutboxRepo());
  }
}
