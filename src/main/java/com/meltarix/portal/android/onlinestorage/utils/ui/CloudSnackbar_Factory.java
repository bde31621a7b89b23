/*
 * Builds CloudSnackbar objects for Dagger: get() asks the held Context provider for a context on
 * each call and passes it to newInstance, which calls the CloudSnackbar constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.utils.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudSnackbar_Factory implements Factory<CloudSnackbar> {
  private final Provider<Context> contextProvider;

  private CloudSnackbar_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudSnackbar get() {
    // Each call makes a fresh CloudSnackbar, since newInstance always uses new.
    return newInstance(contextProvider.get());
  }

  public static CloudSnackbar_Factory create(Provider<Context> contextProvider) {
    return new CloudSnackbar_Factory(contextProvider);
  }

  public static CloudSnackbar newInstance(Context context) {
    return new CloudSnackbar(context);
  }
}
