/*
 * Dagger factory that builds a MailAdvertisementStatusCallback from a PayMailManager and a
 * coroutine context meant for IO work. The constructor is private, so instances come through
 * create, and get makes a new callback each time.
 */
package com.meltarix.portal.manager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MailAdvertisementStatusCallback_Factory implements Factory<MailAdvertisementStatusCallback> {
  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private MailAdvertisementStatusCallback_Factory(Provider<PayMailManager> payMailManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MailAdvertisementStatusCallback get() {
    // Both dependencies are resolved eagerly on every call and handed to newInstance in
    // constructor order.
    return newInstance(payMailManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static MailAdvertisementStatusCallback_Factory create(
      Provider<PayMailManager> payMailManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new MailAdvertisementStatusCallback_Factory(payMailManagerProvider, ioDispatcherProvider);
  }

  /**
   * Usable directly without Dagger; the caller supplies the dispatcher that the callback will run
   * its IO work on.
   */
  public static MailAdvertisementStatusCallback newInstance(PayMailManager payMailManager,
      CoroutineContext ioDispatcher) {
    return new MailAdvertisementStatusCallback(payMailManager, ioDispatcher);
  }
}
