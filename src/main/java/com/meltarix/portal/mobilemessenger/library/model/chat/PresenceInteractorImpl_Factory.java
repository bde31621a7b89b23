/*
 * Dagger factory that builds a new PresenceInteractorImpl on every get() call. It reads the
 * service binder from its provider at that moment and uses the public constructor's default
 * throttle, scheduler and backoff.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceInteractorImpl_Factory implements Factory<PresenceInteractorImpl> {
  private final Provider<RxServerCommunicationServiceBinder> rxServerBinderProvider;

  public PresenceInteractorImpl_Factory(
      Provider<RxServerCommunicationServiceBinder> rxServerBinderProvider) {
    this.rxServerBinderProvider = rxServerBinderProvider;
  }

  @Override
  public PresenceInteractorImpl get() {
    return new PresenceInteractorImpl(rxServerBinderProvider.get());
  }

  /**
   * Static shortcut that behaves the same as calling the constructor with this provider.
   */
  public static Factory<PresenceInteractorImpl> create(
      Provider<RxServerCommunicationServiceBinder> rxServerBinderProvider) {
    return new PresenceInteractorImpl_Factory(rxServerBinderProvider);
  }
}
