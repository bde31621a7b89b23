/*
 * Assembles OutboxSyncOperation from eight dependencies: two outbox DAOs, the network executor,
 * the module adapter, a representation converter, the error notification helper, the sending event
 * dispatcher and a TimeRetriever. create() stores eight providers, get() resolves each one on
 * every call and hands the values to newInstance(), and newInstance() forwards them in the order
 * of the OutboxSyncOperation constructor. The factory keeps no built operation, even though its
 * metadata records dagger.Reusable.
 */
package com.meltarix.portal.android.mail.outboxsync.operation;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;
import com.meltarix.portal.android.mail.outboxsync.conversion.RepresentationConverter;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao;
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher;
import com.meltarix.portal.android.mail.outboxsync.notification.MailErrorsNotificationHelper;
import com.meltarix.portal.android.mail.outboxsync.operation.network.OutboxNetworkExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class OutboxSyncOperation_Factory implements Factory<OutboxSyncOperation> {
  /**
   * Each field holds a provider, not a value, so dependencies are looked up at get() time and
   * follow the provider's own scoping; the fields are final and set once in the private
   * constructor.
   */
  private final Provider<OutboxDao> outboxDaoProvider;

  private final Provider<OutboxAttachmentDao> attachmentDaoProvider;

  private final Provider<OutboxNetworkExecutor> networkExecutorProvider;

  private final Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider;

  private final Provider<RepresentationConverter> representationConverterProvider;

  private final Provider<MailErrorsNotificationHelper> errorsNotificationHelperProvider;

  private final Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * Private so that create() is the only way to build the factory; its parameter order matches
   * create() and the field list one to one.
   */
  private OutboxSyncOperation_Factory(Provider<OutboxDao> outboxDaoProvider,
      Provider<OutboxAttachmentDao> attachmentDaoProvider,
      Provider<OutboxNetworkExecutor> networkExecutorProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<RepresentationConverter> representationConverterProvider,
      Provider<MailErrorsNotificationHelper> errorsNotificationHelperProvider,
      Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.outboxDaoProvider = outboxDaoProvider;
    this.attachmentDaoProvider = attachmentDaoProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.outboxSyncModuleAdapterProvider = outboxSyncModuleAdapterProvider;
    this.representationConverterProvider = representationConverterProvider;
    this.errorsNotificationHelperProvider = errorsNotificationHelperProvider;
    this.mailSendingEventDispatcherProvider = mailSendingEventDispatcherProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public OutboxSyncOperation get() {
    // Providers are called left to right in the order listed, DAO first and TimeRetriever last; if
    // any of them throws, no operation is constructed.
    return newInstance(outboxDaoProvider.get(), attachmentDaoProvider.get(), networkExecutorProvider.get(), outboxSyncModuleAdapterProvider.get(), representationConverterProvider.get(), errorsNotificationHelperProvider.get(), mailSendingEventDispatcherProvider.get(), timeRetrieverProvider.get());
  }

  /**
   * All eight parameter types are distinct, so a mismatched argument order between create(), the
   * constructor and newInstance() fails to compile instead of silently swapping dependencies.
   */
  public static OutboxSyncOperation_Factory create(Provider<OutboxDao> outboxDaoProvider,
      Provider<OutboxAttachmentDao> attachmentDaoProvider,
      Provider<OutboxNetworkExecutor> networkExecutorProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<RepresentationConverter> representationConverterProvider,
      Provider<MailErrorsNotificationHelper> errorsNotificationHelperProvider,
      Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new OutboxSyncOperation_Factory(outboxDaoProvider, attachmentDaoProvider, networkExecutorProvider, outboxSyncModuleAdapterProvider, representationConverterProvider, errorsNotificationHelperProvider, mailSendingEventDispatcherProvider, timeRetrieverProvider);
  }

  /**
   * Public and static so callers can build an operation from ready instances without going through
   * providers; get() is just providers resolved and passed to this method.
   */
  public static OutboxSyncOperation newInstance(OutboxDao outboxDao,
      OutboxAttachmentDao attachmentDao, OutboxNetworkExecutor networkExecutor,
      OutboxSyncModuleAdapter outboxSyncModuleAdapter,
      RepresentationConverter representationConverter,
      MailErrorsNotificationHelper errorsNotificationHelper,
      MailSendingEventDispatcher mailSendingEventDispatcher, TimeRetriever timeRetriever) {
    return new OutboxSyncOperation(outboxDao, attachmentDao, networkExecutor, outboxSyncModuleAdapter, representationConverter, errorsNotificationHelper, mailSendingEventDispatcher, timeRetriever);
  }
}
