/*
 * Dagger factory for MailProviderClient. get() asks the Context provider for a context on each
 * call and builds a new client from it. newInstance builds a client directly, and create wraps a
 * provider.
 */
package com.meltarix.portal.database.providers.clients;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailProviderClient_Factory implements Factory<MailProviderClient> {
  private final Provider<Context> appContextProvider;

  private MailProviderClient_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MailProviderClient get() {
    return newInstance(appContextProvider.get());
  }

  public static MailProviderClient_Factory create(Provider<Context> appContextProvider) {
    return new MailProviderClient_Factory(appContextProvider);
  }

  public static MailProviderClient newInstance(Context appContext) {
    return new MailProviderClient(appContext);
  }
}
