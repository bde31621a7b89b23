/*
 * Dagger factory for SyncChangeSetCalculator, whose only dependency is a MailSyncRepository.
 * create wraps the provider, and get() resolves it and calls newInstance, which invokes the
 * constructor.
 */
package com.meltarix.portal.core.restmail.sync;

import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each get() yields a new calculator. MailSyncer_Factory resolves one
 * through its own provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncChangeSetCalculator_Factory implements Factory<SyncChangeSetCalculator> {
  private final Provider<MailSyncRepository> mailSyncRepositoryProvider;

  private SyncChangeSetCalculator_Factory(
      Provider<MailSyncRepository> mailSyncRepositoryProvider) {
    this.mailSyncRepositoryProvider = mailSyncRepositoryProvider;
  }

  @Override
  public SyncChangeSetCalculator get() {
    return newInstance(mailSyncRepositoryProvider.get());
  }

  public static SyncChangeSetCalculator_Factory create(
      Provider<MailSyncRepository> mailSyncRepositoryProvider) {
    return new SyncChangeSetCalculator_Factory(mailSyncRepositoryProvider);
  }

  public static SyncChangeSetCalculator newInstance(MailSyncRepository mailSyncRepository) {
    return new SyncChangeSetCalculator(mailSyncRepository);
  }
}
