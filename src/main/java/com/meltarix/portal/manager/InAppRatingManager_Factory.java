/*
 * Dagger factory that builds an InAppRatingManager from a TimeRetriever provider, creating a new
 * manager on each get call.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppRatingManager_Factory implements Factory<InAppRatingManager> {
  private final Provider<TimeRetriever> timeRetrieverProvider;

  private InAppRatingManager_Factory(Provider<TimeRetriever> timeRetrieverProvider) {
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public InAppRatingManager get() {
    // The TimeRetriever is resolved eagerly here, not deferred, so it must be available whenever a
    // manager is requested.
    return newInstance(timeRetrieverProvider.get());
  }

  public static InAppRatingManager_Factory create(
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new InAppRatingManager_Factory(timeRetrieverProvider);
  }

  public static InAppRatingManager newInstance(TimeRetriever timeRetriever) {
    return new InAppRatingManager(timeRetriever);
  }
}
