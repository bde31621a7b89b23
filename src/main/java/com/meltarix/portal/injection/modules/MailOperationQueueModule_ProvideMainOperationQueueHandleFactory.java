/*
 * Supplies the OperationQueueHandle binding by delegating to
 * MailOperationQueueModule.provideMainOperationQueueHandle. get() resolves five providers
 * (context, operation factory, dependency handler, retry scheduler and module adapter) and passes
 * their values with the module to the static provide method, which rejects a null result. Callers
 * can either build a reusable factory through create() or call the static provide method directly
 * with values they already hold.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;
import com.meltarix.portal.queue.MailOperationFactory;
import com.meltarix.portal.queue.MailOperationQueueDependencyHandler;
import com.meltarix.portal.queue.MailOperationQueueModuleAdapter;
import com.meltarix.portal.worker.RetryOperationsScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here and nothing in this class caches, so each get() runs
 * the module method again unless the caller wraps this factory in something that keeps the first
 * result.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MailOperationQueueModule_ProvideMainOperationQueueHandleFactory implements Factory<OperationQueueHandle> {
  private final MailOperationQueueModule module;

  /**
   * The providers are stored instead of their values, so each dependency is resolved at every
   * get() and not at construction time.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MailOperationFactory> mailOperationFactoryProvider;

  private final Provider<MailOperationQueueDependencyHandler> dependencyHandlerProvider;

  private final Provider<RetryOperationsScheduler> retryOperationsSchedulerProvider;

  private final Provider<MailOperationQueueModuleAdapter> mailOperationQueueModuleAdapterProvider;

  /**
   * The constructor is private, so instances come only from create(), which passes the module and
   * every provider through unchanged.
   */
  private MailOperationQueueModule_ProvideMainOperationQueueHandleFactory(
      MailOperationQueueModule module, Provider<Context> contextProvider,
      Provider<MailOperationFactory> mailOperationFactoryProvider,
      Provider<MailOperationQueueDependencyHandler> dependencyHandlerProvider,
      Provider<RetryOperationsScheduler> retryOperationsSchedulerProvider,
      Provider<MailOperationQueueModuleAdapter> mailOperationQueueModuleAdapterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailOperationFactoryProvider = mailOperationFactoryProvider;
    this.dependencyHandlerProvider = dependencyHandlerProvider;
    this.retryOperationsSchedulerProvider = retryOperationsSchedulerProvider;
    this.mailOperationQueueModuleAdapterProvider = mailOperationQueueModuleAdapterProvider;
  }

  @Override
  public OperationQueueHandle get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // context first and module adapter last. A provider that throws stops the call before the
    // module method runs.
    return provideMainOperationQueueHandle(module, contextProvider.get(), mailOperationFactoryProvider.get(), dependencyHandlerProvider.get(), retryOperationsSchedulerProvider.get(), mailOperationQueueModuleAdapterProvider.get());
  }

  public static MailOperationQueueModule_ProvideMainOperationQueueHandleFactory create(
      MailOperationQueueModule module, Provider<Context> contextProvider,
      Provider<MailOperationFactory> mailOperationFactoryProvider,
      Provider<MailOperationQueueDependencyHandler> dependencyHandlerProvider,
      Provider<RetryOperationsScheduler> retryOperationsSchedulerProvider,
      Provider<MailOperationQueueModuleAdapter> mailOperationQueueModuleAdapterProvider) {
    return new MailOperationQueueModule_ProvideMainOperationQueueHandleFactory(module, contextProvider, mailOperationFactoryProvider, dependencyHandlerProvider, retryOperationsSchedulerProvider, mailOperationQueueModuleAdapterProvider);
  }

  public static OperationQueueHandle provideMainOperationQueueHandle(MailOperationQueueModule instance,
      Context context, MailOperationFactory mailOperationFactory,
      MailOperationQueueDependencyHandler dependencyHandler,
      RetryOperationsScheduler retryOperationsScheduler,
      MailOperationQueueModuleAdapter mailOperationQueueModuleAdapter) {
    // Throws NullPointerException when the module returns null, so consumers never receive a null
    // handle.
    return Preconditions.checkNotNullFromProvides(instance.provideMainOperationQueueHandle(context, mailOperationFactory, dependencyHandler, retryOperationsScheduler, mailOperationQueueModuleAdapter));
  }
}
