/*
 * Supplies a MailSendingEventDispatcher by calling
 * OutboxSyncDaggerModule.provideMailSendingEventDispatcher, which takes no inputs, so the factory
 * holds only the module. The binding is unscoped and no instance is kept here, so each get() asks
 * the module again, and whether the same dispatcher comes back depends on the module method. The
 * static proxy throws NullPointerException if the module returns null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory implements Factory<MailSendingEventDispatcher> {
  private final OutboxSyncDaggerModule module;

  private OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory(
      OutboxSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public MailSendingEventDispatcher get() {
    return provideMailSendingEventDispatcher(module);
  }

  public static OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory create(
      OutboxSyncDaggerModule module) {
    return new OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory(module);
  }

  public static MailSendingEventDispatcher provideMailSendingEventDispatcher(
      OutboxSyncDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailSendingEventDispatcher());
  }
}
