/*
 * Builds and wires the draft-sync object graph: the Builder takes the one required
 * DraftSyncInjectionModule, and the component constructor turns the module's provider methods and
 * the Dagger factories into a chain of providers, each created from the providers it depends on.
 * The public getters and inject methods then read from that chain. The drafts database, DAOs,
 * operation queue and enqueuer are created lazily on first request and shared afterwards.
 * DraftRepo, DraftNetworkExecutor and the directory File objects are not cached in this class and
 * go back to their factories on each request. A DelegateFactory breaks the cycle in which
 * DraftRepo depends on the operation enqueuer, which depends on a factory that needs DraftRepo.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.commons.util.AtomQuoter;
import com.meltarix.portal.android.mail.draftsync.DraftDatabase;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.DraftRepo_Factory;
import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter;
import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker;
import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker_Enqueuer_Factory;
import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker_MembersInjector;
import com.meltarix.portal.android.mail.draftsync.conversion.RepresentationConverter_Factory;
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao;
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao;
import com.meltarix.portal.android.mail.draftsync.file.DraftStorageHandler;
import com.meltarix.portal.android.mail.draftsync.file.DraftStorageHandler_Factory;
import com.meltarix.portal.android.mail.draftsync.file.FileWrapper_Factory;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.draftsync.helper.DraftAccountCleaner;
import com.meltarix.portal.android.mail.draftsync.helper.DraftSizeCalculator;
import com.meltarix.portal.android.mail.draftsync.helper.DraftSizeCalculator_Factory;
import com.meltarix.portal.android.mail.draftsync.helper.DraftSyncPreference;
import com.meltarix.portal.android.mail.draftsync.helper.DraftSyncPreference_Factory;
import com.meltarix.portal.android.mail.draftsync.helper.Rfc822TokenizerWrapper;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer_Factory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationFactory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationFactory_Factory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueDependencyHandler;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueDependencyHandler_Factory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueModuleAdapter;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueModuleAdapter_Factory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.RetryCommandsScheduler;
import com.meltarix.portal.android.mail.draftsync.operationqueue.RetryCommandsScheduler_Factory;
import com.meltarix.portal.android.mail.draftsync.rest.DraftNetworkExecutor;
import com.meltarix.portal.android.mail.draftsync.rest.DraftNetworkExecutor_Factory;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper_Factory;
import com.meltarix.portal.entity.AttachmentHelper;
import com.meltarix.portal.entity.AttachmentHelper_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.io.File;

public final class DaggerDraftSyncInjectionComponent {
  private DaggerDraftSyncInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DraftSyncInjectionModule draftSyncInjectionModule;

    private Builder() {
    }

    public Builder draftSyncInjectionModule(DraftSyncInjectionModule draftSyncInjectionModule) {
      // Rejects a null module at once with a NullPointerException, so build can fail only when
      // this setter was never called.
      this.draftSyncInjectionModule = Preconditions.checkNotNull(draftSyncInjectionModule);
      return this;
    }

    public DraftSyncInjectionComponent build() {
      // Throws IllegalStateException naming DraftSyncInjectionModule if the setter was not called;
      // the module backs all the DraftSyncInjectionModule factories wired in initialize.
      Preconditions.checkBuilderRequirement(draftSyncInjectionModule, DraftSyncInjectionModule.class);
      return new DraftSyncInjectionComponentImpl(draftSyncInjectionModule);
    }
  }

  public static final class DraftSyncInjectionComponentImpl implements DraftSyncInjectionComponent {
    private final DraftSyncInjectionComponentImpl draftSyncInjectionComponentImpl = this;

    Provider<DraftSyncModuleAdapter> provideDraftSyncModulesAdapterProvider;

    Provider<SharedPreferences> provideDraftSyncPreferencesProvider;

    Provider<Context> provideContextProvider;

    Provider<DraftSyncPreference> draftSyncPreferenceProvider;

    Provider<DraftNetworkExecutor> draftNetworkExecutorProvider;

    Provider<DraftDatabase> provideDraftsDatabaseProvider;

    Provider<DraftDao> provideDraftsDaoProvider;

    Provider<DraftAttachmentDao> provideDraftAttachmentDaoProvider;

    Provider<TimeRetriever> provideTimeRetrieverProvider;

    Provider<File> provideDraftDirectoryProvider;

    Provider<File> provideBodyDirectoryProvider;

    Provider<DraftStorageHandler> draftStorageHandlerProvider;

    Provider<DraftOperationFactory> draftOperationFactoryProvider;

    Provider<DraftOperationQueueDependencyHandler> draftOperationQueueDependencyHandlerProvider;

    Provider<DraftSyncWorker.Enqueuer> enqueuerProvider;

    Provider<RetryCommandsScheduler> retryCommandsSchedulerProvider;

    Provider<DraftOperationQueueModuleAdapter> draftOperationQueueModuleAdapterProvider;

    Provider<OperationQueueHandle> provideDraftOperationQueueHandleProvider;

    Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    Provider<OperationQueue> provideDraftOperationQueueProvider;

    Provider<DraftOperationEnqueuer> draftOperationEnqueuerProvider;

    Provider<AttachmentHelper> attachmentHelperProvider;

    Provider<DraftSizeCalculator> draftSizeCalculatorProvider;

    Provider<DraftRepo> draftRepoProvider;

    public DraftSyncInjectionComponentImpl(DraftSyncInjectionModule draftSyncInjectionModuleParam) {

      initialize(draftSyncInjectionModuleParam);

    }

    /**
     * The order of assignments matters: each factory captures the provider fields passed to it at
     * this moment, so a provider must be assigned before any later line hands it on, or that
     * factory would hold null. The one exception is draftRepoProvider, which is created empty
     * first and filled by setDelegate at the end.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DraftSyncInjectionModule draftSyncInjectionModuleParam) {
      // SingleCheck keeps the first result but does not lock, so concurrent first calls may each
      // run the module method. DoubleCheck, used below for the database, DAOs, queue handle, queue
      // and enqueuer, locks and yields one instance per component.
      this.provideDraftSyncModulesAdapterProvider = SingleCheck.provider((Provider) DraftSyncInjectionModule_ProvideDraftSyncModulesAdapterFactory.create(draftSyncInjectionModuleParam));
      this.provideContextProvider = SingleCheck.provider((Provider) DraftSyncInjectionModule_ProvideContextFactory.create(draftSyncInjectionModuleParam));
      // Left uncached because its only consumer here, draftSyncPreferenceProvider, caches the
      // DraftSyncPreference built from it.
      this.provideDraftSyncPreferencesProvider = (Provider) DraftSyncInjectionModule_ProvideDraftSyncPreferencesFactory.create(draftSyncInjectionModuleParam, provideContextProvider);
      this.draftSyncPreferenceProvider = SingleCheck.provider((Provider) DraftSyncPreference_Factory.create(provideDraftSyncPreferencesProvider));
      // Not wrapped in a cache, so each DraftRepo request goes back to this factory; both of its
      // inputs are cached providers.
      this.draftNetworkExecutorProvider = DraftNetworkExecutor_Factory.create(provideDraftSyncModulesAdapterProvider, draftSyncPreferenceProvider);
      // One DraftDatabase per component; both DAO providers below read from this same cached
      // provider, so the two DAOs come from one database.
      this.provideDraftsDatabaseProvider = DoubleCheck.provider((Provider) DraftSyncInjectionModule_ProvideDraftsDatabaseFactory.create(draftSyncInjectionModuleParam, provideContextProvider));
      this.provideDraftsDaoProvider = DoubleCheck.provider((Provider) DraftSyncInjectionModule_ProvideDraftsDaoFactory.create(draftSyncInjectionModuleParam, provideDraftsDatabaseProvider));
      this.provideDraftAttachmentDaoProvider = DoubleCheck.provider((Provider) DraftSyncInjectionModule_ProvideDraftAttachmentDaoFactory.create(draftSyncInjectionModuleParam, provideDraftsDatabaseProvider));
      this.provideTimeRetrieverProvider = DoubleCheck.provider((Provider) DraftSyncInjectionModule_ProvideTimeRetrieverFactory.create(draftSyncInjectionModuleParam));
      // The directory providers are not cached: each get calls the module again, and resolving the
      // body directory first resolves the draft directory from the context.
      this.provideDraftDirectoryProvider = DraftSyncInjectionModule_ProvideDraftDirectoryFactory.create(draftSyncInjectionModuleParam, provideContextProvider);
      this.provideBodyDirectoryProvider = DraftSyncInjectionModule_ProvideBodyDirectoryFactory.create(draftSyncInjectionModuleParam, provideDraftDirectoryProvider);
      this.draftStorageHandlerProvider = DraftStorageHandler_Factory.create(FileWrapper_Factory.create(), provideTimeRetrieverProvider, provideBodyDirectoryProvider);
      // An empty placeholder that breaks the dependency cycle: the operation factory needs
      // DraftRepo, the enqueuer needs the operation factory, and DraftRepo needs the enqueuer.
      // Calling get on it before setDelegate at the end of this method throws
      // IllegalStateException.
      this.draftRepoProvider = new DelegateFactory<>();
      this.draftOperationFactoryProvider = DraftOperationFactory_Factory.create(draftRepoProvider);
      this.draftOperationQueueDependencyHandlerProvider = DoubleCheck.provider((Provider) DraftOperationQueueDependencyHandler_Factory.create());
      this.enqueuerProvider = SingleCheck.provider((Provider) DraftSyncWorker_Enqueuer_Factory.create(provideContextProvider));
      this.retryCommandsSchedulerProvider = RetryCommandsScheduler_Factory.create(enqueuerProvider);
      this.draftOperationQueueModuleAdapterProvider = DoubleCheck.provider((Provider) DraftOperationQueueModuleAdapter_Factory.create(provideDraftSyncModulesAdapterProvider));
      // The queue handle is built from the context, the operation factory (and through it the
      // DraftRepo placeholder), the dependency handler, the retry scheduler using the cached
      // worker enqueuer, and the queue adapter; DoubleCheck keeps one handle per component.
      this.provideDraftOperationQueueHandleProvider = DoubleCheck.provider((Provider) DraftSyncInjectionModule_ProvideDraftOperationQueueHandleFactory.create(draftSyncInjectionModuleParam, provideContextProvider, draftOperationFactoryProvider, draftOperationQueueDependencyHandlerProvider, retryCommandsSchedulerProvider, draftOperationQueueModuleAdapterProvider));
      this.connectivityManagerWrapperProvider = SingleCheck.provider((Provider) ConnectivityManagerWrapper_Factory.create(provideContextProvider));
      // The queue wraps the single cached handle together with the connectivity wrapper and is
      // itself cached, so the enqueuer and every injected DraftSyncWorker share one queue.
      this.provideDraftOperationQueueProvider = DoubleCheck.provider((Provider) DraftSyncInjectionModule_ProvideDraftOperationQueueFactory.create(draftSyncInjectionModuleParam, provideDraftOperationQueueHandleProvider, connectivityManagerWrapperProvider));
      // Uses the same operation factory provider as the queue handle and the same cached worker
      // enqueuer as the retry scheduler; DoubleCheck makes getDraftSyncOperationEnqueuer return
      // one instance per component.
      this.draftOperationEnqueuerProvider = DoubleCheck.provider((Provider) DraftOperationEnqueuer_Factory.create(draftOperationFactoryProvider, provideDraftOperationQueueProvider, enqueuerProvider));
      this.attachmentHelperProvider = SingleCheck.provider((Provider) AttachmentHelper_Factory.create());
      this.draftSizeCalculatorProvider = SingleCheck.provider((Provider) DraftSizeCalculator_Factory.create(FileWrapper_Factory.create(), provideDraftSyncModulesAdapterProvider, attachmentHelperProvider));
      // Completes the cycle: only after this call can draftRepoProvider, and through it the
      // operation factory, queue handle and enqueuer, produce objects. DraftRepo itself is not
      // cached here, so each get goes to DraftRepo_Factory again, while the DAOs, enqueuer,
      // adapter and size calculator it receives are shared.
      DelegateFactory.setDelegate(draftRepoProvider, DraftRepo_Factory.create(draftNetworkExecutorProvider, provideDraftsDaoProvider, provideDraftAttachmentDaoProvider, draftStorageHandlerProvider, RepresentationConverter_Factory.create(), draftOperationEnqueuerProvider, provideDraftSyncModulesAdapterProvider, draftSizeCalculatorProvider));
    }

    @Override
    public DraftRepo getDraftRepo() {
      // Returns whatever DraftRepo_Factory produces on this call; no DraftRepo is held in this
      // component.
      return draftRepoProvider.get();
    }

    @Override
    public void inject(DraftNetworkExecutor draftNetworkExecutor) {
    }

    @Override
    public void inject(DraftRepo draftRepo) {
    }

    @Override
    public AddressParser getAddressParser() {
      // Built directly on every call rather than through a provider, so callers never share an
      // AddressParser or its tokenizer wrapper and quoter.
      return new AddressParser(new Rfc822TokenizerWrapper(), new AtomQuoter());
    }

    @Override
    public AtomQuoter getAtomQuoter() {
      // A new AtomQuoter on each call, separate from the one inside any AddressParser.
      return new AtomQuoter();
    }

    @Override
    public DraftAccountCleaner getDraftAccountCleaner() {
      // Each call creates a new cleaner, but all cleaners work on the one DoubleCheck-cached
      // DraftDao, the same DAO that DraftRepo receives.
      return new DraftAccountCleaner(provideDraftsDaoProvider.get());
    }

    @Override
    public DraftSyncModuleAdapter getDraftSyncModuleAdapter() {
      // Returns the SingleCheck-cached adapter that is also handed to the network executor, queue
      // adapter, size calculator, DraftRepo and workers.
      return provideDraftSyncModulesAdapterProvider.get();
    }

    @Override
    public void inject(DraftSyncWorker draftSyncWorker) {
      injectDraftSyncWorker(draftSyncWorker);
    }

    @Override
    public DraftOperationEnqueuer getDraftSyncOperationEnqueuer() {
      return draftOperationEnqueuerProvider.get();
    }

    /**
     * Sets the worker's three members: the component-wide cached operation queue and module
     * adapter, and a DraftRepo obtained from draftRepoProvider at this call.
     */
    private DraftSyncWorker injectDraftSyncWorker(DraftSyncWorker instance) {
      DraftSyncWorker_MembersInjector.injectOperationQueue(instance, provideDraftOperationQueueProvider.get());
      DraftSyncWorker_MembersInjector.injectDraftRepo(instance, draftRepoProvider.get());
      DraftSyncWorker_MembersInjector.injectDraftSyncModuleAdapter(instance, provideDraftSyncModulesAdapterProvider.get());
      return instance;
    }
  }
}
