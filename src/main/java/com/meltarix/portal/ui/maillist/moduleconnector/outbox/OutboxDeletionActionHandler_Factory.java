/*
 * Supplies OutboxDeletionActionHandler objects to Dagger by reading an OutboxRepo provider on each
 * get call and handing the repo to newInstance.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.outbox;

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OutboxDeletionActionHandler_Factory implements Factory<OutboxDeletionActionHandler> {
  private final Provider<OutboxRepo> outboxRepoProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory from outside.
   */
  private OutboxDeletionActionHandler_Factory(Provider<OutboxRepo> outboxRepoProvider) {
    this.outboxRepoProvider = outboxRepoProvider;
  }

  @Override
  public OutboxDeletionActionHandler get() {
    // A new handler is built per call, and nothing is cached here.
    return newInstance(outboxRepoProvider.get());
  }

  public static OutboxDeletionActionHandler_Factory create(Provider<OutboxRepo> outboxRepoProvider) {
    return new OutboxDeletionActionHandler_Factory(outboxRepoProvider);
  }

  public static OutboxDeletionActionHandler newInstance(OutboxRepo outboxRepo) {
    return new OutboxDeletionActionHandler(outboxRepo);
  }
}
