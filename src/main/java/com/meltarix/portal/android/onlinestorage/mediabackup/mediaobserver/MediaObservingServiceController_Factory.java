/*
 * Builds MediaObservingServiceController objects for the dependency graph from a provider of
 * Context: create stores the provider, and each get reads a Context from it and passes it to
 * newInstance, which runs the controller's constructor.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaObservingServiceController_Factory implements Factory<MediaObservingServiceController> {
  private final Provider<Context> contextProvider;

  private MediaObservingServiceController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaObservingServiceController get() {
    return newInstance(contextProvider.get());
  }

  public static MediaObservingServiceController_Factory create(Provider<Context> contextProvider) {
    return new MediaObservingServiceController_Factory(contextProvider);
  }

  /**
   * Can be called directly when a Context is already at hand.
   */
  public static MediaObservingServiceController newInstance(Context context) {
    return new MediaObservingServiceController(context);
  }
}
