/*
 * Builds DataStoreProviderImpl objects for Dagger from an application Context and a
 * RemoteConfigsSerializer. create stores both providers. get resolves the context first and the
 * serializer second, then passes them to newInstance, which calls the constructor in that same
 * order. No result is cached here, so each get constructs a new DataStoreProviderImpl.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataStoreProviderImpl_Factory implements Factory<DataStoreProviderImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<RemoteConfigsSerializer> serializerProvider;

  private DataStoreProviderImpl_Factory(Provider<Context> appContextProvider, Provider<RemoteConfigsSerializer> serializerProvider) {
    this.appContextProvider = appContextProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DataStoreProviderImpl get() {
    return newInstance(appContextProvider.get(), serializerProvider.get());
  }

  public static DataStoreProviderImpl_Factory create(Provider<Context> appContextProvider, Provider<RemoteConfigsSerializer> serializerProvider) {
    return new DataStoreProviderImpl_Factory(appContextProvider, serializerProvider);
  }

  public static DataStoreProviderImpl newInstance(Context appContext, RemoteConfigsSerializer serializer) {
    return new DataStoreProviderImpl(appContext, serializer);
  }
}
