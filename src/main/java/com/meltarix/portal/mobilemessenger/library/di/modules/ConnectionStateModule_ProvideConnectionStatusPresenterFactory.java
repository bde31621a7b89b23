/*
 * Resolves a PresenterManager, a server communication binder and a Context from their providers
 * and passes them to ConnectionStateModule.provideConnectionStatusPresenter. That method reuses a
 * presenter already held by the manager, or creates and stores one. Because of that lookup,
 * repeated get() calls with the same manager return the same presenter, even though this factory
 * itself caches nothing.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionStateModule_ProvideConnectionStatusPresenterFactory implements Factory<ConnectionStatusPresenter> {
  /**
   * Module instance whose method does the lookup-or-create; stored without a null check.
   */
  private final ConnectionStateModule module;

  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider;

  private final Provider<Context> contextProvider;

  public ConnectionStateModule_ProvideConnectionStatusPresenterFactory(
      ConnectionStateModule module,
      Provider<PresenterManager> presenterManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.presenterManagerProvider = presenterManagerProvider;
    this.rxServerCommunicationServiceBinderProvider = rxServerCommunicationServiceBinderProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ConnectionStatusPresenter get() {
    // All three providers are queried on every call, including the binder and the context, which
    // are only used when no presenter is stored yet; a null return becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideConnectionStatusPresenter(
            presenterManagerProvider.get(), 
            rxServerCommunicationServiceBinderProvider.get(), 
            contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory each time, the same as calling the public constructor.
   */
  public static Factory<ConnectionStatusPresenter> create(
      ConnectionStateModule module,
      Provider<PresenterManager> presenterManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider,
      Provider<Context> contextProvider) {
    return new ConnectionStateModule_ProvideConnectionStatusPresenterFactory(
        module, 
        presenterManagerProvider, 
        rxServerCommunicationServiceBinderProvider, 
        contextProvider);
  }
}
