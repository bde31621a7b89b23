package com.meltarix.portal.android.mail.outboxsync.di;

import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the module's outbox sync adapter method into a Provider with no dependencies; each get
 * calls the module again and rejects a null adapter.
 */
public final class OutboxSyncInjectionModule_ProvideOutboxSyncModulesAdapterFactory implements Factory<OutboxSyncModuleAdapter> {
  private final OutboxSyncInjectionModule module;

  private OutboxSyncInjectionModule_ProvideOutboxSyncModulesAdapterFactory(
      OutboxSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public OutboxSyncModuleAdapter get() {
    // The component wraps this in SingleCheck, so the adapter given to workers, the executor and
    // the notification helper is normally the first one the module returned.
    return provideOutboxSyncModulesAdapter(module);
  }

  public static OutboxSyncInjectionModule_ProvideOutboxSyncModulesAdapterFactory create(
      OutboxSyncInjectionModule module) {
    return new OutboxSyncInjectionModule_ProvideOutboxSyncModulesAdapterFactory(module);
  }

  public static OutboxSyncModuleAdapter provideOutboxSyncModulesAdapter(
      OutboxSyncInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOutboxSyncModulesAdapter());
  }
}
