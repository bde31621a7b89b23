/*
 * Builds MediaObservingServiceController instances for Dagger, pulling a Context from the provider
 * on each get call, so each call yields a new controller. newMediaObservingServiceController
 * builds one directly from a given Context, with no provider involved.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaObservingServiceController_Factory
    implements Factory<MediaObservingServiceController> {
  private final Provider<Context> contextProvider;

  public MediaObservingServiceController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaObservingServiceController get() {
    // The controller's constructor is package-private, so this factory must stay in the same
    // package.
    return new MediaObservingServiceController(contextProvider.get());
  }

  public static MediaObservingServiceController_Factory create(Provider<Context> contextProvider) {
    return new MediaObservingServiceController_Factory(contextProvider);
  }

  public static MediaObservingServiceController newMediaObservingServiceController(
      Context context) {
    return new MediaObservingServiceController(context);
  }
}
