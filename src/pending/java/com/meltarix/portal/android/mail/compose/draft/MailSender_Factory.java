/*
 * Assembles MailSender objects from seven collaborators spanning the draft and outbox sides: a
 * DraftHandler, a RestMailEntityCreator, the OutboxRepo and its OutboxRepresentationConverter, an
 * OutboxSyncWorker.Enqueuer, an UndoSendDataStorage and a MailSendingEventDispatcher. create only
 * captures the seven providers. get resolves each one, in that order, and forwards them to
 * newInstance, which calls the constructor. The private constructor, create, get and newInstance
 * all share one parameter order, so adding or moving a dependency means updating all four
 * together.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.android.mail.compose.repository.UndoSendDataStorage;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * An empty scope marker leaves MailSender unscoped, and each get constructs a new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MailSender_Factory implements Factory<MailSender> {
  private final Provider<DraftHandler> draftHandlerProvider;

  private final Provider<RestMailEntityCreator> restMailEntityCreatorProvider;

  private final Provider<OutboxRepo> outboxRepoProvider;

  private final Provider<OutboxRepresentationConverter> outboxRepresentationConverterProvider;

  // Typed as the nested OutboxSyncWorker.Enqueuer, so only the enqueuer object is injected, not
  // the worker itself.
  private final Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider;

  private final Provider<UndoSendDataStorage> undoSendDataStorageProvider;

  private final Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider;

  private MailSender_Factory(Provider<DraftHandler> draftHandlerProvider,
      Provider<RestMailEntityCreator> restMailEntityCreatorProvider,
      Provider<OutboxRepo> outboxRepoProvider,
      Provider<OutboxRepresentationConverter> outboxRepresentationConverterProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider,
      Provider<UndoSendDataStorage> undoSendDataStorageProvider,
      Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider) {
    this.draftHandlerProvider = draftHandlerProvider;
    this.restMailEntityCreatorProvider = restMailEntityCreatorProvider;
    this.outboxRepoProvider = outboxRepoProvider;
    this.outboxRepresentationConverterProvider = outboxRepresentationConverterProvider;
    this.outboxSyncWorkerEnqueuerProvider = outboxSyncWorkerEnqueuerProvider;
    this.undoSendDataStorageProvider = undoSendDataStorageProvider;
    this.mailSendingEventDispatcherProvider = mailSendingEventDispatcherProvider;
  }

  @Override
  public MailSender get() {
    // The seven provider calls run left to right before the constructor; a failure in any one
    // leaves the rest unresolved and no MailSender built, and a successful call always yields a
    // new MailSender.
    return newInstance(draftHandlerProvider.get(), restMailEntityCreatorProvider.get(), outboxRepoProvider.get(), outboxRepresentationConverterProvider.get(), outboxSyncWorkerEnqueuerProvider.get(), undoSendDataStorageProvider.get(), mailSendingEventDispatcherProvider.get());
  }

  public static MailSender_Factory create(Provider<DraftHandler> draftHandlerProvider,
      Provider<RestMailEntityCreator> restMailEntityCreatorProvider,
      Provider<OutboxRepo> outboxRepoProvider,
      Provider<OutboxRepresentationConverter> outboxRepresentationConverterProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider,
      Provider<UndoSendDataStorage> undoSendDataStorageProvider,
      Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider) {
    return new MailSender_Factory(draftHandlerProvider, restMailEntityCreatorProvider, outboxRepoProvider, outboxRepresentationConverterProvider, outboxSyncWorkerEnqueuerProvider, undoSendDataStorageProvider, mailSendingEventDispatcherProvider);
  }

  // Bypasses the providers: the caller passes all seven collaborators already built, in the
  // constructor's order.
  public static MailSender newInstance(DraftHandler draftHandler,
      RestMailEntityCreator restMailEntityCreator, OutboxRepo outboxRepo,
      OutboxRepresentationConverter outboxRepresentationConverter, OutboxSyncWorker.Enqueuer outboxSyncWorkerEnqueuer,
      UndoSendDataStorage undoSendDataStorage,
      MailSendingEventDispatcher mailSendingEventDispatcher) {
    return new MailSender(draftHandler, restMailEntityCreator, outboxRepo, outboxRepresentationConverter, outboxSyncWorkerEnqueuer, undoSendDataStorage, mailSendingEventDispatcher);
  }
}
