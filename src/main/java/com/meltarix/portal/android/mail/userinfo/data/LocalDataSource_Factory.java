/*
 * Builds LocalDataSource objects from two providers, an AccountUserInfoMapSerializer and an
 * application Context. get() resolves both and passes them to the constructor through newInstance.
 */
package com.meltarix.portal.android.mail.userinfo.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<AccountUserInfoMapSerializer> serializerProvider;

  private final Provider<Context> appContextProvider;

  private LocalDataSource_Factory(Provider<AccountUserInfoMapSerializer> serializerProvider,
      Provider<Context> appContextProvider) {
    this.serializerProvider = serializerProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * The serializer is resolved before the context. With the serializer factory used in
   * DaggerUserInfoInjectionComponent, each call gets a new serializer, while the context comes
   * from an InstanceFactory and is always the same object.
   */
  @Override
  public LocalDataSource get() {
    return newInstance(serializerProvider.get(), appContextProvider.get());
  }

  public static LocalDataSource_Factory create(
      Provider<AccountUserInfoMapSerializer> serializerProvider,
      Provider<Context> appContextProvider) {
    return new LocalDataSource_Factory(serializerProvider, appContextProvider);
  }

  public static LocalDataSource newInstance(AccountUserInfoMapSerializer serializer,
      Context appContext) {
    return new LocalDataSource(serializer, appContext);
  }
}
