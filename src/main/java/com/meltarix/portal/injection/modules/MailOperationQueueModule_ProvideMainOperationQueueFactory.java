/*
 * Builds the main OperationQueue through MailOperationQueueModule from an OperationQueueHandle and
 * a ConnectivityManagerWrapper. create() stores the module and both providers without calling
 * them. Each get() resolves the handle first, then the connectivity wrapper, and hands both to the
 * module's provide method through the static method. The module's result is checked for null
 * before return.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MailOperationQueueModule_ProvideMainOperationQueueFactory implements Factory<OperationQueue> {
  private final MailOperationQueueModule module;

  /**
   * Queried on every get(), not when the factory is built.
   */
  private final Provider<OperationQueueHandle> operationQueueHandleProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private MailOperationQueueModule_ProvideMainOperationQueueFactory(MailOperationQueueModule module,
      Provider<OperationQueueHandle> operationQueueHandleProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.module = module;
    this.operationQueueHandleProvider = operationQueueHandleProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  @Override
  public OperationQueue get() {
    // Both arguments are resolved before the module runs, handle first; a provider failure stops
    // the call before any queue is built.
    return provideMainOperationQueue(module, operationQueueHandleProvider.get(), connectivityManagerWrapperProvider.get());
  }

  public static MailOperationQueueModule_ProvideMainOperationQueueFactory create(
      MailOperationQueueModule module, Provider<OperationQueueHandle> operationQueueHandleProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    // Holds the references only, so building the factory has no side effects on the queue or
    // connectivity objects.
    return new MailOperationQueueModule_ProvideMainOperationQueueFactory(module, operationQueueHandleProvider, connectivityManagerWrapperProvider);
  }

  public static OperationQueue provideMainOperationQueue(MailOperationQueueModule instance,
      OperationQueueHandle operationQueueHandle,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    // The static form lets a queue be built from explicit dependencies; a null from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainOperationQueue(operationQueueHandle, connectivityManagerWrapper));
  }
}
