/*
 * Produces OutboxRepo objects from four providers: the outbox DAO, the attachment DAO, the
 * representation converter and the OutboxSyncWorker.Enqueuer. create stores the providers, and
 * get() reads one value from each and passes them to newInstance, which builds a new repository
 * per call. newInstance can also be called directly when the four collaborators are already at
 * hand.
 */
package com.meltarix.portal.android.mail.outboxsync;

import com.meltarix.portal.android.mail.outboxsync.conversion.RepresentationConverter;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OutboxRepo_Factory implements Factory<OutboxRepo> {
  private final Provider<OutboxDao> outboxDaoProvider;

  private final Provider<OutboxAttachmentDao> attachmentDaoProvider;

  private final Provider<RepresentationConverter> representationConverterProvider;

  /**
   * Enqueuer is the type nested in OutboxSyncWorker that OutboxSyncWorker_Enqueuer_Factory in this
   * package also builds.
   */
  private final Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider;

  private OutboxRepo_Factory(Provider<OutboxDao> outboxDaoProvider,
      Provider<OutboxAttachmentDao> attachmentDaoProvider,
      Provider<RepresentationConverter> representationConverterProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider) {
    this.outboxDaoProvider = outboxDaoProvider;
    this.attachmentDaoProvider = attachmentDaoProvider;
    this.representationConverterProvider = representationConverterProvider;
    this.outboxSyncWorkerEnqueuerProvider = outboxSyncWorkerEnqueuerProvider;
  }

  @Override
  public OutboxRepo get() {
    // The providers are queried in the order of OutboxRepo's constructor parameters, each exactly
    // once per get(), so one call yields one DAO pair, converter and enqueuer for that repository.
    return newInstance(outboxDaoProvider.get(), attachmentDaoProvider.get(),
        representationConverterProvider.get(), outboxSyncWorkerEnqueuerProvider.get());
  }

  public static OutboxRepo_Factory create(Provider<OutboxDao> outboxDaoProvider,
      Provider<OutboxAttachmentDao> attachmentDaoProvider,
      Provider<RepresentationConverter> representationConverterProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider) {
    return new OutboxRepo_Factory(outboxDaoProvider, attachmentDaoProvider,
        representationConverterProvider, outboxSyncWorkerEnqueuerProvider);
  }

  public static OutboxRepo newInstance(OutboxDao outboxDao,
      OutboxAttachmentDao attachmentDao,
      RepresentationConverter representationConverter,
      OutboxSyncWorker.Enqueuer outboxSyncWorkerEnqueuer) {
    return new OutboxRepo(outboxDao, attachmentDao, representationConverter, outboxSyncWorkerEnqueuer);
  }
}
