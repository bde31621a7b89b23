/*
 * Builds the outbox sync dependency graph from one required module: the builder checks the module,
 * the component wires its providers once in initialize, and the getters and inject methods read
 * from those providers. Providers wrapped in DoubleCheck or SingleCheck keep their first value, so
 * the database, DAOs, repository and sync operation are reused across calls on one component.
 * Monitoring, the address parser and the network executor are not wrapped, so each get runs their
 * factory again. Dependencies flow from context to database to DAOs, then into the repository and
 * sync operation, which a worker receives through member injection.
 */
package com.meltarix.portal.android.mail.outboxsync.di;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.mail.commons.util.AtomQuoter_Factory;
import com.meltarix.portal.android.mail.outboxsync.OutboxDatabase;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo_Factory;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker_Enqueuer_Factory;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker_MembersInjector;
import com.meltarix.portal.android.mail.outboxsync.conversion.RepresentationConverter_Factory;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao;
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher;
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher_Factory;
import com.meltarix.portal.android.mail.outboxsync.helper.AddressParser;
import com.meltarix.portal.android.mail.outboxsync.helper.AddressParser_Factory;
import com.meltarix.portal.android.mail.outboxsync.helper.OutboxAccountCleaner;
import com.meltarix.portal.android.mail.outboxsync.helper.Rfc822TokenizerWrapper_Factory;
import com.meltarix.portal.android.mail.outboxsync.notification.MailErrorsNotificationHelper;
import com.meltarix.portal.android.mail.outboxsync.notification.MailErrorsNotificationHelper_Factory;
import com.meltarix.portal.android.mail.outboxsync.operation.OutboxSyncOperation;
import com.meltarix.portal.android.mail.outboxsync.operation.OutboxSyncOperation_Factory;
import com.meltarix.portal.android.mail.outboxsync.operation.network.OutboxNetworkExecutor;
import com.meltarix.portal.android.mail.outboxsync.operation.network.OutboxNetworkExecutor_Factory;
import com.meltarix.portal.android.mail.outboxsync.tracking.NetworkStateTrackingHelper;
import com.meltarix.portal.android.mail.outboxsync.tracking.NetworkStateTrackingHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * builder() is the only way in; the private constructor stops this holder class from being
 * instantiated.
 */
public final class DaggerOutboxSyncInjectionComponent {
  private DaggerOutboxSyncInjectionComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OutboxSyncInjectionModule outboxSyncInjectionModule;

    private Builder() {}

    /**
     * Rejects null at once with NullPointerException, so a bad argument fails here rather than
     * later in build.
     */
    public Builder outboxSyncInjectionModule(
        OutboxSyncInjectionModule outboxSyncInjectionModule) {
      this.outboxSyncInjectionModule = Preconditions.checkNotNull(outboxSyncInjectionModule);
      return this;
    }

    public OutboxSyncInjectionComponent build() {
      // Throws IllegalStateException if the module setter was never called, since every provider
      // below needs the module.
      Preconditions.checkBuilderRequirement(outboxSyncInjectionModule, OutboxSyncInjectionModule.class);
      return new OutboxSyncInjectionComponentImpl(outboxSyncInjectionModule);
    }
  }

  /**
   * Each instance holds its own graph, so a second component gets its own database, repository and
   * other cached objects.
   */
  public static final class OutboxSyncInjectionComponentImpl implements OutboxSyncInjectionComponent {
    /**
     * Kept after initialize so injectOutboxSyncWorker can ask the module for Monitoring directly.
     */
    private final OutboxSyncInjectionModule outboxSyncInjectionModule;

    private final OutboxSyncInjectionComponentImpl outboxSyncInjectionComponentImpl = this;

    Provider<Context> provideContextProvider;

    Provider<OutboxDatabase> provideOutboxDatabaseProvider;

    Provider<OutboxDao> provideDatabaseDaoProvider;

    Provider<OutboxAttachmentDao> provideAttachmentDaoProvider;

    Provider<OutboxSyncWorker.Enqueuer> enqueuerProvider;

    Provider<OutboxRepo> outboxRepoProvider;

    Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider;

    Provider<OutboxSyncModuleAdapter> provideOutboxSyncModulesAdapterProvider;

    Provider<Monitoring> provideMonitoringProvider;

    Provider<AddressParser> addressParserProvider;

    Provider<OutboxNetworkExecutor> outboxNetworkExecutorProvider;

    Provider<MailErrorsNotificationHelper> mailErrorsNotificationHelperProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<OutboxSyncOperation> outboxSyncOperationProvider;

    Provider<NetworkStateTrackingHelper> networkStateTrackingHelperProvider;

    public OutboxSyncInjectionComponentImpl(OutboxSyncInjectionModule outboxSyncInjectionModuleParam) {
      this.outboxSyncInjectionModule = outboxSyncInjectionModuleParam;
      // Must run in the constructor so every provider field is set before any getter or inject
      // call reads it.
      initialize(outboxSyncInjectionModuleParam);

    }

    /**
     * Order matters: each create call captures provider fields that are already assigned, so
     * moving a line above its dependencies would pass null into a factory. For example,
     * outboxRepoProvider needs both DAO providers and enqueuerProvider, all of which are assigned
     * on earlier lines.
     */
    private void initialize(final OutboxSyncInjectionModule outboxSyncInjectionModuleParam) {
      // SingleCheck keeps the first context using plain lazy initialization, without the lock that
      // DoubleCheck takes.
      this.provideContextProvider = SingleCheck.provider(OutboxSyncInjectionModule_ProvideContextFactory.create(outboxSyncInjectionModuleParam));
      // DoubleCheck locks on first use so concurrent first callers share one database; both DAO
      // providers below read from this cached database.
      this.provideOutboxDatabaseProvider = DoubleCheck.provider(OutboxSyncInjectionModule_ProvideOutboxDatabaseFactory.create(outboxSyncInjectionModuleParam, provideContextProvider));
      this.provideDatabaseDaoProvider = DoubleCheck.provider(OutboxSyncInjectionModule_ProvideDatabaseDaoFactory.create(outboxSyncInjectionModuleParam, provideOutboxDatabaseProvider));
      this.provideAttachmentDaoProvider = DoubleCheck.provider(OutboxSyncInjectionModule_ProvideAttachmentDaoFactory.create(outboxSyncInjectionModuleParam, provideOutboxDatabaseProvider));
      this.enqueuerProvider = SingleCheck.provider(OutboxSyncWorker_Enqueuer_Factory.create(provideContextProvider));
      // The converter factory is unscoped, so each converter request builds a new
      // RepresentationConverter rather than a shared one.
      this.outboxRepoProvider = DoubleCheck.provider(OutboxRepo_Factory.create(provideDatabaseDaoProvider, provideAttachmentDaoProvider, RepresentationConverter_Factory.create(), enqueuerProvider));
      this.mailSendingEventDispatcherProvider = DoubleCheck.provider(MailSendingEventDispatcher_Factory.create());
      this.provideOutboxSyncModulesAdapterProvider = SingleCheck.provider(OutboxSyncInjectionModule_ProvideOutboxSyncModulesAdapterFactory.create(outboxSyncInjectionModuleParam));
      // Not wrapped, so every get calls the module's provideMonitoring again; any caching is up to
      // the module.
      this.provideMonitoringProvider = OutboxSyncInjectionModule_ProvideMonitoringFactory.create(outboxSyncInjectionModuleParam);
      this.addressParserProvider = AddressParser_Factory.create(Rfc822TokenizerWrapper_Factory.create(), AtomQuoter_Factory.create());
      // Unscoped, with its own fresh address parser and quoter per build; in this graph it is
      // built when outboxSyncOperationProvider first creates the cached operation.
      this.outboxNetworkExecutorProvider = OutboxNetworkExecutor_Factory.create(provideOutboxSyncModulesAdapterProvider, provideMonitoringProvider, addressParserProvider, AtomQuoter_Factory.create());
      this.mailErrorsNotificationHelperProvider = SingleCheck.provider(MailErrorsNotificationHelper_Factory.create(provideContextProvider, provideOutboxSyncModulesAdapterProvider));
      this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
      // Once cached, every worker injected by this component receives the same operation instance.
      this.outboxSyncOperationProvider = SingleCheck.provider(OutboxSyncOperation_Factory.create(provideDatabaseDaoProvider, provideAttachmentDaoProvider, outboxNetworkExecutorProvider, provideOutboxSyncModulesAdapterProvider, RepresentationConverter_Factory.create(), mailErrorsNotificationHelperProvider, mailSendingEventDispatcherProvider, timeRetrieverProvider));
      this.networkStateTrackingHelperProvider = SingleCheck.provider(NetworkStateTrackingHelper_Factory.create(provideContextProvider));
    }

    @Override
    public OutboxRepo getOutboxRepo() {
      return outboxRepoProvider.get();
    }

    @Override
    public MailSendingEventDispatcher getMailSendingEventDispatcher() {
      return mailSendingEventDispatcherProvider.get();
    }

    @Override
    public OutboxAccountCleaner getOutboxAccountCleaner() {
      // Not cached: each call builds a new cleaner, but all of them share the single DAO from
      // provideDatabaseDaoProvider.
      return new OutboxAccountCleaner(provideDatabaseDaoProvider.get());
    }

    @Override
    public void inject(OutboxSyncWorker outboxRepo) {
      // Fills the fields of a worker that already exists instead of constructing one.
      injectOutboxSyncWorker(outboxRepo);
    }

    @Override
    public void inject(OutboxRepo outboxRepo) {
    }

    @Override
    public OutboxSyncModuleAdapter getOutboxSyncModuleAdapter() {
      return provideOutboxSyncModulesAdapterProvider.get();
    }

    /**
     * The first get of the operation here triggers building the executor, parser and the other
     * dependencies behind it.
     */
    private OutboxSyncWorker injectOutboxSyncWorker(OutboxSyncWorker instance) {
      OutboxSyncWorker_MembersInjector.injectOutboxSyncOperation(instance, outboxSyncOperationProvider.get());
      OutboxSyncWorker_MembersInjector.injectOutboxSyncModuleAdapter(instance, provideOutboxSyncModulesAdapterProvider.get());
      OutboxSyncWorker_MembersInjector.injectOutboxRepo(instance, outboxRepoProvider.get());
      // Calls the module directly instead of going through provideMonitoringProvider; both paths
      // run the same module method with the same null check.
      OutboxSyncWorker_MembersInjector.injectMonitoring(instance, OutboxSyncInjectionModule_ProvideMonitoringFactory.provideMonitoring(outboxSyncInjectionModule));
      OutboxSyncWorker_MembersInjector.injectNetworkStateTrackingHelper(instance, networkStateTrackingHelperProvider.get());
      OutboxSyncWorker_MembersInjector.injectMailsErrorsNotificationHelper(instance, mailErrorsNotificationHelperProvider.get());
      return instance;
    }
  }
}
