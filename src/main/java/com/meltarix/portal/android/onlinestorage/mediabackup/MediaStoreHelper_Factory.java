/*
 * Dagger factory that builds a new MediaStoreHelper on every get() from the application Context
 * supplied by its provider.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaStoreHelper_Factory implements Factory<MediaStoreHelper> {
  private final Provider<Context> applicationContextProvider;

  private MediaStoreHelper_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public MediaStoreHelper get() {
    // No null check is applied here, unlike the module-provided bindings; the constructor receives
    // the provider's result as is.
    return newInstance(applicationContextProvider.get());
  }

  public static MediaStoreHelper_Factory create(Provider<Context> applicationContextProvider) {
    return new MediaStoreHelper_Factory(applicationContextProvider);
  }

  public static MediaStoreHelper newInstance(Context applicationContext) {
    return new MediaStoreHelper(applicationContext);
  }
}
