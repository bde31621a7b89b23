/*
 * Builds OutboxFolderObserver objects: get pulls an OutboxRepo from the stored provider and passes
 * it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.outbox;

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxFolderObserver_Factory implements Factory<OutboxFolderObserver> {
  private final Provider<OutboxRepo> outboxRepoProvider;

  public OutboxFolderObserver_Factory(Provider<OutboxRepo> outboxRepoProvider) {
    this.outboxRepoProvider = outboxRepoProvider;
  }

  @Override
  public OutboxFolderObserver get() {
    // Asks the provider on every call and keeps no instance here, so each get may return a new
    // observer.
    return newInstance(outboxRepoProvider.get());
  }

  public static OutboxFolderObserver_Factory create(Provider<OutboxRepo> outboxRepoProvider) {
    return new OutboxFolderObserver_Factory(outboxRepoProvider);
  }

  /**
   * Builds directly from an existing repo, skipping the provider.
   */
  public static OutboxFolderObserver newInstance(OutboxRepo outboxRepo) {
    return new OutboxFolderObserver(outboxRepo);
  }
}
