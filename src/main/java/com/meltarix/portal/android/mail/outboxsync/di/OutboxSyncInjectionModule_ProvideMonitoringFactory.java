package com.meltarix.portal.android.mail.outboxsync.di;

import com.meltarix.portal.android.lib.appmon.Monitoring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the module's monitoring method into a Provider; nothing is cached, so each get asks the
 * module again and rejects a null result.
 */
public final class OutboxSyncInjectionModule_ProvideMonitoringFactory implements Factory<Monitoring> {
  private final OutboxSyncInjectionModule module;

  private OutboxSyncInjectionModule_ProvideMonitoringFactory(OutboxSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public Monitoring get() {
    return provideMonitoring(module);
  }

  public static OutboxSyncInjectionModule_ProvideMonitoringFactory create(
      OutboxSyncInjectionModule module) {
    return new OutboxSyncInjectionModule_ProvideMonitoringFactory(module);
  }

  /**
   * The component also calls this directly during worker injection, so the same null check applies
   * there.
   */
  public static Monitoring provideMonitoring(OutboxSyncInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMonitoring());
  }
}
