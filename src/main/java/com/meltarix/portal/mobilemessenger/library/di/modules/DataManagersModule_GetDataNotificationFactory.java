/*
 * Dagger Factory for the static getDataNotification provider. It needs only a Context, taken from
 * its provider on each get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_GetDataNotificationFactory
    implements Factory<DataNotification> {
  private final Provider<Context> contextProvider;

  public DataManagersModule_GetDataNotificationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataNotification get() {
    // Calls the static module method, so no module instance is held. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        DataManagersModule.getDataNotification(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataNotification> create(Provider<Context> contextProvider) {
    return new DataManagersModule_GetDataNotificationFactory(contextProvider);
  }

  public static DataNotification proxyGetDataNotification(Context appContext) {
    return DataManagersModule.getDataNotification(appContext);
  }
}
