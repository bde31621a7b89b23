/*
 * Supplies ConnectionStatusPresenter instances by resolving its three injected constructor
 * arguments from providers on each get() call. Every call returns a new presenter that uses the
 * three-second default start delay.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionStatusPresenter_Factory implements Factory<ConnectionStatusPresenter> {
  private final Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider;

  private final Provider<Context> contextProvider;

  /**
   * The Boolean is unboxed when passed to the constructor, so a provider that returns null makes
   * get() throw a NullPointerException.
   */
  private final Provider<Boolean> isEnabledProvider;

  public ConnectionStatusPresenter_Factory(
      Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider,
      Provider<Context> contextProvider,
      Provider<Boolean> isEnabledProvider) {
    this.rxServerCommunicationServiceBinderProvider = rxServerCommunicationServiceBinderProvider;
    this.contextProvider = contextProvider;
    this.isEnabledProvider = isEnabledProvider;
  }

  @Override
  public ConnectionStatusPresenter get() {
    return new ConnectionStatusPresenter(
        rxServerCommunicationServiceBinderProvider.get(), contextProvider.get(), isEnabledProvider.get());
  }

  /**
   * Returns the same factory the constructor would, typed as the Factory interface.
   */
  public static Factory<ConnectionStatusPresenter> create(
      Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider,
      Provider<Context> contextProvider,
      Provider<Boolean> isEnabledProvider) {
    return new ConnectionStatusPresenter_Factory(
        rxServerCommunicationServiceBinderProvider, contextProvider, isEnabledProvider);
  }
}
