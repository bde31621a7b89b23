/*
 * Builds DraftRepo instances from eight dependencies: a network executor, two DAOs, a storage
 * handler, a representation converter, an operation enqueuer, the sync module adapter and a size
 * calculator. create stores one Dagger provider per dependency, and get resolves all eight on each
 * call and passes them to newInstance, which forwards them unchanged to the DraftRepo constructor.
 * Parameters appear in the same order in create, the private constructor, get and newInstance, and
 * must stay so when a dependency is added or removed.
 */
package com.meltarix.portal.android.mail.draftsync;

import com.meltarix.portal.android.mail.draftsync.conversion.RepresentationConverter;
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao;
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao;
import com.meltarix.portal.android.mail.draftsync.file.DraftStorageHandler;
import com.meltarix.portal.android.mail.draftsync.helper.DraftSizeCalculator;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;
import com.meltarix.portal.android.mail.draftsync.rest.DraftNetworkExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftRepo_Factory implements Factory<DraftRepo> {
  /**
   * Each field holds a provider, not a value, so the dependency is looked up only when get runs
   * and may be a different object on each call if its binding is unscoped.
   */
  private final Provider<DraftNetworkExecutor> draftNetworkExecutorProvider;

  private final Provider<DraftDao> draftDaoProvider;

  private final Provider<DraftAttachmentDao> draftAttachmentDaoProvider;

  private final Provider<DraftStorageHandler> draftStorageHandlerProvider;

  private final Provider<RepresentationConverter> representationConverterProvider;

  private final Provider<DraftOperationEnqueuer> draftOperationEnqueuerProvider;

  private final Provider<DraftSyncModuleAdapter> moduleAdapterProvider;

  private final Provider<DraftSizeCalculator> draftSizeCalculatorProvider;

  /**
   * Private, so instances come only through create.
   */
  private DraftRepo_Factory(Provider<DraftNetworkExecutor> draftNetworkExecutorProvider,
      Provider<DraftDao> draftDaoProvider,
      Provider<DraftAttachmentDao> draftAttachmentDaoProvider,
      Provider<DraftStorageHandler> draftStorageHandlerProvider,
      Provider<RepresentationConverter> representationConverterProvider,
      Provider<DraftOperationEnqueuer> draftOperationEnqueuerProvider,
      Provider<DraftSyncModuleAdapter> moduleAdapterProvider,
      Provider<DraftSizeCalculator> draftSizeCalculatorProvider) {
    this.draftNetworkExecutorProvider = draftNetworkExecutorProvider;
    this.draftDaoProvider = draftDaoProvider;
    this.draftAttachmentDaoProvider = draftAttachmentDaoProvider;
    this.draftStorageHandlerProvider = draftStorageHandlerProvider;
    this.representationConverterProvider = representationConverterProvider;
    this.draftOperationEnqueuerProvider = draftOperationEnqueuerProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.draftSizeCalculatorProvider = draftSizeCalculatorProvider;
  }

  @Override
  public DraftRepo get() {
    // Providers are resolved left to right, network executor first and size calculator last; if
    // any throws, the later ones are not called and the exception reaches the caller without a
    // DraftRepo being built.
    return newInstance(draftNetworkExecutorProvider.get(), draftDaoProvider.get(), draftAttachmentDaoProvider.get(), draftStorageHandlerProvider.get(), representationConverterProvider.get(), draftOperationEnqueuerProvider.get(), moduleAdapterProvider.get(), draftSizeCalculatorProvider.get());
  }

  public static DraftRepo_Factory create(Provider<DraftNetworkExecutor> draftNetworkExecutorProvider,
      Provider<DraftDao> draftDaoProvider,
      Provider<DraftAttachmentDao> draftAttachmentDaoProvider,
      Provider<DraftStorageHandler> draftStorageHandlerProvider,
      Provider<RepresentationConverter> representationConverterProvider,
      Provider<DraftOperationEnqueuer> draftOperationEnqueuerProvider,
      Provider<DraftSyncModuleAdapter> moduleAdapterProvider,
      Provider<DraftSizeCalculator> draftSizeCalculatorProvider) {
    // Passes the providers through in the constructor's order; none of them is called here.
    return new DraftRepo_Factory(draftNetworkExecutorProvider, draftDaoProvider, draftAttachmentDaoProvider, draftStorageHandlerProvider, representationConverterProvider, draftOperationEnqueuerProvider, moduleAdapterProvider, draftSizeCalculatorProvider);
  }

  public static DraftRepo newInstance(DraftNetworkExecutor draftNetworkExecutor,
      DraftDao draftDao, DraftAttachmentDao draftAttachmentDao,
      DraftStorageHandler draftStorageHandler,
      RepresentationConverter representationConverter,
      DraftOperationEnqueuer draftOperationEnqueuer, DraftSyncModuleAdapter moduleAdapter,
      DraftSizeCalculator draftSizeCalculator) {
    // A static path that builds a DraftRepo from ready values, bypassing providers; adding a
    // dependency to DraftRepo means changing this signature, the field list, the constructor,
    // create and get together.
    return new DraftRepo(draftNetworkExecutor, draftDao, draftAttachmentDao, draftStorageHandler, representationConverter, draftOperationEnqueuer, moduleAdapter, draftSizeCalculator);
  }
}
