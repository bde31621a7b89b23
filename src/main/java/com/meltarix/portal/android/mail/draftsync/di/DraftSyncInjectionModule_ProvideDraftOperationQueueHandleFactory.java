/*
 * Builds the draft-sync operation queue handle on demand for Dagger. create stores the module and
 * five dependency providers, and each get() takes one value from every provider and hands them to
 * the module's provideDraftOperationQueueHandle method. The static
 * provideDraftOperationQueueHandle helper can also be called directly with ready-made values,
 * which skips the providers. A null return from the module method becomes an exception rather than
 * being passed on.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import android.content.Context;

import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationFactory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueDependencyHandler;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationQueueModuleAdapter;
import com.meltarix.portal.android.mail.draftsync.operationqueue.RetryCommandsScheduler;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.draftsync.di.DraftSyncScope")
public final class DraftSyncInjectionModule_ProvideDraftOperationQueueHandleFactory implements Factory<OperationQueueHandle> {
  /**
   * Module instance whose provideDraftOperationQueueHandle method does the actual construction;
   * this class holds it but never creates it.
   */
  private final DraftSyncInjectionModule module;

  /**
   * Each provider field is read once per get() call, so a provider that is not scoped may hand out
   * a fresh object for every handle built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DraftOperationFactory> draftOperationFactoryProvider;

  private final Provider<DraftOperationQueueDependencyHandler> dependencyHandlerProvider;

  private final Provider<RetryCommandsScheduler> retryCommandsSchedulerProvider;

  private final Provider<DraftOperationQueueModuleAdapter> draftOperationQueueModuleAdapterProvider;

  /**
   * Private, so instances come only through create, which passes its arguments through unchanged.
   */
  private DraftSyncInjectionModule_ProvideDraftOperationQueueHandleFactory(
      DraftSyncInjectionModule module, Provider<Context> contextProvider,
      Provider<DraftOperationFactory> draftOperationFactoryProvider,
      Provider<DraftOperationQueueDependencyHandler> dependencyHandlerProvider,
      Provider<RetryCommandsScheduler> retryCommandsSchedulerProvider,
      Provider<DraftOperationQueueModuleAdapter> draftOperationQueueModuleAdapterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.draftOperationFactoryProvider = draftOperationFactoryProvider;
    this.dependencyHandlerProvider = dependencyHandlerProvider;
    this.retryCommandsSchedulerProvider = retryCommandsSchedulerProvider;
    this.draftOperationQueueModuleAdapterProvider = draftOperationQueueModuleAdapterProvider;
  }

  @Override
  public OperationQueueHandle get() {
    // Nothing is cached here. Every call resolves the five providers left to right, context first
    // and module adapter last, then asks the module for a new handle. Any single-instance
    // behaviour for the scope named above has to come from outside this class.
    return provideDraftOperationQueueHandle(module, contextProvider.get(), draftOperationFactoryProvider.get(), dependencyHandlerProvider.get(), retryCommandsSchedulerProvider.get(), draftOperationQueueModuleAdapterProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideDraftOperationQueueHandleFactory create(
      DraftSyncInjectionModule module, Provider<Context> contextProvider,
      Provider<DraftOperationFactory> draftOperationFactoryProvider,
      Provider<DraftOperationQueueDependencyHandler> dependencyHandlerProvider,
      Provider<RetryCommandsScheduler> retryCommandsSchedulerProvider,
      Provider<DraftOperationQueueModuleAdapter> draftOperationQueueModuleAdapterProvider) {
    return new DraftSyncInjectionModule_ProvideDraftOperationQueueHandleFactory(module, contextProvider, draftOperationFactoryProvider, dependencyHandlerProvider, retryCommandsSchedulerProvider, draftOperationQueueModuleAdapterProvider);
  }

  public static OperationQueueHandle provideDraftOperationQueueHandle(
      DraftSyncInjectionModule instance, Context context,
      DraftOperationFactory draftOperationFactory,
      DraftOperationQueueDependencyHandler dependencyHandler,
      RetryCommandsScheduler retryCommandsScheduler,
      DraftOperationQueueModuleAdapter draftOperationQueueModuleAdapter) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null handle.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftOperationQueueHandle(context, draftOperationFactory, dependencyHandler, retryCommandsScheduler, draftOperationQueueModuleAdapter));
  }
}
