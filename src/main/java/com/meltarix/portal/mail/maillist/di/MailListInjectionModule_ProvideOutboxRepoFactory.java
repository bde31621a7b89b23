/*
 * Supplies OutboxRepo by calling the injection module's provider method with no other inputs. Each
 * get() repeats the call, since nothing is cached and no scope is recorded.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideOutboxRepoFactory implements Factory<OutboxRepo> {
  private final MailListInjectionModule module;

  /**
   * Private; create() is the only caller.
   */
  private MailListInjectionModule_ProvideOutboxRepoFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public OutboxRepo get() {
    return provideOutboxRepo(module);
  }

  public static MailListInjectionModule_ProvideOutboxRepoFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideOutboxRepoFactory(module);
  }

  public static OutboxRepo provideOutboxRepo(MailListInjectionModule instance) {
    // A null OutboxRepo from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOutboxRepo());
  }
}
